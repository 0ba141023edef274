/*
 * Supplies SQL text and parameter binding chosen by tableIndex: 0 deletes a FavEntity row by id, 1
 * updates one, and any other value deletes a UserSymbol row by id.
 */
package app.favorite;

import app.room.AppDatabase;
import app.room.StatementAdapter;
import app.sqlite.SqlStatement;

public final class FavSymbolDeleteAdapter extends StatementAdapter {
    public final int tableIndex;

    public FavSymbolDeleteAdapter(AppDatabase database, int tableIndex) {
        super(database);
        this.tableIndex = tableIndex;
    }

    @Override
    public final String createSql() {
        switch (this.tableIndex) {
            case 0:
                return "DELETE FROM `FavEntity` WHERE `id` = ?";
            case 1:
                // The id is written and matched with the same number, so the update rewrites json
                // and leaves id unchanged; OR ABORT stops the statement on a constraint conflict.
                return "UPDATE OR ABORT `FavEntity` SET `id` = ?,`json` = ? WHERE `id` = ?";
            default:
                return "DELETE FROM `UserSymbol` WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SqlStatement statement, Object obj) {
        // Each case binds exactly the placeholders of the matching createSql string, in order. obj
        // must be a FavItem for 0 and 1 and a UserSymbol otherwise, or the cast throws
        // ClassCastException.
        switch (this.tableIndex) {
            case 0:
                statement.bindLong(1, ((FavItem) obj).number);
                break;
            case 1:
                FavItem entity = (FavItem) obj;
                statement.bindLong(1, entity.number);
                if (entity.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.name);
                }
                statement.bindLong(3, entity.number);
                break;
            default:
                String id = ((UserSymbol) obj).id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                break;
        }
    }
}
