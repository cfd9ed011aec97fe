/*
 * Callable run on the client's executor that asks the bound billing service for a buy intent. It
 * passes the constant 3 first, then the app's package name, the SKU from details, the stored token
 * and a null final argument.
 */
package app.billing2;

import android.os.RemoteException;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class ConsumePurchaseCallable implements Callable {

    public final BillingClientImpl billing;
    public final SkuDetails details;
    public final String token;

    public ConsumePurchaseCallable
        (BillingClientImpl billing, SkuDetails details, String token) {

        this.billing = billing;
        this.details = details;
        this.token = token;
    }

    @Override public final Object call() throws RemoteException {

        BillingClientImpl client = this.billing;

        // Reads client.service when call runs, so it requires the stub that onServiceConnected
        // stored to still be set.
        return client.service.getBuyIntent(3, client.context.getPackageName(),
            this.details.getSku(), this.token, null);
    }
}
