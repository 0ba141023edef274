package remote;

import java.util.Map;
import java.util.TreeMap;

import cloud.CloudFolder;

/**
 * Stand-in for Firebase Realtime Database's Query (the database is not served here): a read of one
 * node of the local tree, optionally keeping only the children whose given child equals a value.
 */
public class RemoteQuery {
    final z5.f queryPath;
    final String orderBy;
    final Object equalTo;

    RemoteQuery(z5.f queryPath, String orderBy, Object equalTo) {
        this.queryPath = queryPath;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
    }

    public RemoteQuery orderByChild(String child) {
        return new RemoteQuery(queryPath, child, null);
    }

    public RemoteQuery equalTo(String value) {
        return new RemoteQuery(queryPath, orderBy, value);
    }

    /** Reads the node once; the listener hears the result later on the main thread. */
    public void addListenerForSingleValueEvent(ValueListener listener) {
        Object value = RemoteDatabase.getInstance().read(queryPath);
        if (orderBy != null) {
            Map matches = new TreeMap();
            if (value instanceof Map) {
                for (Map.Entry entry : (Iterable<Map.Entry>) ((Map) value).entrySet()) {
                    Object child = entry.getValue() instanceof Map ? ((Map) entry.getValue()).get(orderBy) : null;
                    if (equalTo == null ? child == null : equalTo.equals(child)) {
                        matches.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            value = matches.isEmpty() ? null : matches;
        }
        RemoteSnapshot snapshot = new m1.W_2(new u5.d_2(queryPath), value);
        CloudFolder.post(() -> listener.onDataChange(snapshot));
    }
}
