/*
 * Holds the Room database and one insertion adapter for the augmented_sku_details table. The
 * adapter writes all seven fields of an AugmentedSkuDetails, replacing any row that conflicts on a
 * unique key. Its bind order must follow the column list in the INSERT.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.model.AugmentedSkuDetails;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SkuDetailsDaoImpl implements SkuDetailsDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<AugmentedSkuDetails> __insertionAdapterOfAugmentedSkuDetails;

  public SkuDetailsDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAugmentedSkuDetails = new EntityInsertionAdapter<AugmentedSkuDetails>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a repeated insert for a conflicting key overwrite the old row instead
        // of failing.
        return "INSERT OR REPLACE INTO `augmented_sku_details` (`sku`,`type`,`price`,`title`,`description`,`originalJson`,`heartsCount`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final AugmentedSkuDetails value) {
        // Each string field binds NULL when absent, so the table's NOT NULL rules decide whether
        // such a row is accepted.
        if (value.sku == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.sku);
        }
        if (value.type == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.type);
        }
        if (value.price == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.price);
        }
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        if (value.description == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.description);
        }
        if (value.originalJson == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.originalJson);
        }
        // heartsCount is a primitive and is always bound as a number.
        stmt.bindLong(7, value.heartsCount);
      }
    };
  }
}
