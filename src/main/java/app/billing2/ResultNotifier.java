package app.billing2;

/**
 * Runnable that reports SERVICE_TIMEOUT to a consume listener, passing the query's skuType where
 * the purchase token normally goes.
 */
public final class ResultNotifier implements Runnable {

    public final ConsumeListener listener;
    public final QueryParams result;

    public ResultNotifier(ConsumeListener listener, QueryParams result) {

        this.listener = listener;
        this.result = result;
    }

    @Override public final void run() {

        listener.onConsumeResponse(BillingResults.SERVICE_TIMEOUT, result.skuType);
    }
}
