package eu.dalvifen.floorball;

import android.content.Intent;
import android.text.TextUtils;

import app.favorite.BreakLevel;
import app.favorite.FavInfo;
import app.favorite.GameType;
import app.favorite.InteractionType;
import app.favorite.ShiftConfig;
import app.favorite.TimeLimit;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import config.GameConfigSerializer;
import share.FavoriteSharing;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * A favourite game as the older screens hold it. It is kept, passed and shared as the current
 * version's game (FavInfo, one shift): title is its name (description, uploadId), remoteId its online
 * code (code, key), body its video link, and the shift its symbols, intensity and duration.
 */
public final class Favorite {
    /** The intent extra the game travels in: the one AMain's favourite model reads. */
    static final String EXTRA = "liveFav";

    public long id;
    public String code;
    public String description;
    public GameType configType;
    public String configKey;
    public String typeName;
    public Set<String> symbols = new HashSet<>();
    public Set<String> passes = new HashSet<>();
    public InteractionType intensity;
    public TimeLimit duration;
    public String videoUrl;
    public boolean pending;
    public boolean saved;
    public String uploadId;
    public String key;

    /** The current version's game: one shift with the symbols, intensity and duration. */
    public FavInfo toInfo() {
        FavInfo info = new FavInfo();
        info.timestamp = id;
        info.type = configType;
        info.title = TextUtils.isEmpty(uploadId) ? description : uploadId;
        info.body = videoUrl;
        info.remoteId = TextUtils.isEmpty(key) ? code : key;
        info.typeLabel = typeName;
        info.synced = saved;
        info.dirty = pending;
        ShiftConfig shift = new ShiftConfig();
        shift.items = new HashSet<>(symbols);
        shift.delay = intensity;
        shift.interval = duration;
        shift.duration = BreakLevel.CFGBreak10;
        info.items = new ArrayList<>();
        info.items.add(shift);
        return info;
    }

    /** The favourite of a game of the current version (its first shift). */
    public static Favorite fromInfo(FavInfo info) {
        Favorite fav = new Favorite();
        fav.id = info.timestamp;
        fav.configType = info.type;
        fav.configKey = info.type == null ? null : GameConfig.configKey(info.type);
        fav.description = info.title;
        fav.uploadId = info.title;
        fav.videoUrl = info.body;
        fav.code = info.remoteId;
        fav.key = info.remoteId;
        fav.typeName = info.typeLabel;
        fav.saved = info.synced;
        fav.pending = info.dirty;
        if (info.items != null && !info.items.isEmpty()) {
            ShiftConfig shift = info.items.get(0);
            if (shift.items != null) {
                fav.symbols.addAll(shift.items);
            }
            fav.intensity = shift.delay;
            fav.duration = shift.interval;
        }
        return fav;
    }

    public String serialize() {
        return GameConfigSerializer.serialize(toInfo(), false);
    }

    /** The favourite written by serialize; null for null or unreadable text. */
    public static Favorite fromString(String text) {
        FavInfo info = GameConfigSerializer.parse(text);
        return info == null ? null : fromInfo(info);
    }

    public static Favorite deserialize(String text) {
        return fromString(text);
    }

    /** The favourite in the intent; null when it carries none. */
    public static Favorite fromIntent(Intent intent) {
        return intent == null ? null : fromString(intent.getStringExtra(EXTRA));
    }

    public void addToIntent(Intent intent) {
        intent.putExtra(EXTRA, serialize());
    }

    public void writeTo(Intent intent) {
        addToIntent(intent);
    }

    public void putInto(Intent intent) {
        addToIntent(intent);
    }

    public void applyToIntent(Intent intent) {
        addToIntent(intent);
    }

    /** The first favourite in the list with the id, or null. */
    public static Favorite findById(List<Favorite> favorites, long id) {
        for (Favorite fav : favorites) {
            if (fav.id == id) {
                return fav;
            }
        }
        return null;
    }

    /**
     * Shares the favourite online under a new key, with its name, and returns the key. The listener
     * hears when the write is done.
     */
    public static String createKey(Favorite fav, DatabaseReference.CompletionListener listener) {
        return FavoriteSharing.upload(fav.toInfo(), (error, written) -> listener.onComplete(
                error == null ? null : new DatabaseError(error.getMessage()), new DatabaseReference(written.ref)));
    }

    public static String reserveId(Favorite fav, com.google.firebase.database.d_2.b_2 listener) {
        return createKey(fav, (error, ref) -> listener.a(
                error == null ? null : new com.google.firebase.database.b_2(error.getMessage()),
                new com.google.firebase.database.d_2(ref)));
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "Favorite #%d (%s '%s' %s %s %s %s)", id, configType, description, typeName,
                symbols, intensity, duration);
    }
}
