/*
 * Runs a prepared query against the LevelDaoImpl's database and reads the first column of the
 * first row as an Integer. It gives null both when no row comes back and when that cell is SQL
 * NULL.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public class NullableIntQuery implements Callable<Integer> {
    public final RoomSQLiteQuery query;

    public final LevelDaoImpl database;

    public NullableIntQuery(LevelDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public void finalize() {
        // The pooled query is given back only when this object is finalized, so it stays usable
        // across repeated calls.
        query.release();
    }

    @Override
    public Integer call() {
        final Cursor cursor = DBUtil.query(database.database, query, false, null);
        try {
            final Integer _result;
            if (cursor.moveToFirst()) {
                final Integer _tmp;
                if (cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getInt(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            cursor.close();
        }
    }
}
