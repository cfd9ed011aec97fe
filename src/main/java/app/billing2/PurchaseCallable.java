/*
 * Callable that requests a buy intent with extra parameters from the billing service. It passes
 * the stored integer, the app package name, the SKU from details, the token and the extras bundle.
 * All of these values are fixed at construction, and the client's service is read only when call
 * runs on the executor.
 */
package app.billing2;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.billingclient.api.SkuDetails;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class PurchaseCallable implements Callable {

    public final BillingClientImpl billing;
    public final SkuDetails details;
    public final BillingFlowParams params;
    public final String token;
    public final int responseCode;
    public final Bundle extras;

    public PurchaseCallable
        (BillingClientImpl billing, int responseCode, SkuDetails details, String token,
            BillingFlowParams params, Bundle extras) {

        this.billing = billing;
        this.responseCode = responseCode;
        this.details = details;
        this.token = token;
        this.params = params;
        this.extras = extras;
    }

    @Override public final Object call() throws RemoteException {

        BillingClientImpl billing = this.billing;
        IInAppBillingService service = billing.service;
        int responseCode = this.responseCode;
        String appName = billing.context.getPackageName();
        String version = this.details.getSku();
        String token = this.token;
        // params must be non-null, or NullPointerException is thrown here before the service is
        // called; params is not otherwise passed on.
        Objects.requireNonNull(this.params);

       // The fifth argument is always null in this request.
       return service.getBuyIntentExtraParams(responseCode, appName, version,
            token, null, extras);
    }
}
