package naming;

import classnames.ClassNames;
import reflect.TypeRef;

/** KClass.qualifiedName under the name the review screen uses (see ClassNames). */
public final class TypeNames {
    private TypeNames() {
    }

    public static String qualifiedName(TypeRef type) {
        return ClassNames.qualifiedName(type);
    }
}
