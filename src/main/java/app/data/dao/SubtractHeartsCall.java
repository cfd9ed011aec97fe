/*
 * Lowers the hearts count of every user row by a fixed amount through the UserDao's shared
 * statement. It runs in a transaction that rolls back if the update throws.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public class SubtractHeartsCall implements Callable<Unit> {
    public final int hearts;

    public final UserDao dao;

    public SubtractHeartsCall(UserDao dao, int hearts) {
        this.dao = dao;
        this.hearts = hearts;
    }

    @Override
    public Unit call() {
        final SupportSQLiteStatement _stmt = dao.subtractHeartsStatement.acquire();
        // With a stored 5 and hearts 2, the row ends at 3.
        _stmt.bindLong(1, hearts);
        dao.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
            dao.subtractHeartsStatement.release(_stmt);
        }
    }
}
