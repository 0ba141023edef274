package classnames;

import reflect.ClassRef;

/** KClass.qualifiedName: the class's canonical name, null for local and anonymous classes. */
public final class ClassNames {
    private ClassNames() {
    }

    public static String qualifiedName(ClassRef type) {
        return type.jClass.getCanonicalName();
    }
}
