package app.billing2;

/**
 * Callback that receives a consume outcome and the purchase token it concerns.
 */
public interface ConsumeListener {

    void onConsumeResponse(BillingResult result, String token);
}
