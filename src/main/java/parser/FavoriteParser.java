package parser;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import app.favorite.BreakLevel;
import app.favorite.FavInfo;
import app.favorite.InteractionType;
import app.favorite.ShiftConfig;
import app.favorite.TimeLimit;

/** Reads the stored forms of a shared favourite, in the app's JSON form of a game (config.GameConfigSerializer). */
public final class FavoriteParser {
    private FavoriteParser() {
    }

    /** The favourite from its whole JSON text; null when unreadable. */
    public static FavInfo parseFull(String text) {
        return config.GameConfigSerializer.parse(text);
    }

    /** The shifts from a JSON array of shifts: name, delay, interval, duration (by name) and items. */
    public static ArrayList parseShifts(JsonReader reader) throws IOException {
        ArrayList<ShiftConfig> shifts = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            ShiftConfig shift = new ShiftConfig();
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else if (key.equals("name")) {
                    shift.name = reader.nextString();
                } else if (key.equals("delay")) {
                    shift.delay = InteractionType.valueOf(reader.nextString());
                } else if (key.equals("interval")) {
                    shift.interval = TimeLimit.valueOf(reader.nextString());
                } else if (key.equals("duration")) {
                    shift.duration = BreakLevel.valueOf(reader.nextString());
                } else if (key.equals("items")) {
                    LinkedHashSet<String> items = new LinkedHashSet<>();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        items.add(reader.nextString());
                    }
                    reader.endArray();
                    shift.items = items;
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            shifts.add(shift);
        }
        reader.endArray();
        return shifts;
    }
}
