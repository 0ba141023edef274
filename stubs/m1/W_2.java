package m1;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase's DataSnapshot under its short name (see remote.RemoteSnapshot): v = child,
 * A = exists, P = getValue(Class), Q = getValue(GenericTypeIndicator) for a list, Y = the indexed
 * node, Z = the reference.
 */
public final class W_2 extends remote.RemoteSnapshot {
    public final H5.o_2 Y;
    public final u5.d_2 Z;

    public W_2(u5.d_2 ref, Object value) {
        super(ref, value);
        Y = new H5.o_2(this);
        Z = ref;
    }

    public W_2 v(String child) {
        return (W_2) child(child);
    }

    public boolean A() {
        return exists();
    }

    public <T> T P(Class<T> type) {
        return getValue(type);
    }

    /** The value as a list: a stored list as it is, a map as its values in key order, else null. */
    public List Q(app.favorite.ListTypeIndicator type) {
        Object value = getValue();
        if (value instanceof Map) {
            return new ArrayList(((Map) value).values());
        }
        return value instanceof List ? (List) value : null;
    }
}
