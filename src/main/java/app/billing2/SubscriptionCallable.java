/*
 * Callable that asks the billing service for an intent replacing subscription SKUs. The request's
 * skuType is passed as the one-item list of old SKUs, and the SKU from details is passed as the
 * new one.
 */
package app.billing2;

import android.os.RemoteException;

import com.android.billingclient.api.SkuDetails;

import java.util.Arrays;
import java.util.concurrent.Callable;

public final class SubscriptionCallable implements Callable {

    @Override public final Object call() throws RemoteException {

        BillingClientImpl client = this.client;
        // Reads client.service when call runs on the executor, so the service must still be
        // connected at that moment.
        return client.service.getBuyIntentToReplaceSkus(5, client.context.getPackageName(), Arrays.asList(new String[]{request.skuType}),
            details.getSku(), "subs", null);
    }

    public SubscriptionCallable
        (BillingClientImpl client, BillingFlowParams request, SkuDetails details) {

        this.client = client;
        this.request = request;
        this.details = details;
    }

    public final BillingClientImpl client;
    public final BillingFlowParams request;
    public final SkuDetails details;
}
