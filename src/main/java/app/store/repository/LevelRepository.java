/*
 * Gives level storage access through a single shared repository built around a level DAO. It
 * offers a coroutine write of a level and two Room LiveData queries: one for a song's level and
 * one for the number of levels in a category. Both queries are tied to the level table, so any
 * change to that table re-runs them.
 */
package app.store.repository;

import androidx.room.CoroutinesRoom;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import app.data.dao.LevelDao;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import app.data.dao.LevelDaoImpl;
import app.data.dao.NullableIntQuery;
import app.data.dao.QuestionQuery;
import app.data.dao.UpdateLevelCallable;
import app.model.Level;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LevelRepository {

    public static final Companion Companion = new Companion(null);

    /**
     * volatile so a thread that reads a non-null instance also sees its levelDao assigned.
     */
    public static volatile LevelRepository instance;
    public final LevelDao levelDao;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * The first DAO passed wins. Later calls get the existing repository whatever DAO they
         * supply.
         */
        public final LevelRepository getInstance(final LevelDao levelDao) {
            Intrinsics.checkNotNullParameter(levelDao, "levelDao");
            LevelRepository localInstance = instance;
            if (localInstance == null) {
                synchronized (this) {
                    localInstance = instance;
                    if (localInstance == null) {
                        localInstance = new LevelRepository(levelDao, null);
                        instance = localInstance;
                    }
                }
            }
            return localInstance;
        }

    }

    public LevelRepository(final LevelDao levelDao, DefaultConstructorMarker marker) {
        this.levelDao = levelDao;
    }

    public final Object insertLevel(final Level level, final Continuation<? super Unit> continuation) {
        LevelDaoImpl dao = (LevelDaoImpl) this.levelDao;
        // true runs UpdateLevelCallable inside a database transaction. The call may suspend the
        // caller.
        final Object result = CoroutinesRoom.execute(dao.database, true, new UpdateLevelCallable(dao, level), continuation);
        // If the call suspended, the COROUTINE_SUSPENDED marker goes up to the caller so it is
        // resumed later. Otherwise the callable's result is discarded and Unit is returned.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * The level of this song, updated whenever a level changes.
     */
    public final LiveData<Level> getLevelBySongName(final String song) {
        LevelDaoImpl dao = (LevelDaoImpl) this.levelDao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM level WHERE song = ?", 1);
        // The single placeholder is bound at position 1, matching the one argument count passed to
        // acquire.
        query.bindString(1, song);
        // Observes only the level table. false means the query runs without a transaction.
        return dao.database.getInvalidationTracker().createLiveData(new String[]{"level"}, false, new QuestionQuery(dao, query));
    }

    /**
     * How many levels the category has, updated whenever a level changes.
     */
    public final LiveData<Integer> observeCategoryLevelCount(final String category) {
        LevelDaoImpl dao = (LevelDaoImpl) this.levelDao;
        // COUNT(song) counts rows with a non-null song and yields 0 for a category with no levels.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(song) FROM level WHERE category = ?", 1);
        query.bindString(1, category);
        return dao.database.getInvalidationTracker().createLiveData(new String[]{"level"}, false, new NullableIntQuery(dao, query));
    }
}
