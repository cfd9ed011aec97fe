/*
 * Reads at most one Level from a prepared query: only the first row is mapped, any further rows
 * are ignored, and an empty result gives null. Column indexes are found by name, list-valued text
 * columns go through the LevelDaoImpl's converters, and integer flags become booleans. The pooled
 * query stays bound to this object and is released only on finalization, so repeated calls reuse
 * it while each call opens and closes its own cursor.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model.Level;

import java.util.List;
import java.util.concurrent.Callable;

public class QuestionQuery implements Callable<Level> {
    public final RoomSQLiteQuery query;

    /**
     * Holds the database to query and the converters for list columns.
     */
    public final LevelDaoImpl database;

    public QuestionQuery(LevelDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public void finalize() {
        // Tying release to finalization keeps the query usable for every call made before this
        // object is collected.
        query.release();
    }

    @Override
    public Level call() {
        // No cursor copy and no cancellation signal are used; the finally block owns closing the
        // cursor.
        final Cursor cursor = DBUtil.query(database.database, query, false, null);
        try {
            // A renamed or missing column makes this throw before the row count is checked, even
            // on an empty result.
            final int cursorIndexOfSong = CursorUtil.getColumnIndexOrThrow(cursor, "song");
            final int cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(cursor, "order");
            final int cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            final int cursorIndexOfEmoji = CursorUtil.getColumnIndexOrThrow(cursor, "emoji");
            final int cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(cursor, "options");
            final int cursorIndexOfRightOption = CursorUtil.getColumnIndexOrThrow(cursor, "right_option");
            final int cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(cursor, "is_locked");
            final int cursorIndexOfPassed = CursorUtil.getColumnIndexOrThrow(cursor, "is_passed");
            final int cursorIndexOfHint5050Hided = CursorUtil.getColumnIndexOrThrow(cursor, "hint_50_to_50_hided");
            final int cursorIndexOfHintUncover = CursorUtil.getColumnIndexOrThrow(cursor, "hint_uncover");
            final int cursorIndexOfHintVote = CursorUtil.getColumnIndexOrThrow(cursor, "hint_vote");
            final int cursorIndexOfIs5050Used = CursorUtil.getColumnIndexOrThrow(cursor, "is_50_to_50_used");
            final int cursorIndexOfIsUncoverUsed = CursorUtil.getColumnIndexOrThrow(cursor, "is_uncover_used");
            final int cursorIndexOfIsVotesUsed = CursorUtil.getColumnIndexOrThrow(cursor, "is_votes_used");
            final Level _result;
            // moveToFirst is false on an empty result, which takes the null branch; when several
            // rows match, the rest are skipped.
            if (cursor.moveToFirst()) {
                final String _tmpSong;
                _tmpSong = cursor.getString(cursorIndexOfSong);
                final int _tmpOrder;
                _tmpOrder = cursor.getInt(cursorIndexOfOrder);
                final String _tmpCategory;
                _tmpCategory = cursor.getString(cursorIndexOfCategory);
                final String _tmpEmoji;
                _tmpEmoji = cursor.getString(cursorIndexOfEmoji);
                final List<String> _tmpOptions;
                final String _tmp;
                _tmp = cursor.getString(cursorIndexOfOptions);
                // The options text is parsed into a list here, once per call.
                _tmpOptions = database.__converters.stringToStringList(_tmp);
                final int _tmpRightOption;
                _tmpRightOption = cursor.getInt(cursorIndexOfRightOption);
                final boolean _tmpLocked;
                final int _tmp_1;
                _tmp_1 = cursor.getInt(cursorIndexOfLocked);
                // Nonzero means true: a stored 1 gives a locked level and a 0 an unlocked one.
                _tmpLocked = _tmp_1 != 0;
                final boolean _tmpPassed;
                final int _tmp_2;
                _tmp_2 = cursor.getInt(cursorIndexOfPassed);
                _tmpPassed = _tmp_2 != 0;
                final List<Integer> _tmpHint5050Hided;
                final String _tmp_3;
                _tmp_3 = cursor.getString(cursorIndexOfHint5050Hided);
                // This column uses the integer-list converter, unlike options, which use the
                // string-list one.
                _tmpHint5050Hided = database.__converters.stringToIntegerList(_tmp_3);
                final List<String> _tmpHintUncover;
                final String _tmp_4;
                _tmp_4 = cursor.getString(cursorIndexOfHintUncover);
                _tmpHintUncover = database.__converters.stringToStringList(_tmp_4);
                final List<Integer> _tmpHintVote;
                final String _tmp_5;
                _tmp_5 = cursor.getString(cursorIndexOfHintVote);
                _tmpHintVote = database.__converters.stringToIntegerList(_tmp_5);
                final boolean _tmpIs5050Used;
                final int _tmp_6;
                _tmp_6 = cursor.getInt(cursorIndexOfIs5050Used);
                _tmpIs5050Used = _tmp_6 != 0;
                final boolean _tmpIsUncoverUsed;
                final int _tmp_7;
                _tmp_7 = cursor.getInt(cursorIndexOfIsUncoverUsed);
                _tmpIsUncoverUsed = _tmp_7 != 0;
                final boolean _tmpIsVotesUsed;
                final int _tmp_8;
                _tmp_8 = cursor.getInt(cursorIndexOfIsVotesUsed);
                _tmpIsVotesUsed = _tmp_8 != 0;
                // Arguments are passed by position in the same order as the column reads above;
                // song, category and emoji are all strings, so a swap would still compile.
                _result = new Level(_tmpSong, _tmpOrder, _tmpCategory, _tmpEmoji, _tmpOptions, _tmpRightOption, _tmpLocked, _tmpPassed, _tmpHint5050Hided, _tmpHintUncover, _tmpHintVote, _tmpIs5050Used, _tmpIsUncoverUsed, _tmpIsVotesUsed);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closed in finally so that a throwing converter does not leak the cursor.
            cursor.close();
        }
    }
}
