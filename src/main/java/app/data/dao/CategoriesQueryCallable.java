/*
 * Runs a prepared Room query and turns each result row into a DataCategory, which pairs an
 * optional Category with the row's total column. CategoryDaoImpl supplies the database, and the
 * caller supplies the bound query. The cursor is opened and closed within each call. The query
 * object goes back to Room's pool only when this object is finalized.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import app.model.Category;
import app.model.DataCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CategoriesQueryCallable implements Callable {
    public final CategoryDaoImpl daoImpl;
    public final RoomSQLiteQuery statement;
    public CategoriesQueryCallable(CategoryDaoImpl daoImpl, RoomSQLiteQuery statement) {
        this.daoImpl = daoImpl;
        this.statement = statement;
    }
    @Override
    public void finalize() {
        statement.release();
    }
    @Override
    public Object call() {
        // The cursor is neither copied nor cancellable. The finally block closes it whether the
        // method returns or throws.
        final Cursor _cursor = DBUtil.query(daoImpl.__db, statement, false, null);
        try {
            // Each lookup throws if the result lacks that column, so the SELECT must expose all
            // six names, total included.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
            final int _cursorIndexOfHearts = CursorUtil.getColumnIndexOrThrow(_cursor, "hearts");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
            // The list is presized to the row count, and an empty result yields an empty list
            // rather than null.
            final List<DataCategory> _result = new ArrayList<DataCategory>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DataCategory _item;
                final int _tmpOrder;
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                final Category _tmp;
                // A Category is built only if at least one of its five columns is non-null. If all
                // five are NULL, the row still yields a DataCategory with a null category and its
                // total.
                if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfProgress) && _cursor.isNull(_cursorIndexOfLocked) && _cursor.isNull(_cursorIndexOfHearts))) {
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final int _tmpProgress;
                    _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                    final boolean _tmpLocked;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfLocked);
                    // Any non-zero stored value counts as locked.
                    _tmpLocked = _tmp_1 != 0;
                    final int _tmpHearts;
                    _tmpHearts = _cursor.getInt(_cursorIndexOfHearts);
                    _tmp = new Category(_tmpId,_tmpName,_tmpProgress,_tmpLocked,_tmpHearts);
                } else {
                    _tmp = null;
                }
                _item = new DataCategory(_tmp,_tmpOrder);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
