/*
 * Gives access to stored user data through a single shared repository built around a user DAO.
 * getInstance creates it once with double-checked locking. getUser and updateUserLevel run Room
 * work as coroutine calls on that DAO's database: a non-transactional read of one user row, and a
 * transactional update that takes a number.
 */
package app.store.repository;

import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import app.data.dao.Dao;
import app.data.dao.SubtractHeartsCall;
import app.data.dao.UserDao;
import app.data.dao.UserQueryAndRelease;
import app.model.User;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * This class allows to obtain user data.
 */
public final class UserRepository {
    public static final Companion Companion = new Companion(null);
    public static volatile UserRepository instance;
    /**
     * Stored with the general Dao type, but every use below casts it to UserDao. A DAO of any
     * other type fails with ClassCastException on first use, not at construction.
     */
    public final Dao userDao;

    /**
     * Holds the single instance of {@link UserRepository}.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * The first DAO passed wins. Later calls get the existing repository and their argument is
         * only null-checked.
         */
        public final UserRepository getInstance(final Dao userDao) {
            Intrinsics.checkNotNullParameter(userDao, "userDao");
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

    public UserRepository(final Dao userDao, DefaultConstructorMarker marker) {
        this.userDao = userDao;
    }

    public final UserDao userDao() {
        return (UserDao) this.userDao;
    }

    /**
     * Reads the first stored user.
     */
    public final Object getUser(final Continuation<? super User> continuation) {
        UserDao dao = (UserDao) this.userDao;
        // LIMIT 1 keeps at most one row. The read passes false, so it runs outside a transaction.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user LIMIT 1", 0);
        return CoroutinesRoom.execute(dao.database, false, new UserQueryAndRelease(dao, query), continuation);
    }

    public final Object updateUserLevel(final int newBank, final Continuation<? super Unit> continuation) {
        UserDao dao = (UserDao) this.userDao;
        // newBank is handed to SubtractHeartsCall, which runs inside a transaction.
        final Object result = CoroutinesRoom.execute(dao.database, true, new SubtractHeartsCall(dao, newBank), continuation);
        // The suspension marker is passed through unchanged. Otherwise the callable's result is
        // discarded and Unit is returned.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
