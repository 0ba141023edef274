/*
 * Supplies insert SQL and bindings chosen by tableIndex. 0 inserts a FavEntity row (id and json)
 * from a FavItem. Any other value inserts a UserSymbol row with its id, audio and image fields and
 * their MD5 values.
 */
package app.favorite;

import app.room.AppDatabase;
import app.room.StatementAdapter;
import app.sqlite.SqlStatement;

public final class FavSymbolInsertAdapter extends StatementAdapter {
    public final int tableIndex;

    public FavSymbolInsertAdapter(AppDatabase database, int tableIndex) {
        super(database);
        this.tableIndex = tableIndex;
    }

    @Override
    public final String createSql() {
        switch (this.tableIndex) {
            case 0:
                return
                    "INSERT OR ABORT INTO" +
                    " `FavEntity` (`id`,`json`)" +
                    " VALUES (nullif(?, 0),?)";
            default:
                return
                    "INSERT OR IGNORE INTO" +
                    " `UserSymbol` (`id`,`audio`,`image`,`audioMD5`,`imageMD5`)" +
                    " VALUES (?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SqlStatement statement, Object obj) {
        switch (this.tableIndex) {
            case 0:
                FavItem entity = (FavItem) obj;
                // A number of 0 bound here reaches SQLite and becomes NULL through nullif.
                statement.bindLong(1, entity.number);
                if (entity.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.name);
                }
                break;
            default:
                // Null fields are bound as SQL NULL; positions 1 to 5 follow the column order in
                // createSql.
                UserSymbol userSymbol = (UserSymbol) obj;
                if (userSymbol.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, userSymbol.id);
                }
                if (userSymbol.audio == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, userSymbol.audio);
                }
                if (userSymbol.image == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, userSymbol.image);
                }
                if (userSymbol.audioMD5 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, userSymbol.audioMD5);
                }
                if (userSymbol.imageMD5 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, userSymbol.imageMD5);
                }
                break;
        }
    }
}
