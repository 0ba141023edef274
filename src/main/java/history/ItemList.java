package history;

import android.util.JsonReader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.favorite.Card;
import app.favorite.SymbolEntry;
import app.sound.SoundFileHolder;

/** The drill's card history read back on the review screen: one row per card, in order. */
public final class ItemList {
    public final ArrayList items;
    public final ArrayList rows;

    public ItemList(ArrayList items) {
        this.items = items;
        this.rows = items;
    }

    /** One card written by CardHistory.writeCard: a built-in symbol by its key, else an own symbol with its files. */
    public static Card readItem(JsonReader reader) throws IOException {
        String title = null;
        String audio = null;
        String image = null;
        int count = 0;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("title")) {
                title = reader.nextString();
            } else if (name.equals("count")) {
                count = reader.nextInt();
            } else if (name.equals("audio")) {
                audio = reader.nextString();
            } else if (name.equals("image")) {
                image = reader.nextString();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        SymbolEntry entry = title == null ? null : SymbolEntry.symMap.get(title);
        Card card;
        if (entry != null) {
            card = new Card(entry);
        } else if (audio != null && image != null) {
            card = new Card(title, new SoundFileHolder(new File(audio), new File(image)));
        } else {
            throw new IOException("Unknown card " + title);
        }
        card.count = count;
        return card;
    }
}
