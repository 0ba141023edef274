package app.classnames;

import kotlin.reflect.KClass;

/** A KClass's qualified name (null for local and anonymous classes). */
public final class ClassNames {
    private ClassNames() {
    }

    public static String getQualifiedName(KClass<?> modelClass) {
        return modelClass.getQualifiedName();
    }
}
