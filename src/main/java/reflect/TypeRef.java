package reflect;

/** A ClassRef under the name the review screen uses. */
public final class TypeRef extends ClassRef {
    TypeRef(Class<?> jClass) {
        super(jClass);
    }
}
