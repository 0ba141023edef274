package util;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import kotlin.reflect.KClass;

/** Room's cursor column lookup and a class's qualified name. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** CursorUtil.getColumnIndexOrThrow. */
    public static int columnIndexOrThrow(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    /** The class's qualified name; null for local and anonymous classes. */
    public static String qualifiedNameOf(KClass<?> type) {
        return type.getQualifiedName();
    }
}
