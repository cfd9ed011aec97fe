/*
 * Runnable that logs a successful consume, then forwards the stored result and purchase token to
 * the consume listener on the thread that runs it.
 */
package app.billing2;

public final class ConsumeSuccessRunnable implements Runnable {

    public final ConsumeListener listener;
    public final BillingResult result;
    public final String token;

    public ConsumeSuccessRunnable
        (ConsumeListener listener, BillingResult result, String token) {

        this.listener = listener;
        this.result = result;
        this.token = token;
    }

    @Override public final void run() {

        BillingHelper.logVerbose("BillingClient", "Successfully consumed purchase.");

        this.listener.onConsumeResponse(this.result, this.token);
    }
}
