/*
 * Runnable that logs an exception from a consume attempt and reports it to the listener as
 * SERVICE_DISCONNECTED along with the purchase token.
 */
package app.billing2;

public final class ConsumeFailureRunnable implements Runnable {

    public final Exception exception;
    public final ConsumeListener listener;
    public final String token;

    public ConsumeFailureRunnable
        (Exception exception, ConsumeListener listener, String token) {

        this.exception = exception;
        this.listener = listener;
        this.token = token;
    }

    @Override public final void run() {

        StringBuilder sb = new StringBuilder(30);
        sb.append("Error consuming purchase; ex: ");
        // Appending the exception uses its toString, so the log shows the exception class and its
        // message.
        sb.append(this.exception);
        String tmp = sb.toString();

        BillingHelper.logWarn("BillingClient", tmp);
        this.listener.onConsumeResponse(BillingResults.SERVICE_DISCONNECTED, this.token);
    }
}
