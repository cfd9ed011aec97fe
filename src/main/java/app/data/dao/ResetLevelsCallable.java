/*
 * Runs LevelDaoImpl's reset statement in a transaction, relocking and clearing every level row. It
 * then releases the shared statement and returns Unit.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;

import kotlin.Unit;

public class ResetLevelsCallable implements Callable {
    public final LevelDaoImpl daoImpl;
    public ResetLevelsCallable(LevelDaoImpl daoImpl) {
        this.daoImpl = daoImpl;
    }
    @Override
    public Object call() {
        final SupportSQLiteStatement _stmt = daoImpl.resetLevelsQuery.acquire();
        daoImpl.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // If the update throws, this is skipped and endTransaction rolls back, so the reset
            // applies fully or not at all.
            daoImpl.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            daoImpl.database.endTransaction();
            daoImpl.resetLevelsQuery.release(_stmt);
        }
    }
}
