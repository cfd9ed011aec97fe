/*
 * Receives SKU detail query results and stores them in the local database without blocking the
 * callback. A successful, non-empty response starts a coroutine on the IO dispatcher. That
 * coroutine replaces the stored augmented SKU details through the repository's DAO in one
 * transaction. The handler keeps only the repository reference, and each response gets its own
 * coroutine and scope.
 */
package app.billing;

import app.data.dao.SkuDetailsDao;
import app.data.dao.SkuDetailsDaoImpl;

import app.billing2.BillingResult;
import app.billing2.SkuDetailsListener;
import app.platform.util.AppUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public final class PurchaseUpdateHandler implements SkuDetailsListener {

    public final BillingRepository repository;

    public PurchaseUpdateHandler(BillingRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
        Intrinsics.checkNotNullParameter(result, "billingResult");
        // Only response code 0 with a non-null list leads to a write. Any other code, or a null
        // list, is dropped silently and the stored details stay as they were.
        if (result.responseCode == 0) {
            if (list != null) {
                // Each callback gets a fresh Job and scope on the IO dispatcher. launch returns
                // immediately, so the billing callback thread never waits for the database.
                CompletableJob job = JobKt.Job(null);
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(job.plus(dispatcher)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SkuSaveCoroutine(list, null, this));
            }
        }
    }

    /**
     * Coroutine body that writes one SKU list. It holds the list and the handler, and reaches the
     * database through the handler's repository.
     */
    public static final class SkuSaveCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        public CoroutineScope scope;
        public final List list;
        public final PurchaseUpdateHandler handler;

        public SkuSaveCoroutine(List list, Continuation completion, PurchaseUpdateHandler handler) {
            super(2, completion);
            this.list = list;
            this.handler = handler;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            SkuSaveCoroutine coroutine = new SkuSaveCoroutine(list, completion, handler);
            coroutine.scope = (CoroutineScope) value;
            return (Continuation<Unit>) (Continuation) coroutine;
        }

        @Override
        public final Object invoke(CoroutineScope value, Continuation<? super Unit> arg) {
            Unit unit = Unit.INSTANCE;
            Continuation completion = (Continuation) arg;
            Intrinsics.checkNotNullParameter(completion, "completion");
            List skuList = list;
            ResultKt.throwOnFailure(unit);
            SkuDetailsDao dao = BillingRepository.getAppDatabase(handler.repository).augmentedSkuDetailsDao();
            Intrinsics.checkNotNullExpressionValue(skuList, "it");
            SkuDetailsDaoImpl daoImpl = (SkuDetailsDaoImpl) dao;
            // The list is written inside a single database transaction.
            daoImpl.__db.beginTransaction();
            try {
                AppUtils.replaceAugmentedSkuDetails(daoImpl, skuList);
                // The transaction is marked successful only after the replacement returns. If
                // replaceAugmentedSkuDetails throws, endTransaction runs unmarked and the change
                // is rolled back.
                daoImpl.__db.setTransactionSuccessful();
            } finally {
                daoImpl.__db.endTransaction();
            }
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // If the coroutine was resumed with a failure, it is rethrown here before any database
            // work starts.
            ResultKt.throwOnFailure(result);
            SkuDetailsDao dao = BillingRepository.getAppDatabase(this.handler.repository).augmentedSkuDetailsDao();
            List skuList = list;
            Intrinsics.checkNotNullExpressionValue(skuList, "it");
            SkuDetailsDaoImpl daoImpl = (SkuDetailsDaoImpl) dao;
            // Same all-or-nothing write as invoke: the table ends up holding either the whole new
            // list or its previous contents.
            daoImpl.__db.beginTransaction();
            try {
                AppUtils.replaceAugmentedSkuDetails(daoImpl, skuList);
                daoImpl.__db.setTransactionSuccessful();
            } finally {
                daoImpl.__db.endTransaction();
            }
            return Unit.INSTANCE;
        }
    }
}
