/*
 * Sets every category's progress to 0 in a transaction using CategoryDaoImpl's shared statement,
 * releases it, and returns Unit.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;

import kotlin.Unit;

public class ResetProgressCallable implements Callable {
    public final CategoryDaoImpl daoImpl;
    public ResetProgressCallable(CategoryDaoImpl daoImpl) {
        this.daoImpl = daoImpl;
    }
    @Override
    public Object call() {
        final SupportSQLiteStatement _stmt = daoImpl.resetProgressQuery.acquire();
        daoImpl.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Reached only if the update succeeded. Otherwise endTransaction rolls back, and the
            // statement is still released.
            daoImpl.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            daoImpl.__db.endTransaction();
            daoImpl.resetProgressQuery.release(_stmt);
        }
    }
}
