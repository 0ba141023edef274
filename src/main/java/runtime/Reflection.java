package runtime;

import kotlin.reflect.KClass;

/** Kotlin's Reflection: the KClass of a Java class. */
public final class Reflection {
    private Reflection() {
    }

    public static KClass getOrCreateKotlinClass(Class<?> jClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(jClass);
    }
}
