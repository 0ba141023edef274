/*
 * Builds a value-style key from an ordered set of components by collecting each component's config
 * key into a list, so two instances are equal when their key lists match.
 */
package app.bridge;

import core.Component;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class ComponentKeys {
    public final ArrayList keys = new ArrayList();

    /**
     * Follows the set's iteration order, so the same components inserted in another order give an
     * unequal key.
     */
    public ComponentKeys(LinkedHashSet linkedHashSet) {
        Iterator it = linkedHashSet.iterator();
        while (it.hasNext()) {
            this.keys.add(((Component) it.next()).config().key());
        }
    }

    public final boolean equals(Object obj) {
        if (obj instanceof ComponentKeys) {
            return this.keys.equals(((ComponentKeys) obj).keys);
        }
        return false;
    }

    public final int hashCode() {
        // Derived from the list hash, so equal keys always hash equally.
        return this.keys.hashCode() * 53;
    }
}
