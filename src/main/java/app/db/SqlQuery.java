package app.db;

/** Room query as the favourite clean-up names it. */
public final class SqlQuery extends db.SqlQuery {
    private SqlQuery(int argCount, String sql) {
        super(argCount, sql);
    }

    public static SqlQuery acquire(int argCount, String sql) {
        return new SqlQuery(argCount, sql);
    }
}
