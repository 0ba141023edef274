package C6;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.reflect.KClass;

/** kotlin's Reflection under its short name: a(cls) is getOrCreateKotlinClass. */
public final class p_2 {
    private p_2() {
    }

    public static e_2 a(Class<?> jClass) {
        return new e_2(jClass);
    }

    /** The Java class behind a class reference: a Class, a KClass or any ClassBasedDeclarationContainer. */
    public static Class<?> javaClass(Object reference) {
        if (reference instanceof Class) {
            return (Class<?>) reference;
        }
        if (reference instanceof ClassBasedDeclarationContainer) {
            return ((ClassBasedDeclarationContainer) reference).getJClass();
        }
        return kotlin.jvm.JvmClassMappingKt.getJavaClass((KClass) reference);
    }
}
