/*
 * Writes one User row through the UserDao's insertion adapter inside a transaction, so the INSERT
 * OR REPLACE either commits whole or rolls back when the adapter throws.
 */
package app.data.dao;

import app.model.User;

import kotlin.Unit;

import java.util.concurrent.Callable;

public class InsertUserCall implements Callable<Unit> {
    public final User user;

    public final UserDao dao;

    public InsertUserCall(UserDao dao, User user) {
        this.dao = dao;
        this.user = user;
    }

    @Override
    public Unit call() {
        dao.database.beginTransaction();
        try {
            dao.insertionAdapter.insert(user);
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
