package history;

import android.util.JsonWriter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.favorite.Card;

/** The cards one drill showed, in order, and their JSON form for the review screen (ItemList). */
public final class CardHistory {
    public final ArrayList<Card> cards = new ArrayList<>();

    /** {"title", "count": ms since go} and, for an own symbol, its "audio" and "image" files. */
    public static void writeCard(Card card, JsonWriter writer) throws IOException {
        writer.beginObject();
        writer.name("title").value(card.title);
        writer.name("count").value(card.count);
        if (card.data != null) {
            writer.name("audio").value(((File) card.data.file).getPath());
            writer.name("image").value(((File) card.data.thumbFile).getPath());
        }
        writer.endObject();
    }
}
