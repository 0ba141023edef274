/*
 * Holds one favourite: its type, title, body and list of ShiftConfig items, plus sync state. It
 * converts to and from the stored FavItem row through GameConfigSerializer. toEntity stores the
 * serialized JSON with the timestamp as the row number, and fromEntities looks each row up by its
 * name and copies the number back into timestamp.
 */
package app.favorite;

import android.os.Build;

import config.GameConfigSerializer;
import app.time.DateFormats;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class FavInfo {

    public long timestamp;
    /**
     * Starts at -1 until a value is assigned.
     */
    public long localId = -1;
    public GameType type;
    public String title;
    public String body;
    public List<ShiftConfig> items;
    public boolean synced = false;
    public boolean dirty;
    public String remoteId;
    public String typeLabel;

    /**
     * Current local time as text to the minute. API 26 and later format through
     * DateFormats.minutes(); older devices use SimpleDateFormat with yyyy/MM/dd HH:mm in the
     * default locale.
     */
    public static String nowText() {

        final String text;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            text = LocalDateTime.now().format(DateFormats.minutes());

        } else {

            final SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
            final Date now = new Date();
            text = format.format(now);
        }
        return text;
    }

    /**
     * Entries whose name finds no match are dropped, so the result can be shorter than the input.
     */
    public static ArrayList<FavInfo> fromEntities(final List<FavItem> entities) {
        final ArrayList<FavInfo> out = new ArrayList<>(entities.size());
        for (final FavItem entity : entities) {
            final FavInfo rc = GameConfigSerializer.findByName(entity.name);
            if (null == rc) continue;
            rc.timestamp = entity.number;
            out.add(rc);
        }
        return out;
    }

    /**
     * Only the first item is inspected: true when the list is null or empty, or that item lacks
     * delay, interval or a non-empty items list.
     */
    public final boolean hasIncompleteItems() {
        return null == this.items || 0 == this.items.size()
            || null == this.items.get(0).delay
            || null == this.items.get(0).interval
            || null == this.items.get(0).items
            || 0 == this.items.get(0).items.size();
    }

    /**
     * Same test as hasIncompleteItems without the nested items check, so it is true in fewer
     * cases.
     */
    public final boolean hasNoMedia() {
        return null == this.items || 0 == this.items.size()
            || null == this.items.get(0).delay
            || null == this.items.get(0).interval;
    }

    public final FavItem toEntity() {
        final long timestamp = this.timestamp;
        final String json = GameConfigSerializer.serialize(this, false);
        return new FavItem(json, timestamp);
    }

    @Override
    public final String toString() {
        return String.format(Locale.getDefault(), "Fav (%s %s - %s, type(%s))",
                GameTypes.displayName(this.type),
                this.title, null == this.items ? "" : this.items, this.typeLabel);
    }
}
