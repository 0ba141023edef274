package app.coroutine

/**
 * Wraps a suspend block so the flag it returns comes back set.
 */
class SetFlagSuspendLambda(@JvmField val block: suspend (Flag) -> Flag) : suspend (Flag) -> Flag {

    // Runs the block and marks the flag of its result before handing it back.
    override suspend fun invoke(input: Flag): Flag {
        val flag = block(input)
        // Set after the block returns, so a block that throws sets nothing.
        flag.flag.set(true)
        return flag
    }
}
