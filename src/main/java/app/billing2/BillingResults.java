/*
 * Builds each shared BillingResult once, when the class loads, so callers can return the same
 * instance instead of building a result per call. Several results share a code: CLIENT_CONNECTING
 * and EMPTY_SKU_TYPE both carry 5, and the three unsupported-feature results all carry -2, so only
 * the debug message tells them apart.
 */
package app.billing2;

/**
 * Prebuilt results the client reports; each one's debug message is the log text beside it.
 */
public final class BillingResults {

    public static final BillingResult BILLING_UNAVAILABLE = result(3, "Billing service unavailable on device.");
    public static final BillingResult CLIENT_CONNECTING = result(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResult EMPTY_SKU_TYPE = result(5, "SKU type can't be empty.");
    public static final BillingResult EXTRA_PARAMS_NOT_SUPPORTED = result(-2, "Current client doesn't support extra params for buy intent.");
    public static final BillingResult INTERNAL_ERROR = result(6, "An internal error occurred.");
    public static final BillingResult OK = result(0, "");
    public static final BillingResult SERVICE_DISCONNECTED = result(-1, "Service connection is disconnected.");
    public static final BillingResult SERVICE_TIMEOUT = result(-3, "Timeout communicating with service.");
    public static final BillingResult SUBSCRIPTIONS_NOT_SUPPORTED = result(-2, "Current client doesn't support subscriptions.");
    public static final BillingResult SUBSCRIPTIONS_UPDATE_NOT_SUPPORTED = result(-2, "Current client doesn't support subscriptions update.");

    /**
     * Fills a builder with both fields; OK passes an empty message rather than null.
     */
    private static BillingResult result(int responseCode, String debugMessage) {

        BillingResult.Builder builder = BillingResult.newBuilder();
        builder.responseCode = responseCode;
        builder.debugMessage = debugMessage;
        return builder.build();
    }

    private BillingResults() {}
}
