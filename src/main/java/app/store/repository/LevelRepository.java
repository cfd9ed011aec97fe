package app.store.repository;

import app.data.dao.LevelDao;
import app.data.dao.LevelDaoImpl;
import app.data.dao.UpdateLevelCallable;
import app.model.Level;

import j.k_2;
import j.m.d_2;
import j.o.c.e_2;
import j.o.c.g_2;

/**
 * Follows the same single-instance rule: the first DAO passed is kept for the life of the process.
 */
public final class LevelRepository {

    public static final Companion Companion = new Companion(null);

    public static volatile LevelRepository instance;
    public final LevelDao levelDao;

    public static final class Companion {
        public Companion(e_2 marker) {
        }

        public final LevelRepository getInstance(final LevelDao levelDao) {
            g_2.e(levelDao, "levelDao");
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

    public LevelRepository(final LevelDao levelDao, e_2 marker) {
        this.levelDao = levelDao;
    }

    /**
     * Returns the suspension marker when the work suspends, so the caller resumes later. Otherwise
     * it returns the unit value and drops the callable's result.
     */
    public final Object insertLevel(final Level level, final d_2<? super k_2> continuation) {
        LevelDaoImpl dao = (LevelDaoImpl) this.levelDao;
        final Object result = e.u.b.a(dao.database, true, new UpdateLevelCallable(dao, level), continuation);
        // Identity comparison against the shared marker object.
        if (result == j.m.i.a.COROUTINE_SUSPENDED) {
            return result;
        }
        return k_2.a;
    }
}
