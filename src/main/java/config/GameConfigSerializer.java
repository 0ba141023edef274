/*
 * Converts a FavInfo and its ShiftConfig list to and from JSON text. Enums are written by name and
 * read back with Enum.valueOf. Nulls are left out on writing, and missing or null keys read back
 * as null or as a default. parse never throws for bad input: any JSON or enum error makes it
 * return null. Writing wraps a JSONException in IllegalArgumentException. The public aliases all
 * end in serialize or parse.
 */
package config;

import app.favorite.BreakLevel;
import app.favorite.FavInfo;
import app.favorite.GameType;
import app.favorite.InteractionType;
import app.favorite.ShiftConfig;
import app.favorite.TimeLimit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A game (FavInfo with its shifts) as JSON text: the form kept in FavEntity rows, in navigation
 * arguments and in the saved current game. Enums are written by name; absent values are left out.
 * The several method names are the callers' names for the same two operations.
 */
public class GameConfigSerializer {

    /** The game as JSON text, indented when pretty. */
    public static String serialize(FavInfo fav, boolean pretty) {
        try {
            JSONObject json = new JSONObject();
            // org.json's put with a null value removes the key instead of writing JSON null. That
            // is how absent strings and enums are left out of the text here and in the shift
            // objects.
            json.put("timestamp", fav.timestamp);
            json.put("localId", fav.localId);
            json.put("type", name(fav.type));
            json.put("title", fav.title);
            json.put("body", fav.body);
            json.put("synced", fav.synced);
            json.put("dirty", fav.dirty);
            json.put("remoteId", fav.remoteId);
            json.put("typeLabel", fav.typeLabel);
            if (fav.items != null) {
                JSONArray shifts = new JSONArray();
                for (ShiftConfig shift : fav.items) {
                    JSONObject item = new JSONObject();
                    item.put("name", shift.name);
                    item.put("delay", name(shift.delay));
                    item.put("interval", name(shift.interval));
                    item.put("duration", name(shift.duration));
                    if (shift.items != null) {
                        // The array copies the items collection in its iteration order, so an
                        // ordered set keeps its order in the text.
                        item.put("items", new JSONArray(shift.items));
                    }
                    shifts.put(item);
                }
                json.put("shifts", shifts);
            }
            // toString(2) indents nested values by two spaces per level; the compact form has no
            // whitespace.
            return pretty ? json.toString(2) : json.toString();
        } catch (JSONException e) {
            // put throws JSONException only for non-finite numbers or a null key, neither of which
            // these fixed keys and values produce.
            throw new IllegalArgumentException(e);
        }
    }

    /** The game read from JSON text; null for null or unreadable text. */
    public static FavInfo parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            FavInfo fav = new FavInfo();
            fav.timestamp = json.optLong("timestamp");
            // A missing or non-numeric localId reads back as -1, while a missing timestamp reads
            // back as 0 and missing booleans as false.
            fav.localId = json.optLong("localId", -1);
            // An unknown enum name makes valueOf throw IllegalArgumentException. The catch below
            // turns that into a null result for the whole game, not just a null field.
            fav.type = value(GameType.class, json, "type");
            fav.title = string(json, "title");
            fav.body = string(json, "body");
            fav.synced = json.optBoolean("synced");
            fav.dirty = json.optBoolean("dirty");
            fav.remoteId = string(json, "remoteId");
            fav.typeLabel = string(json, "typeLabel");
            JSONArray shifts = json.optJSONArray("shifts");
            if (shifts != null) {
                List<ShiftConfig> items = new ArrayList<>(shifts.length());
                for (int i = 0; i < shifts.length(); i++) {
                    // getJSONObject throws if a shifts entry is not an object, which again makes
                    // the whole parse return null.
                    JSONObject item = shifts.getJSONObject(i);
                    ShiftConfig shift = new ShiftConfig();
                    shift.name = string(item, "name");
                    shift.delay = value(InteractionType.class, item, "delay");
                    shift.interval = value(TimeLimit.class, item, "interval");
                    shift.duration = value(BreakLevel.class, item, "duration");
                    JSONArray ids = item.optJSONArray("items");
                    if (ids != null) {
                        // A LinkedHashSet keeps the first-seen order and drops repeats:
                        // ["a","b","a"] reads back as {a, b}.
                        LinkedHashSet<String> set = new LinkedHashSet<>();
                        for (int j = 0; j < ids.length(); j++) {
                            set.add(ids.getString(j));
                        }
                        shift.items = set;
                    }
                    items.add(shift);
                }
                fav.items = items;
            }
            return fav;
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }

    private static String name(Enum<?> value) {
        return value == null ? null : value.name();
    }

    private static String string(JSONObject json, String key) {
        // isNull is true both for a missing key and for JSON null. Otherwise optString turns a
        // non-string value into text, so 5 reads back as "5".
        return json.isNull(key) ? null : json.optString(key);
    }

    private static <E extends Enum<E>> E value(Class<E> type, JSONObject json, String key) {
        // Enum names must match exactly, including case; "start" does not match a constant named
        // START and throws.
        return json.isNull(key) ? null : Enum.valueOf(type, json.optString(key));
    }

    public static String encode(FavInfo fav, boolean pretty) {
        return serialize(fav, pretty);
    }

    public static String toJson(FavInfo fav, boolean pretty) {
        return serialize(fav, pretty);
    }

    public static FavInfo deserialize(String text) {
        return parse(text);
    }

    public static FavInfo decode(String text) {
        return parse(text);
    }

    public static FavInfo parseFavorite(String text) {
        return parse(text);
    }

    /**
     * No search by name happens here; the text is parsed like every other alias.
     */
    public static FavInfo findByName(String text) {
        return parse(text);
    }
}
