/*
 * Raises the hearts count of every user row by a fixed amount, using the UserDao's shared update
 * statement inside a transaction, and returns Unit for Kotlin callers.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public class AddHeartsCall implements Callable<Unit> {
    public final int hearts;

    public final UserDao dao;

    public AddHeartsCall(UserDao dao, int hearts) {
        this.dao = dao;
        this.hearts = hearts;
    }

    @Override
    public Unit call() {
        final SupportSQLiteStatement _stmt = dao.addHeartsStatement.acquire();
        // With a stored 5 and hearts 3, the row ends at 8.
        _stmt.bindLong(1, hearts);
        dao.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
            dao.addHeartsStatement.release(_stmt);
        }
    }
}
