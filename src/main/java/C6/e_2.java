/*
 * Adapts a Java Class to Kotlin's KClass. The constructor builds one kotlin ClassReference, and
 * every KClass query forwards to it, so names, members, modifiers and visibility all come from
 * that reference. The class also serves as a ClassBasedDeclarationContainer, so callers can get
 * the Java class back through getJClass. Wrappers made from the same Java class compare equal
 * through their references.
 */
package C6;

import java.lang.annotation.Annotation;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.ClassReference;
import kotlin.reflect.KClass;
import kotlin.reflect.KVisibility;

/** kotlin's ClassReference under its short name: a KClass for one Java class. */
public final class e_2 implements KClass, ClassBasedDeclarationContainer {
    /**
     * Set once in the constructor and never replaced. equals and hashCode both read it, which
     * keeps the two consistent.
     */
    public final ClassReference reference;

    public e_2(Class<?> jClass) {
        this.reference = new ClassReference(jClass);
    }

    /**
     * This answers the ClassBasedDeclarationContainer interface as well as KClass, so code that
     * accepts either interface can unwrap the Java class from this object.
     */
    @Override public Class<?> getJClass() { return reference.getJClass(); }
    @Override public String getSimpleName() { return reference.getSimpleName(); }
    @Override public String getQualifiedName() { return reference.getQualifiedName(); }
    @Override public Collection getMembers() { return reference.getMembers(); }
    @Override public Collection getConstructors() { return reference.getConstructors(); }
    @Override public Collection getNestedClasses() { return reference.getNestedClasses(); }
    @Override public List<Annotation> getAnnotations() { return reference.getAnnotations(); }
    @Override public Object getObjectInstance() { return reference.getObjectInstance(); }
    @Override public boolean isInstance(Object value) { return reference.isInstance(value); }
    @Override public List getTypeParameters() { return reference.getTypeParameters(); }
    @Override public List getSupertypes() { return reference.getSupertypes(); }
    @Override public List getSealedSubclasses() { return reference.getSealedSubclasses(); }
    @Override public KVisibility getVisibility() { return reference.getVisibility(); }
    @Override public boolean isFinal() { return reference.isFinal(); }
    @Override public boolean isOpen() { return reference.isOpen(); }
    @Override public boolean isAbstract() { return reference.isAbstract(); }
    @Override public boolean isSealed() { return reference.isSealed(); }
    @Override public boolean isData() { return reference.isData(); }
    @Override public boolean isInner() { return reference.isInner(); }
    @Override public boolean isCompanion() { return reference.isCompanion(); }
    @Override public boolean isFun() { return reference.isFun(); }
    @Override public boolean isValue() { return reference.isValue(); }
    /**
     * Only another e_2 can match, and the test is delegated to the two wrapped references. A bare
     * ClassReference for the same class is never equal to this wrapper.
     */
    @Override public boolean equals(Object other) { return other instanceof e_2 && reference.equals(((e_2) other).reference); }
    @Override public int hashCode() { return reference.hashCode(); }
    @Override public String toString() { return reference.toString(); }
}
