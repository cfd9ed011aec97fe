/*
 * Adds 1 to the progress of the category with the given id inside a transaction, using
 * CategoryDaoImpl's shared statement, and returns Unit for Kotlin callers. An id that matches no
 * row changes nothing.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;

import kotlin.Unit;

public class IncrementProgressCallable implements Callable {
    public final CategoryDaoImpl daoImpl;
    public final String id;
    public IncrementProgressCallable(CategoryDaoImpl daoImpl, String id) {
        this.daoImpl = daoImpl;
        this.id = id;
    }
    @Override
    public Object call() {
        final SupportSQLiteStatement _stmt = daoImpl.incrementProgressQuery.acquire();
        int _argIndex = 1;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        // If the update throws, setTransactionSuccessful is skipped and endTransaction rolls back.
        // The statement is released only after the transaction ends, so the next caller can
        // acquire it.
        daoImpl.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            daoImpl.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            daoImpl.__db.endTransaction();
            daoImpl.incrementProgressQuery.release(_stmt);
        }
    }
}
