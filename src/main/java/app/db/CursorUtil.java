package app.db;

/** Room's DBUtil.query as the symbol import names it. */
public final class CursorUtil extends sqlite.QueryRunner {
}
