package standin.billing;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import app.billing2.IInAppBillingService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * STAND-IN, not part of the app: a plain in-process stand-in for the Play Store billing service
 * (com.android.vending), for Robolectric runs on machines without the Play Store. It answers the
 * client's setup (in-app API 3-9, no subscriptions), sells hearts_option_1..4 from its own small
 * catalog, answers every purchase request unpaid (USER_CANCELED, no buy intent) and reports no
 * purchases of its own. Only a test's own call to deliverPurchase hands the app a purchase, and
 * that purchase still has to pass the app's signature check (which, with no public key, it never
 * does). The host part of a run (the tests' AppHost.start) registers it with Robolectric as the
 * service that com.android.vending.billing.InAppBillingService.BIND resolves and binds to.
 */
public final class PlayStoreBillingStandIn extends IInAppBillingService.Stub {

    public static final String PACKAGE = "com.android.vending";

    private static final String[][] CATALOG = {
        // sku, title, price, micros, description
        {"hearts_option_1", "10 Hearts", "$0.99", "990000", "A pack of 10 hearts."},
        {"hearts_option_2", "25 Hearts", "$1.99", "1990000", "A pack of 25 hearts."},
        {"hearts_option_3", "60 Hearts", "$3.99", "3990000", "A pack of 60 hearts."},
        {"hearts_option_4", "150 Hearts", "$7.99", "7990000", "A pack of 150 hearts."},
    };

    private final Application application;
    private final Set<String> handedTokens = Collections.synchronizedSet(new HashSet<String>());

    public PlayStoreBillingStandIn(Application application) {

        this.application = application;
    }

    /**
     * Test hand-off: sends the app a PURCHASES_UPDATED broadcast carrying one purchase of sku
     * (purchaseState 0 purchased, 4 pending) with the given signature.
     */
    public void deliverPurchase(String sku, String purchaseToken, int purchaseState, String signature) {

        JSONObject json = new JSONObject();
        try {
            json.put("orderId", "GPA.STAND-IN-" + purchaseToken);
            json.put("packageName", this.application.getPackageName());
            json.put("productId", sku);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", purchaseState);
            json.put("purchaseToken", purchaseToken);
            json.put("acknowledged", false);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        this.handedTokens.add(purchaseToken);
        ArrayList<String> data = new ArrayList<>();
        data.add(json.toString());
        ArrayList<String> signatures = new ArrayList<>();
        signatures.add(signature);
        Intent intent = new Intent("com.android.vending.billing.PURCHASES_UPDATED");
        intent.setPackage(this.application.getPackageName());
        intent.putExtra("RESPONSE_CODE", 0);
        intent.putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", data);
        intent.putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", signatures);
        this.application.sendBroadcast(intent);
    }

    @Override public int isBillingSupported(int apiVersion, String packageName, String type) {

        return "inapp".equals(type) && apiVersion >= 3 && apiVersion <= 9 ? 0 : 3;
    }

    @Override public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {

        ArrayList<String> details = new ArrayList<>();
        List<String> skus = skusBundle.getStringArrayList("ITEM_ID_LIST");
        for (String[] item : CATALOG) {
            if ("inapp".equals(type) && skus != null && skus.contains(item[0])) {
                try {
                    details.add(new JSONObject()
                        .put("productId", item[0]).put("type", "inapp").put("title", item[1])
                        .put("price", item[2]).put("price_amount_micros", Long.parseLong(item[3]))
                        .put("price_currency_code", "USD").put("description", item[4]).toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putStringArrayList("DETAILS_LIST", details);
        return bundle;
    }

    @Override public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
        String developerPayload) {

        return unpaid();
    }

    @Override public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus,
        String newSku, String type, String developerPayload) {

        return unpaid();
    }

    @Override public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type,
        String developerPayload, Bundle extraParams) {

        return unpaid();
    }

    /** Only a purchase this stand-in handed out can be consumed (else 8, ITEM_NOT_OWNED). */
    @Override public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {

        return this.handedTokens.remove(purchaseToken) ? 0 : 8;
    }

    /** No payment is ever taken: the request comes back as USER_CANCELED without a buy intent. */
    private static Bundle unpaid() {

        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 1);
        bundle.putString("DEBUG_MESSAGE", "Play Store stand-in: no payment is taken.");
        return bundle;
    }
}
