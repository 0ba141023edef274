package reflect;

import java.util.Collection;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.ClassReference;

/** Kotlin's class reference (KClass) of a Java class, as the favourite screens' view-model look-ups name it. */
public class ClassRef implements ClassBasedDeclarationContainer {
    public final Class<?> jClass;

    ClassRef(Class<?> jClass) {
        this.jClass = jClass;
    }

    @Override
    public Class<?> getJClass() {
        return jClass;
    }

    @Override
    public Collection getMembers() {
        return new ClassReference(jClass).getMembers();
    }
}
