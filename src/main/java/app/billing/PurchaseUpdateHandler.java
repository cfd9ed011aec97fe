package app.billing;

import app.data.dao.SkuDetailsDao;
import app.data.dao.SkuDetailsDaoImpl;

import c.a.b0;
import c.a.j1;
import c.a.m0;
import c.a.r;
import c.a.z;

import com.android.billingclient.api.SkuDetails;

import app.billing2.i_2;

import j.k_2;
import j.m.j.a.h_2;
import j.o.b.p;
import j.o.c.g_2;

import java.util.List;

/**
 * Receives a billing result with SKU details and stores those details in the app database from a
 * coroutine, not on the calling thread.
 */
public final class PurchaseUpdateHandler implements i_2 {

    public final BillingRepository repository;

    public PurchaseUpdateHandler(BillingRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void a(g.a.a.a.e_2 result, List<SkuDetails> list) {
        g_2.e(result, "billingResult");
        // A write happens only for result code 0 with a non-null list. Any other code, or a null
        // list, returns without touching the database.
        if (result.a == 0) {
            if (list != null) {
                // Each callback builds its own job, so saves started by separate callbacks do not
                // share a parent.
                r job = g.b.b.d.a.b(null, 1, null);
                z dispatcher = m0.b_3;
                g.b.b.d.a.H(g.b.b.d.a.a(j.m.f_2.a.a_2.d((j1) job, dispatcher)), null, null, new SkuSaveCoroutine(list, null, this), 3, null);
            }
        }
    }

    /**
     * Coroutine that writes the captured list. It keeps the list and handler so that a copy can be
     * bound to a new completion.
     */
    public static final class SkuSaveCoroutine extends h_2 implements p<b0, j.m.d_2<? super k_2>, Object> {
        public b0 scope;
        public final List list;
        public final PurchaseUpdateHandler handler;

        public SkuSaveCoroutine(List list, j.m.d_2 completion, PurchaseUpdateHandler handler) {
            super(2, completion);
            this.list = list;
            this.handler = handler;
        }

        @Override
        public final j.m.d_2<k_2> a(Object value, j.m.d_2<?> completion) {
            g_2.e(completion, "completion");
            // Builds a new instance for the given completion with the same list and handler, and
            // records the value as its scope.
            SkuSaveCoroutine coroutine = new SkuSaveCoroutine(list, completion, handler);
            coroutine.scope = (b0) value;
            return (j.m.d_2<k_2>) (j.m.d_2) coroutine;
        }

        @Override
        public final Object e(Object value, Object arg) {
            k_2 unit = k_2.a;
            j.m.d_2 completion = (j.m.d_2) arg;
            g_2.e(completion, "completion");
            List skuList = list;
            g.b.b.d.a.h0(unit);
            SkuDetailsDao dao = BillingRepository.getAppDatabase(handler.repository).augmentedSkuDetailsDao();
            g_2.d(skuList, "it");
            SkuDetailsDaoImpl daoImpl = (SkuDetailsDaoImpl) dao;
            // The list is written inside a single database transaction.
            daoImpl.database.c();
            try {
                e.y.f_2.z(daoImpl, skuList);
                daoImpl.database.l();
            } finally {
                // Reached even when the write throws, so the transaction opened above is always
                // ended.
                daoImpl.database.g();
            }
            return unit;
        }

        @Override
        public final Object j(Object result) {
            g.b.b.d.a.h0(result);
            SkuDetailsDao dao = BillingRepository.getAppDatabase(this.handler.repository).augmentedSkuDetailsDao();
            List skuList = list;
            g_2.d(skuList, "it");
            SkuDetailsDaoImpl daoImpl = (SkuDetailsDaoImpl) dao;
            // Same start, write and end-in-finally sequence as in e().
            daoImpl.database.c();
            try {
                e.y.f_2.z(daoImpl, skuList);
                daoImpl.database.l();
            } finally {
                daoImpl.database.g();
            }
            return k_2.a;
        }
    }
}
