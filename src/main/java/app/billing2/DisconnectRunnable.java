/*
 * Setup timeout action for the service connection. It marks the client disconnected, drops the
 * service stub and posts SERVICE_TIMEOUT to the connection's listener on the main thread.
 */
package app.billing2;

public final class DisconnectRunnable implements Runnable {

    public final BillingClientImpl.ServiceConnectionImpl connection;

    public DisconnectRunnable(BillingClientImpl.ServiceConnectionImpl connection) {

        this.connection = connection;
    }

    @Override public final void run() {

        BillingClientImpl.ServiceConnectionImpl connection = this.connection;
        BillingClientImpl client = connection.outer();

        // The state is reset before notifying, so the listener already sees isReady as false.
        client.connectionState = 0; // disconnected
        client.service = null;

        connection.notifyResult(connection, BillingResults.SERVICE_TIMEOUT);
    }
}
