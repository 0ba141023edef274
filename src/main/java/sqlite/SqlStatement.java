package sqlite;

/** SupportSQLiteStatement as the own-symbol writes run it. */
public interface SqlStatement extends app.sqlite.SqlStatement {
}
