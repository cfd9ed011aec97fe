/*
 * Rewrites the stored User row whose id matches the given user's id, through the UserDao's update
 * adapter inside a transaction. When nothing matches, no row changes and the call still returns
 * Unit.
 */
package app.data.dao;

import app.model.User;

import kotlin.Unit;

import java.io.IOException;
import java.util.concurrent.Callable;

public class UpdateUserCall implements Callable<Unit> {
    public final User user;

    public final UserDao dao;

    public UpdateUserCall(UserDao dao, User user) {
        this.dao = dao;
        this.user = user;
    }

    @Override
    public Unit call() throws IOException {
        dao.database.beginTransaction();
        try {
            dao.updateAdapter.handle(user);
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
