package app.room;

/** Base of the generated entity adapters: one SQL statement shared for inserts, updates or deletes. */
public abstract class StatementAdapter extends app.favorite.FavInsertAdapter implements app.favorite.FavChangeAdapter {
    protected StatementAdapter(AppDatabase database) {
        super(database);
    }
}
