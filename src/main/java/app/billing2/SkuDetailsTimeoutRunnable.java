package app.billing2;

/**
 * Time-out action of the SKU-details query: reports SERVICE_TIMEOUT with no list.
 */
public final class SkuDetailsTimeoutRunnable implements Runnable {

    public final SkuDetailsListener listener;

    public SkuDetailsTimeoutRunnable(SkuDetailsListener listener) {

        this.listener = listener;
    }

    @Override public final void run() {

        this.listener.onSkuDetailsResponse(BillingResults.SERVICE_TIMEOUT, null);
    }
}
