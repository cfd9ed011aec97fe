/*
 * Overwrites the hearts count of every row in the user table with a fixed value. It uses the
 * UserDao's shared statement inside a transaction and hands the statement back afterwards.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public class SetHeartsCall implements Callable<Unit> {
    public final int hearts;

    public final UserDao dao;

    public SetHeartsCall(UserDao dao, int hearts) {
        this.dao = dao;
        this.hearts = hearts;
    }

    @Override
    public Unit call() {
        final SupportSQLiteStatement _stmt = dao.setHeartsStatement.acquire();
        // Binding 10 makes the stored count 10, whatever it was before.
        _stmt.bindLong(1, hearts);
        dao.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
            dao.setHeartsStatement.release(_stmt);
        }
    }
}
