/*
 * Mutable holder for purchase-flow settings: the SKU, the old SKU and purchase token being
 * replaced, proration mode, SKU details and account ids. The constructor ignores its builder
 * argument.
 */
package app.billing2;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public class BillingFlowParams {

    public String sku;
    public String skuType;
    public String oldSku;
    public String oldSkuPurchaseToken;
    public String obfuscatedProfileId;

    public int prorationMode = 0;

    public ArrayList<SkuDetails> skuDetailsList;

    public String accountId;

    public boolean vrPurchaseFlow;

    public BillingFlowParams(BillingFlowParamsMarker builder) {
    }
}
