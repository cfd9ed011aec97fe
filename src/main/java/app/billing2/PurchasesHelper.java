/*
 * Holds the broadcast receiver that turns purchase-update broadcasts into a BillingResult and a
 * purchase list for a PurchasesListener, and unregisters that receiver in destroy. The receiver's
 * registered flag is the shared state. The code that registers the receiver must set it, because
 * destroy only unregisters when the flag is true.
 */
package app.billing2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Holds the PURCHASES_UPDATED receiver that hands purchases to the client's listener. The client
 * registers the receiver when it starts connecting; destroy unregisters it.
 */
public final class PurchasesHelper {

    public final Context context;
    public final PurchasesReceiver receiver;

    public PurchasesHelper(Context context, PurchasesListener listener) {

        this.context = context;
        this.receiver = new PurchasesReceiver(listener);
    }

    public final void destroy() {

        PurchasesReceiver receiver = this.receiver;
        // Checking the flag keeps a second destroy, or a destroy before registration, from calling
        // unregisterReceiver on a receiver that is not registered, which throws
        // IllegalArgumentException.
        if (receiver.registered) {
            this.context.unregisterReceiver(receiver);
            receiver.registered = false;
        } else {
            BillingHelper.logVerbose("BillingBroadcastManager", "Receiver is not registered.");
        }
    }

    public static final class PurchasesReceiver extends BroadcastReceiver {

        public final PurchasesListener listener;
        /**
         * Only destroy, among the code here, clears this flag, and nothing here sets it.
         */
        public boolean registered;

        public PurchasesReceiver(PurchasesListener listener) {

            this.listener = listener;
        }

        @Override public final void onReceive(Context context, Intent intent) {

            // The extras may be null. The helpers then report code 6, an empty message and null
            // purchases.
            Bundle extras = intent.getExtras();
            BillingResult.Builder builder = BillingResult.newBuilder();
            builder.responseCode = BillingHelper.getResponseCodeFromBundle(extras, "BillingBroadcastManager");
            builder.debugMessage = BillingHelper.getDebugMessageFromBundle(extras, "BillingBroadcastManager");
            this.listener.onPurchasesResponse(builder.build(), BillingHelper.extractPurchases(extras));
        }
    }
}
