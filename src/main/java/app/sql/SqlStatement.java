package app.sql;

/** Room query as the symbol import names it. */
public final class SqlStatement extends db.SqlQuery {
    private SqlStatement(int argCount, String sql) {
        super(argCount, sql);
    }

    public static SqlStatement acquire(int argCount, String sql) {
        return new SqlStatement(argCount, sql);
    }
}
