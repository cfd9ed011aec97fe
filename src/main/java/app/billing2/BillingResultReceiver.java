package app.billing2;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Gets the result of the purchase flow back from ProxyBillingActivity (its "result_receiver") and
 * hands it with the purchases to the client's purchases listener.
 */
public final class BillingResultReceiver extends ResultReceiver {

    public final BillingClientImpl client;

    public BillingResultReceiver(BillingClientImpl client, Handler handler) {

        super(handler);
        this.client = client;
    }

    @Override public final void onReceiveResult(int resultCode, Bundle resultData) {

        PurchasesListener listener = this.client.serviceHelper.receiver.listener;
        if (listener == null) {
            BillingHelper.logWarn("BillingClient", "PurchasesUpdatedListener is null - no way to return the response.");
            return;
        }
        BillingResult.Builder builder = BillingResult.newBuilder();
        builder.responseCode = resultCode;
        builder.debugMessage = BillingHelper.getDebugMessageFromBundle(resultData, "BillingClient");
        listener.onPurchasesResponse(builder.build(), BillingHelper.extractPurchases(resultData));
    }
}
