package reflect;

/** Kotlin's Reflection.getOrCreateKotlinClass under the name the pre-game screen uses. */
public final class ClassRefs {
    private ClassRefs() {
    }

    public static ClassRef of(Class<?> jClass) {
        return new ClassRef(jClass);
    }
}
