package reflect;

/** The name ViewModelProvider's default key uses for a class reference (a Class or a KClass); null for local and anonymous classes. */
public final class ClassNames {
    private ClassNames() {
    }

    public static String canonicalName(Object modelClass) {
        return C6.p_2.javaClass(modelClass).getCanonicalName();
    }

    public static String qualifiedName(Object modelClass) {
        return canonicalName(modelClass);
    }
}
