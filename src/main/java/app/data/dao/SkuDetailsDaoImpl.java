package app.data.dao;

import app.model.AugmentedSkuDetails;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SkuDetailsDaoImpl implements SkuDetailsDao {
  public final e.u.j_2 __db;

  public final e.u.e_2<AugmentedSkuDetails> __insertionAdapterOfAugmentedSkuDetails;

  public SkuDetailsDaoImpl(final e.u.j_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfAugmentedSkuDetails = new e.u.e_2<AugmentedSkuDetails>(__db) {
      @Override
      public String b() {
        // A row that conflicts on a unique constraint is replaced rather than rejected.
        return "INSERT OR REPLACE INTO `augmented_sku_details` (`sku`,`type`,`price`,`title`,`description`,`originalJson`,`heartsCount`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void d(final e.w.a.f.f_2 stmt, final AugmentedSkuDetails value) {
        if (value.sku == null) {
          stmt.e.bindNull(1);
        } else {
          stmt.e.bindString(1, value.sku);
        }
        if (value.type == null) {
          stmt.e.bindNull(2);
        } else {
          stmt.e.bindString(2, value.type);
        }
        if (value.price == null) {
          stmt.e.bindNull(3);
        } else {
          stmt.e.bindString(3, value.price);
        }
        if (value.title == null) {
          stmt.e.bindNull(4);
        } else {
          stmt.e.bindString(4, value.title);
        }
        if (value.description == null) {
          stmt.e.bindNull(5);
        } else {
          stmt.e.bindString(5, value.description);
        }
        if (value.originalJson == null) {
          stmt.e.bindNull(6);
        } else {
          stmt.e.bindString(6, value.originalJson);
        }
        stmt.e.bindLong(7, value.heartsCount);
      }
    };
  }
}
