/*
 * Runs once the binder is connected. It probes API versions from newest to oldest, stores the
 * outcome on the client as feature flags and a connection state, and passes a single result to the
 * connection's notifyResult. An exception during probing marks the client disconnected and drops
 * its service.
 */
package app.billing2;

import java.util.concurrent.Callable;

/**
 * Setup after the service connects: asks the service which API versions it supports for
 * subscriptions and in-app items, records the features, and reports OK or BILLING_UNAVAILABLE.
 */
public final class ServiceSetupCallable implements Callable<Object> {

    public final BillingClientImpl.ServiceConnectionImpl connection;

    public ServiceSetupCallable(BillingClientImpl.ServiceConnectionImpl connection) {

        this.connection = connection;
    }

    @Override public final Object call() {

        BillingClientImpl.ServiceConnectionImpl connection = this.connection;
        // An ended connection (listener cleared) runs no setup.
        synchronized (connection.lock) {
            if (connection.listener == null) {
                return null;
            }
        }
        BillingClientImpl client = connection.outer();
        String packageName = client.context.getPackageName();
        int responseCode = 3; // BILLING_UNAVAILABLE
        try {
            int subsVersion = 0;
            // The first version, counting down from 9 to 3, that answers 0 wins. For example, if 9
            // to 6 fail and 5 succeeds, subsVersion is 5 and both subscription flags become true;
            // if none answers 0, subsVersion stays 0.
            for (int apiVersion = 9; apiVersion >= 3; apiVersion--) {
                if (client.service.isBillingSupported(apiVersion, packageName, "subs") == 0) {
                    subsVersion = apiVersion;
                    break;
                }
            }
            client.subscriptionsUpdateSupported = subsVersion >= 5;
            client.subscriptionsSupported = subsVersion >= 3;
            if (subsVersion < 3) {
                BillingHelper.logVerbose("BillingClient", "In-app billing API does not support subscription on this device.");
            }

            int inappVersion = 0;
            for (int apiVersion = 9; apiVersion >= 3; apiVersion--) {
                // responseCode keeps the last answer. After a loop with no success it holds the
                // code returned for version 3, and that non-zero code leads to the disconnected
                // branch below.
                responseCode = client.service.isBillingSupported(apiVersion, packageName, "inapp");
                if (responseCode == 0) {
                    inappVersion = apiVersion;
                    break;
                }
            }
            // Example: in-app support found first at version 7 sets featuresSupported, but
            // pendingPurchasesSupported needs 9.
            client.pendingPurchasesSupported = inappVersion >= 9;
            client.featuresSupported = inappVersion >= 6;
            if (inappVersion < 3) {
                BillingHelper.logWarn("BillingClient", "In-app billing API version 3 is not supported on this device.");
            }

            if (responseCode == 0) {
                client.connectionState = 2; // connected
            } else {
                client.connectionState = 0; // disconnected
                client.service = null;
            }
        } catch (Exception e) {
            BillingHelper.logWarn("BillingClient", "Exception while checking if billing is supported; try to reconnect " + e);
            client.connectionState = 0; // disconnected
            client.service = null;
            // -1 only selects the branch below, since any non-zero code is reported as
            // BILLING_UNAVAILABLE.
            responseCode = -1;
        }

        connection.notifyResult(connection, responseCode == 0 ? BillingResults.OK : BillingResults.BILLING_UNAVAILABLE);
        return null;
    }
}
