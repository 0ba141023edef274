package app.sqlite;

import androidx.sqlite.db.SupportSQLiteStatement;

/** SupportSQLiteStatement as the statement adapters bind it. */
public interface SqlStatement extends SupportSQLiteStatement {
}
