package S;

/** A type check the storage code makes on its optional auth provider; nothing is left to do. */
public final class i {
    private i() {
    }

    public static void r(Object value) {
    }
}
