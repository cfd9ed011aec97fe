/*
 * A task that sends one consume request to the client's bound billing service and turns the
 * outcome into exactly one runnable, which it hands to postToMainThread. A code of 0 selects the
 * success runnable, any other code the error runnable, and a thrown exception the failure
 * runnable.
 */
package app.billing2;

import java.util.concurrent.Callable;

/**
 * Consumes the purchase whose token params.skuType holds; the outcome reaches the listener on the
 * main thread through ConsumeSuccessRunnable, ConsumeErrorRunnable or ConsumeFailureRunnable.
 */
public final class ConsumeCallable implements Callable<Object> {

    public final BillingClientImpl client;
    public final QueryParams params;
    public final ConsumeListener listener;

    public ConsumeCallable(BillingClientImpl client, QueryParams params, ConsumeListener listener) {

        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override public final Object call() {

        BillingClientImpl client = this.client;
        String token = this.params.skuType;
        try {
            BillingHelper.logVerbose("BillingClient", "Consuming purchase with token: " + token);
            // The call uses API version 3 and the app's own package. The service returns a bare
            // int code, so the result built from it carries no debug message.
            int responseCode = client.service.consumePurchase(3, client.context.getPackageName(), token);
            BillingResult.Builder builder = BillingResult.newBuilder();
            builder.responseCode = responseCode;
            BillingResult result = builder.build();
            if (responseCode == 0) {
                client.postToMainThread(new ConsumeSuccessRunnable(this.listener, result, token));
            } else {
                client.postToMainThread(new ConsumeErrorRunnable(responseCode, this.listener, result, token));
            }
        } catch (Exception e) {
            // Any exception, including a RemoteException or a NullPointerException from a null
            // service, is caught here, so a runnable carrying the token is still posted.
            client.postToMainThread(new ConsumeFailureRunnable(e, this.listener, token));
        }
        // Every path returns null, and the Callable's result carries nothing.
        return null;
    }
}
