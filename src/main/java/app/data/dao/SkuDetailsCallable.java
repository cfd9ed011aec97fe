/*
 * Runs a prepared Room query and maps every row to an AugmentedSkuDetails built from seven
 * columns. SkuDetailsDaoImpl provides the database, and the caller provides the bound query. The
 * cursor lives only for one call. The query object is returned to Room's pool when this object is
 * finalized, so it can be reused by repeated calls until then.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import app.model.AugmentedSkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SkuDetailsCallable implements Callable {
    public final SkuDetailsDaoImpl daoImpl;
    public final RoomSQLiteQuery statement;
    public SkuDetailsCallable(SkuDetailsDaoImpl daoImpl, RoomSQLiteQuery statement) {
        this.daoImpl = daoImpl;
        this.statement = statement;
    }
    @Override
    public void finalize() {
        // Runs only on garbage collection, not after each call.
        statement.release();
    }
    @Override
    public Object call() {
        // Reads the rows directly without copying the cursor or passing a cancellation signal. The
        // finally block closes the cursor on both return and exception.
        final Cursor _cursor = DBUtil.query(daoImpl.__db, statement, false, null);
        try {
            // Each lookup throws if the query result lacks the named column, so the SELECT must
            // return all seven.
            final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfOriginalJson = CursorUtil.getColumnIndexOrThrow(_cursor, "originalJson");
            final int _cursorIndexOfHeartsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "heartsCount");
            // Presized to the row count; no rows gives an empty list.
            final List<AugmentedSkuDetails> _result = new ArrayList<AugmentedSkuDetails>(_cursor.getCount());
            // Unlike the category query, there is no all-null check: every row produces an item,
            // and a NULL string column is passed through as read.
            while (_cursor.moveToNext()) {
                final AugmentedSkuDetails _item;
                final String _tmpSku;
                _tmpSku = _cursor.getString(_cursorIndexOfSku);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpPrice;
                _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final String _tmpOriginalJson;
                _tmpOriginalJson = _cursor.getString(_cursorIndexOfOriginalJson);
                final int _tmpHeartsCount;
                _tmpHeartsCount = _cursor.getInt(_cursorIndexOfHeartsCount);
                _item = new AugmentedSkuDetails(_tmpSku,_tmpType,_tmpPrice,_tmpTitle,_tmpDescription,_tmpOriginalJson,_tmpHeartsCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
