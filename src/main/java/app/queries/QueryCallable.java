/*
 * Runs one Room query and maps each row to an entity. With kind 6 a row becomes a FavItem from its
 * json and numeric id; with any other kind it becomes a UserSymbol from five text columns. The
 * constructor takes the RoomDatabase from whichever DAO type it is given, and call reads the
 * cursor once and closes it.
 */
package app.queries;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.favorite.FavItem;
import app.favorite.PermissionChecker;
import app.favorite.SafeViewModelProvider;
import app.favorite.UserSymbol;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The generated DAO query of a live list: kind 6 reads FavEntity rows, any other kind UserSymbol rows. */
public final class QueryCallable implements Callable<List<Object>> {
    public final RoomDatabase database;
    public final int kind;
    public final db.SqlQuery query;

    public QueryCallable(Object dao, int kind, db.SqlQuery query) {
        // Any dao that is not a PermissionChecker is cast to SafeViewModelProvider, so any other
        // type throws ClassCastException here.
        this.database = (RoomDatabase) (dao instanceof PermissionChecker
                ? ((PermissionChecker) dao).database : ((SafeViewModelProvider) dao).database);
        this.kind = kind;
        this.query = query;
    }

    private static String text(Cursor cursor, int column) {
        // Checks isNull first so that an SQL NULL column comes back as null.
        return cursor.isNull(column) ? null : cursor.getString(column);
    }

    @Override
    public List<Object> call() {
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            ArrayList<Object> rows = new ArrayList<>(cursor.getCount());
            // Each lookup throws IllegalArgumentException if the query lacks that column, before
            // any row is read.
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            if (kind == 6) {
                int json = CursorUtil.getColumnIndexOrThrow(cursor, "json");
                while (cursor.moveToNext()) {
                    rows.add(new FavItem(text(cursor, json), cursor.getLong(id)));
                }
            } else {
                int audio = CursorUtil.getColumnIndexOrThrow(cursor, "audio");
                int image = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                int audioMd5 = CursorUtil.getColumnIndexOrThrow(cursor, "audioMD5");
                int imageMd5 = CursorUtil.getColumnIndexOrThrow(cursor, "imageMD5");
                while (cursor.moveToNext()) {
                    rows.add(new UserSymbol(text(cursor, id), text(cursor, audio), text(cursor, image),
                            text(cursor, audioMd5), text(cursor, imageMd5)));
                }
            }
            return rows;
        } finally {
            // Runs in finally so the cursor is closed even when a column lookup or a row mapping
            // throws.
            cursor.close();
        }
    }
}
