package reflect;

/** Kotlin's Reflection.getOrCreateKotlinClass under the name the review screen uses. */
public final class TypeRefs {
    private TypeRefs() {
    }

    public static TypeRef of(Class<?> jClass) {
        return new TypeRef(jClass);
    }
}
