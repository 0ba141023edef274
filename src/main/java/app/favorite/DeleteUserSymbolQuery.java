/*
 * Holds an SQL statement that deletes every row of UserSymbol, with no WHERE clause and no
 * parameters.
 */
package app.favorite;

import database.Database;
import database.SqlStatement;

public final class DeleteUserSymbolQuery extends SqlStatement {
  @Override
  public String createQuery() {
    final StringBuilder _sb = new StringBuilder();
    _sb.append("DELETE FROM UserSymbol");
    return _sb.toString();
  }

  public DeleteUserSymbolQuery(final Database database) {
    super(database);
  }
}
