/*
 * Maps the first row of a user query to a User, or returns null when no row exists, and then
 * releases the query to its pool, so an instance supports one call. Columns are located by name,
 * and each timestamp column is read as a nullable Long that the UserDao's converter turns into a
 * Date.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model.User;

import java.util.Date;
import java.util.concurrent.Callable;

public class UserQueryAndRelease implements Callable<User> {
    public final RoomSQLiteQuery query;

    public final UserDao dao;

    public UserQueryAndRelease(UserDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public User call() {
        final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfHearts = CursorUtil.getColumnIndexOrThrow(_cursor, "hearts");
            final int _cursorIndexOfDailyBonusDate = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_bonus_date");
            final int _cursorIndexOfRegistrationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "registration_date");
            final User _result;
            // Only the first row is mapped; any further rows are ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final int _tmpHearts;
                _tmpHearts = _cursor.getInt(_cursorIndexOfHearts);
                final Long _tmp;
                // isNull is checked first so that a missing date reaches the converter as null
                // rather than as a number.
                if (_cursor.isNull(_cursorIndexOfDailyBonusDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfDailyBonusDate);
                }
                final Date _tmpDailyBonusDate;
                _tmpDailyBonusDate = dao.converter.timestampToDate(_tmp);
                final Date _tmpRegistrationDate;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfRegistrationDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfRegistrationDate);
                }
                _tmpRegistrationDate = dao.converter.timestampToDate(_tmp_1);
                _result = new User(_tmpId,_tmpHearts,_tmpDailyBonusDate,_tmpRegistrationDate);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor closes before the query is released, on every exit path including thrown
            // exceptions.
            _cursor.close();
            // Once released, the query may be reused by another caller, so this instance must not
            // run again.
            query.release();
        }
    }
}
