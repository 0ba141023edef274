package app.db.query;

/** Room's DBUtil.query as the favourite clean-up names it. */
public final class DbQueries extends sqlite.QueryRunner {
}
