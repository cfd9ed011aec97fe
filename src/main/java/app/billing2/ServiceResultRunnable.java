package app.billing2;

/**
 * Runnable, posted to the main thread, that delivers a service result to the connection's current
 * listener while holding the connection lock.
 */
public final class ServiceResultRunnable implements Runnable {

    public final BillingClientImpl.ServiceConnectionImpl connection;
    public final BillingResult result;

    public ServiceResultRunnable
        (BillingClientImpl.ServiceConnectionImpl connection, BillingResult result) {

        this.connection = connection;
        this.result = result;
    }

    @Override public final void run() {

        synchronized (this.connection.lock) {

            BillingListener listener = this.connection.listener;

            // With no listener set, the result is dropped without notice.
            if (listener != null) {

                listener.onResult(this.result);
            }
        }
    }
}
