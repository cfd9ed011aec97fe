package app.billing;

import androidx.lifecycle.LiveData;

import app.data.dao.SkuDetailsCallable;
import app.data.dao.SkuDetailsDaoImpl;
import app.model.AugmentedSkuDetails;
import app.ralvatix.play.db.AppDatabase;

import e.u.r;

import j.o.c.h_2;

import java.util.List;

/**
 * Supplies a LiveData of every row in augmented_sku_details. The repository's database is created
 * on first use.
 */
public final class SkuListSupplier extends h_2 implements j.o.b.a<LiveData<List<? extends AugmentedSkuDetails>>> {
    public SkuListSupplier(BillingRepository owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object a() {
        BillingRepository owner = this.owner;
        // Reuses the repository's database when it already holds one.
        if (owner.appDatabase == null) {
            owner.appDatabase = AppDatabase.companion.getInstance(owner.application);
        }
        SkuDetailsDaoImpl dao = (SkuDetailsDaoImpl) BillingRepository.getAppDatabase(this.owner).augmentedSkuDetailsDao();
        r query = r.l("SELECT * FROM augmented_sku_details", 0);
        return dao.database.e_3.b(new String[]{"augmented_sku_details"}, false, new SkuDetailsCallable(dao, query));
    }

    public final BillingRepository owner;
}
