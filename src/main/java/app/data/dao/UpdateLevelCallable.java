/*
 * Applies the full-row level update inside a transaction and returns Unit. The row is matched by
 * the level's song.
 */
package app.data.dao;

import app.model.Level;

import java.io.IOException;
import java.util.concurrent.Callable;

import kotlin.Unit;

public class UpdateLevelCallable implements Callable {
    public final LevelDaoImpl daoImpl;
    public final Level level;
    public UpdateLevelCallable(LevelDaoImpl daoImpl, Level level) {
        this.daoImpl = daoImpl;
        this.level = level;
    }
    @Override
    public Object call() throws IOException {
        daoImpl.database.beginTransaction();
        try {
            // The changed-row count from handle is ignored. If it throws, endTransaction rolls
            // back because setTransactionSuccessful is skipped.
            daoImpl.__updateAdapterOfLevel.handle(level);
            daoImpl.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            daoImpl.database.endTransaction();
        }
    }
}
