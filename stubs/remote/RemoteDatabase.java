/*
 * Keeps the whole tree in one local JSON file, read when the instance is made and rewritten in
 * full on each write, unlike Firebase, which syncs the tree with its server.
 */
package remote;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import cloud.CloudFolder;
import paths.NodePath;

/**
 * Stand-in for Firebase Realtime Database (FirebaseDatabase), which is not served here: one tree of
 * values (maps, lists, strings, numbers, booleans) kept in database.json in the cloud folder
 * (cloud.CloudFolder), so that what one run writes a later run reads. The instance is u5.f, its
 * short name.
 */
public class RemoteDatabase {
    private static RemoteDatabase instance;
    private final File file;
    private Object root;

    protected RemoteDatabase(File folder) {
        file = new File(folder, "database.json");
        try {
            root = file.exists() ? fromJson(new JSONTokener(new String(Files.readAllBytes(file.toPath()),
                    StandardCharsets.UTF_8)).nextValue()) : null;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    /** The database of the cloud folder in force (a changed folder gets its own). */
    public static synchronized RemoteDatabase getInstance() {
        File folder = CloudFolder.get();
        if (instance == null || !instance.file.getParentFile().equals(folder)) {
            instance = new u5.f(folder);
        }
        return instance;
    }

    public RemoteRef getReference() {
        return new u5.d_2(new z5.f(Collections.<String>emptyList()));
    }

    /** A copy of the value at path, or null when nothing is there. */
    synchronized Object read(NodePath path) {
        Object node = root;
        for (String key : path.keys) {
            // Only maps are walked, so a key below a stored list gives null here; Firebase keeps
            // arrays as index-keyed nodes and returns the element at a key such as 0.
            node = node instanceof Map ? ((Map) node).get(key) : null;
        }
        return copy(node);
    }

    /** Puts value (null removes) at path and saves the tree; throws IOException when saving fails. */
    synchronized void write(NodePath path, Object value) throws IOException {
        root = put(root, path.keys, 0, normalize(value));
        file.getParentFile().mkdirs();
        File temp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(temp)) {
            out.write(String.valueOf(toJson(root)).getBytes(StandardCharsets.UTF_8));
        }
        if (!temp.renameTo(file)) {
            throw new IOException("Cannot write " + file);
        }
    }

    private static Object put(Object node, List<String> keys, int index, Object value) {
        if (index == keys.size()) {
            return value;
        }
        // A list or plain value at this key is replaced by a new map, so writing below a list
        // drops the list; Firebase would add the key to its index-keyed node.
        Map map = node instanceof Map ? (Map) node : new TreeMap();
        Object child = put(map.get(keys.get(index)), keys, index + 1, value);
        if (child == null) {
            map.remove(keys.get(index));
        } else {
            map.put(keys.get(index), child);
        }
        return map.isEmpty() ? null : map;
    }

    /** The value as the database keeps it; ServerValue.TIMESTAMP becomes the time now. */
    private static Object normalize(Object value) {
        if (value instanceof Map && "timestamp".equals(((Map) value).get(".sv"))) {
            return System.currentTimeMillis();
        }
        if (value instanceof Map) {
            Map result = new TreeMap();
            for (Map.Entry entry : (Iterable<Map.Entry>) ((Map) value).entrySet()) {
                Object child = normalize(entry.getValue());
                if (child != null) {
                    result.put(String.valueOf(entry.getKey()), child);
                }
            }
            return result.isEmpty() ? null : result;
        }
        if (value instanceof List) {
            List result = new ArrayList();
            for (Object item : (List) value) {
                result.add(normalize(item));
            }
            return result.isEmpty() ? null : result;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value == null || value instanceof String || value instanceof Long || value instanceof Double
                || value instanceof Boolean) {
            return value;
        }
        // Other objects are refused here; Firebase's setValue maps objects with public fields or
        // getters into nodes.
        throw new IllegalArgumentException("The database cannot keep a " + value.getClass().getName());
    }

    private static Object copy(Object node) {
        if (node instanceof Map) {
            Map result = new TreeMap();
            for (Map.Entry entry : (Iterable<Map.Entry>) ((Map) node).entrySet()) {
                result.put(entry.getKey(), copy(entry.getValue()));
            }
            return result;
        }
        if (node instanceof List) {
            List result = new ArrayList();
            for (Object item : (List) node) {
                result.add(copy(item));
            }
            return result;
        }
        return node;
    }

    private static Object toJson(Object node) throws IOException {
        try {
            if (node instanceof Map) {
                JSONObject object = new JSONObject();
                for (Map.Entry entry : (Iterable<Map.Entry>) ((Map) node).entrySet()) {
                    object.put((String) entry.getKey(), toJson(entry.getValue()));
                }
                return object;
            }
            if (node instanceof List) {
                JSONArray array = new JSONArray();
                for (Object item : (List) node) {
                    array.put(toJson(item));
                }
                return array;
            }
            return node == null ? JSONObject.NULL : node;
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    private static Object fromJson(Object json) {
        if (json instanceof JSONObject) {
            Map result = new TreeMap();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                result.put(key, fromJson(((JSONObject) json).opt(key)));
            }
            return result;
        }
        if (json instanceof JSONArray) {
            List result = new ArrayList();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                result.add(fromJson(((JSONArray) json).opt(i)));
            }
            return result;
        }
        if (json instanceof Integer) {
            return ((Integer) json).longValue();
        }
        return json == JSONObject.NULL ? null : json;
    }
}
