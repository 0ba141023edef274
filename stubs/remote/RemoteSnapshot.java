package remote;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase Realtime Database's DataSnapshot (the database is not served here): a copy
 * of one node's value as read. Instances are m1.W_2, its short name.
 */
public class RemoteSnapshot {
    public final RemoteRef ref;
    private final Object value;

    protected RemoteSnapshot(RemoteRef ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    /** The value: a Map, a List, a String, a Long, a Double, a Boolean, or null. */
    public Object getValue() {
        return value;
    }

    public String getKey() {
        return ref.getKey();
    }

    public boolean exists() {
        return value != null;
    }

    public RemoteSnapshot child(String child) {
        z5.f childPath = ref.path.child(child);
        Object node = value;
        for (String key : childPath.keys.subList(ref.path.keys.size(), childPath.keys.size())) {
            node = node instanceof Map ? ((Map) node).get(key) : null;
        }
        return new m1.W_2(new u5.d_2(childPath), node);
    }

    public List<RemoteSnapshot> getChildren() {
        List<RemoteSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object key : ((Map) value).keySet()) {
                children.add(child((String) key));
            }
        }
        return children;
    }

    /** The value as type: String, Integer, Long, Double or Boolean (numbers convert). */
    public <T> T getValue(Class<T> type) {
        if (value == null || type.isInstance(value)) {
            return type.cast(value);
        }
        if (value instanceof Number && type == Integer.class) {
            return type.cast(((Number) value).intValue());
        }
        if (value instanceof Number && type == Long.class) {
            return type.cast(((Number) value).longValue());
        }
        if (value instanceof Number && type == Double.class) {
            return type.cast(((Number) value).doubleValue());
        }
        throw new IllegalStateException("Failed to convert value of type " + value.getClass().getName()
                + " to " + type.getName());
    }
}
