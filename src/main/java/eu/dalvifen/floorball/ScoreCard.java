package eu.dalvifen.floorball;

import android.util.JsonReader;

import app.favorite.Card;
import app.favorite.SymbolEntry;
import history.ItemList;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * One card of the older screens: a symbol (the current version's Card, null for an unknown one) and
 * the time it showed in a drill, in ms since the first card.
 */
public final class ScoreCard {
    public String code;
    public long timestamp;
    public Card card;

    public ScoreCard() {
    }

    public ScoreCard(Card card, long timestamp) {
        this.card = card;
        this.code = card.title;
        this.timestamp = timestamp;
    }

    /** A card for each built-in symbol code, in list order; an unknown code gives a card without a symbol. */
    public static List<ScoreCard> fromCodes(List<String> codes) {
        List<ScoreCard> cards = new ArrayList<>(codes.size());
        for (String code : codes) {
            SymbolEntry entry = SymbolEntry.symMap.get(code);
            ScoreCard card = entry == null ? new ScoreCard() : new ScoreCard(new Card(entry), 0);
            card.code = code;
            cards.add(card);
        }
        return cards;
    }

    /** The cards of a drill's card history (the JSON array the drill writes), or null when it can't be read. */
    public static List<ScoreCard> parse(String history) {
        List<ScoreCard> cards = new ArrayList<>();
        try (JsonReader reader = new JsonReader(new StringReader(history))) {
            reader.beginArray();
            while (reader.hasNext()) {
                Card card = ItemList.readItem(reader);
                cards.add(new ScoreCard(card, card.count));
            }
            reader.endArray();
        } catch (Exception e) {
            Logger.log("ScoreCard parse error " + e.getMessage());
            return null;
        }
        return cards;
    }

    /** The cards in the order they showed (a new list, sorted by time). */
    public static List<ScoreCard> normalize(List<ScoreCard> cards) {
        List<ScoreCard> sorted = new ArrayList<>(cards);
        sorted.sort(Comparator.comparingLong(card -> card.timestamp));
        return sorted;
    }

    @Override
    public String toString() {
        return code + " @" + timestamp;
    }
}
