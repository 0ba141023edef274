/*
 * Resolves a cursor column's index by name through Room's CursorUtil, which throws when the column
 * is missing.
 */
package app.db.cursor;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/** Room's CursorUtil column lookup. */
public final class CursorColumns {
    public static int indexOrThrow(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
