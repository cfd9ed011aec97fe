/*
 * Holds the Room database, a Converters instance and two statements for the level table. One
 * rewrites a full row keyed by song; the other returns every level to its starting state. List
 * fields are flattened to strings by Converters before binding. UpdateLevelCallable and
 * ResetLevelsCallable run these statements inside transactions.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.data.convert.Converters;
import app.model.Level;


@SuppressWarnings({"unchecked", "deprecation"})
public final class LevelDaoImpl implements LevelDao {
  public final RoomDatabase database;

  public final Converters __converters = new Converters();

  public final SharedSQLiteStatement resetLevelsQuery;

  public final EntityDeletionOrUpdateAdapter<Level> __updateAdapterOfLevel;

  public LevelDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.__updateAdapterOfLevel = new EntityDeletionOrUpdateAdapter<Level>(__db) {
      @Override
      public String createQuery() {
        // Fourteen columns are set, and song is bound again at index 15 as the key, so only the
        // row with that song changes. A null song binds NULL and matches nothing.
        return "UPDATE OR REPLACE `level` SET `song` = ?,`order` = ?,`category` = ?,`emoji` = ?,`options` = ?,`right_option` = ?,`is_locked` = ?,`is_passed` = ?,`hint_50_to_50_hided` = ?,`hint_uncover` = ?,`hint_vote` = ?,`is_50_to_50_used` = ?,`is_uncover_used` = ?,`is_votes_used` = ? WHERE `song` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Level value) {
        if (value.song == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.song);
        }
        stmt.bindLong(2, value.order);
        if (value.category == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.category);
        }
        if (value.emoji == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.emoji);
        }
        // A null result from a converter is bound as NULL, not as a string.
        final String _tmp = __converters.stringListToString(value.options);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindLong(6, value.rightOption);
        // Each boolean is stored as 1 or 0.
        final int _tmp_1 = value.locked ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2 = value.passed ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        // Integer lists use integerListToString, string lists use stringListToString, and the two
        // must match how the columns are read back.
        final String _tmp_3 = __converters.integerListToString(value.hint50to50Hided);
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        final String _tmp_4 = __converters.stringListToString(value.hintUncover);
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        final String _tmp_5 = __converters.integerListToString(value.hintVote);
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_5);
        }
        final int _tmp_6 = value.is50to50Used ? 1 : 0;
        stmt.bindLong(12, _tmp_6);
        final int _tmp_7 = value.isUncoverUsed ? 1 : 0;
        stmt.bindLong(13, _tmp_7);
        final int _tmp_8 = value.isVotesUsed ? 1 : 0;
        stmt.bindLong(14, _tmp_8);
        if (value.song == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.song);
        }
      }
    };
    this.resetLevelsQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Levels with order below 3 are unlocked and all others locked: order 2 gives is_locked 0,
        // order 3 gives 1. The passed and used flags become 0 and hint_50_to_50_hided becomes an
        // empty string. options, hint_uncover, hint_vote and the content columns are left as they
        // are.
        final String _query = "UPDATE level SET is_locked = CASE WHEN `order` < 3 THEN 0 ELSE 1 END, is_passed = 0, hint_50_to_50_hided = '', is_50_to_50_used = 0, is_uncover_used = 0, is_votes_used = 0";
        return _query;
      }
    };
  }
}
