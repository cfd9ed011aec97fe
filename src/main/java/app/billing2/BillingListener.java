package app.billing2;

/**
 * Receives setup results and the disconnect notice from the billing service connection.
 */
public interface BillingListener {

    void onResult(BillingResult result);

    void onDisconnected();
}
