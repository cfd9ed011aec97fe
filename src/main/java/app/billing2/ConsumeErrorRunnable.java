/*
 * Runnable that logs a failed consume together with its response code, then passes the stored
 * result and token to the consume listener on whichever thread runs it.
 */
package app.billing2;

public final class ConsumeErrorRunnable implements Runnable {

    public final int responseCode;
    public final ConsumeListener listener;
    public final BillingResult result;
    public final String token;

    public ConsumeErrorRunnable
        (int responseCode, ConsumeListener listener, BillingResult result, String token) {

        this.responseCode = responseCode;
        this.listener = listener;
        this.result = result;
        this.token = token;
    }

    @Override public final void run() {

        int code = this.responseCode;
        // 63 is only the builder's starting capacity; longer text still fits because the builder
        // grows as needed.
        StringBuilder sb = new StringBuilder(63);
        sb.append("Error consuming purchase with token. Response code: ");
        sb.append(code);
        String tmp = sb.toString();

        BillingHelper.logWarn("BillingClient", tmp);

        this.listener.onConsumeResponse(this.result, this.token);
    }
}
