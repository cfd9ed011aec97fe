package app.store.repository;

import app.data.dao.Dao;
import app.data.dao.SubtractHeartsCall;
import app.data.dao.UserDao;
import app.data.dao.UserQueryAndRelease;
import app.model.User;

import j.k_2;
import j.m.d_2;
import j.o.c.e_2;
import j.o.c.g_2;

/**
 * This class allows to obtain user data.
 */
public final class UserRepository {
    public static final Companion Companion = new Companion(null);
    /**
     * volatile, so a reader outside the lock sees a fully constructed instance.
     */
    public static volatile UserRepository instance;
    public final Dao userDao;

    /**
     * Holds the single instance of {@link UserRepository}.
     */
    public static final class Companion {
        public Companion(e_2 marker) {
        }

        /**
         * The first DAO passed is kept. Later arguments are ignored once the instance exists.
         */
        public final UserRepository getInstance(final Dao userDao) {
            g_2.e(userDao, "userDao");
            UserRepository localInstance = instance;
            if (localInstance == null) {
                synchronized (this) {
                    localInstance = instance;
                    if (localInstance == null) {
                        localInstance = new UserRepository(userDao, null);
                        instance = localInstance;
                    }
                }
            }
            return localInstance;
        }
    }

    public UserRepository(final Dao userDao, e_2 marker) {
        this.userDao = userDao;
    }

    /**
     * Reads the first stored user.
     */
    public final Object getUser(final d_2<? super User> continuation) {
        // The field is declared as Dao, so any implementation other than UserDao fails here with
        // ClassCastException.
        UserDao dao = (UserDao) this.userDao;
        e.u.r query = e.u.r.l("SELECT * FROM user LIMIT 1", 0);
        return e.u.b.a(dao.database, false, new UserQueryAndRelease(dao, query), continuation);
    }

    /**
     * Passes newBank to SubtractHeartsCall. Returns the suspension marker if the work suspends,
     * otherwise the unit value.
     */
    public final Object updateUserLevel(final int newBank, final d_2<? super k_2> continuation) {
        UserDao dao = (UserDao) this.userDao;
        final Object result = e.u.b.a(dao.database, true, new SubtractHeartsCall(dao, newBank), continuation);
        if (result == j.m.i.a.COROUTINE_SUSPENDED) {
            return result;
        }
        return k_2.a;
    }
}
