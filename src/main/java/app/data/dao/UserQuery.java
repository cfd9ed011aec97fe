/*
 * Maps the first row of a user query to a User, or returns null when there is none. Columns are
 * found by name, and each nullable timestamp column is read as a Long or null before the UserDao's
 * converter turns it into a Date. The pooled query stays bound to this instance until
 * finalization, so the LiveData from UserDao.getCurrentUser can run it again on each change.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model.User;

import java.util.Date;
import java.util.concurrent.Callable;

public class UserQuery implements Callable<User> {
    public final RoomSQLiteQuery query;

    public final UserDao dao;

    public UserQuery(UserDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public void finalize() {
        // Release waits for finalization because call may run many times.
        query.release();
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
            // An empty table takes the null branch, which LiveData observers receive as no user.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final int _tmpHearts;
                _tmpHearts = _cursor.getInt(_cursorIndexOfHearts);
                final Long _tmp;
                // Checking isNull first passes null, not a number, to the converter for a missing
                // date.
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
            _cursor.close();
        }
    }
}
