/*
 * Holds the Room database plus the prepared writes for the user table: an insertion adapter, an
 * update adapter and three shared statements that add to, subtract from or set the hearts column.
 * The Callable classes in this package read these fields to run each write in a transaction.
 * getCurrentUser pairs a pooled query with UserQuery to feed LiveData, and one Converters instance
 * handles dates everywhere.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.convert.Converters;
import app.model.User;

public final class UserDao implements Dao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<User> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<User> updateAdapter;

    public final SharedSQLiteStatement addHeartsStatement;

    public final SharedSQLiteStatement subtractHeartsStatement;

    public final SharedSQLiteStatement setHeartsStatement;

    /**
     * Both adapters here use it, and so do UserQuery and UserQueryAndRelease, for date conversion.
     */
    public final Converters converter = new Converters();

    public UserDao(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<User>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means that inserting a user whose id already exists replaces that row
                // instead of failing.
                return "INSERT OR REPLACE INTO `user` (`id`,`hearts`,`daily_bonus_date`,`registration_date`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                // A null id binds SQL NULL rather than throwing.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                stmt.bindLong(2, value.hearts);
                final Long _tmp;
                // A date the converter maps to null is stored as SQL NULL; otherwise the timestamp
                // goes in as a long.
                _tmp = converter.dateToTimestamp(value.dailyBonusDate);
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp);
                }
                final Long _tmp_1;
                _tmp_1 = converter.dateToTimestamp(value.registrationDate);
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp_1);
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<User>(database) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 4 set the new values and placeholder 5 selects the row by id,
                // so bind fills in the id twice.
                return "UPDATE OR REPLACE `user` SET `id` = ?,`hearts` = ?,`daily_bonus_date` = ?,`registration_date` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                stmt.bindLong(2, value.hearts);
                final Long _tmp;
                _tmp = converter.dateToTimestamp(value.dailyBonusDate);
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp);
                }
                final Long _tmp_1;
                _tmp_1 = converter.dateToTimestamp(value.registrationDate);
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp_1);
                }
                // This is the same id as placeholder 1, so the update targets the row it rewrites.
                if (value.id == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.id);
                }
            }
        };
        this.addHeartsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so the increment applies to every row in the table.
                final String _query = "UPDATE user SET hearts = hearts + ?";
                return _query;
            }
        };
        this.subtractHeartsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE user SET hearts = hearts - ?";
                return _query;
            }
        };
        this.setHeartsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // This is also unconditional: each user row gets the bound value.
                final String _query = "UPDATE user SET hearts = ?";
                return _query;
            }
        };
    }

    /**
     * The stored user, updated whenever the user table changes; null while there is none.
     */
    public LiveData<User> getCurrentUser() {
        // LIMIT 1 means only the first row the database returns is read.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user LIMIT 1", 0);
        // The LiveData reruns UserQuery whenever the user table is invalidated, outside a
        // transaction; the query object is released only when that UserQuery is finalized.
        return database.getInvalidationTracker().createLiveData(new String[]{"user"}, false, new UserQuery(this, query));
    }
}
