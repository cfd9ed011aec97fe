package app.billing2;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Callback that receives a billing result and the matching SKU details list.
 */
public interface SkuDetailsListener {

    void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list);
}
