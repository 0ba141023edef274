package z2;

/** Room query under its short name; i acquires one. */
public final class o_2 extends db.SqlQuery {
    private o_2(int argCount, String sql) {
        super(argCount, sql);
    }

    public static o_2 i(int argCount, String sql) {
        return new o_2(argCount, sql);
    }
}
