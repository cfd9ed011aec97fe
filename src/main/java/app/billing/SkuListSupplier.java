/*
 * Builds the observable list of stored augmented SKU details for a billing repository. On first
 * use it fills in the repository's database if that is still unset, then asks Room for LiveData
 * over the whole augmented_sku_details table.
 */
package app.billing;

import androidx.lifecycle.LiveData;

import app.data.dao.SkuDetailsCallable;
import app.data.dao.SkuDetailsDaoImpl;
import app.model.AugmentedSkuDetails;
import app.ralvatix.play.db.AppDatabase;

import androidx.room.RoomSQLiteQuery;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class SkuListSupplier extends Lambda<LiveData<List<? extends AugmentedSkuDetails>>> implements Function0<LiveData<List<? extends AugmentedSkuDetails>>> {
    public SkuListSupplier(BillingRepository owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public LiveData<List<? extends AugmentedSkuDetails>> invoke() {
        BillingRepository owner = this.owner;
        // Fills in the repository's database when it is missing, so the DAO lookup below has a
        // database to read from.
        if (owner.appDatabase == null) {
            owner.appDatabase = AppDatabase.companion.getInstance(owner.application);
        }
        SkuDetailsDaoImpl dao = (SkuDetailsDaoImpl) BillingRepository.getAppDatabase(this.owner).augmentedSkuDetailsDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM augmented_sku_details", 0);
        // The LiveData re-runs the select whenever augmented_sku_details is invalidated. false
        // means the query runs outside a transaction.
        return dao.__db.getInvalidationTracker().createLiveData(new String[]{"augmented_sku_details"}, false, new SkuDetailsCallable(dao, query));
    }

    public final BillingRepository owner;
}
