/*
 * Static helpers that read the response code, debug message and purchases out of the bundles that
 * the billing service and its broadcasts return. They log through android.util.Log when a bundle
 * is missing or holds a value of the wrong type. Instead of failing, they fall back to a fixed
 * code, an empty string or null.
 */
package app.billing2;

import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Logging and bundle helpers of the billing client.
 */
public final class BillingHelper {

    /** Size of the client's thread pool. */
    public static final int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();

    public static void logVerbose(String tag, String msg) {

        Log.v(tag, msg);
    }

    public static void logWarn(String tag, String msg) {

        Log.w(tag, msg);
    }

    /**
     * A missing code counts as OK; a null bundle or a code of another type is an internal error (6).
     */
    public static int getResponseCodeFromBundle(Bundle bundle, String tag) {

        if (bundle == null) {
            logWarn(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            logVerbose(tag, "getResponseCodeFromBundle() got null response code, assuming OK");
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        logWarn(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    public static String getDebugMessageFromBundle(Bundle bundle, String tag) {

        if (bundle == null) {
            logWarn(tag, "Unexpected null bundle received!");
            return "";
        }
        // Uses the same fallbacks as the response code, but each failure returns an empty string,
        // never null, so a caller can store the result as a debug message unchecked.
        Object message = bundle.get("DEBUG_MESSAGE");
        if (message == null) {
            return "";
        }
        if (message instanceof String) {
            return (String) message;
        }
        logWarn(tag, "Unexpected type for debug message: " + message.getClass().getName());
        return "";
    }

    /**
     * Purchases in a result bundle (the lists, or a single purchase); null when there are none or one
     * cannot be read.
     */
    public static List<Purchase> extractPurchases(Bundle bundle) {

        if (bundle == null) {
            return null;
        }
        ArrayList<String> data = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatures = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        // Without a data list, the bundle may carry one purchase under the single keys. That
        // purchase is wrapped in one-element lists so the loop below handles both shapes, and any
        // signature list the bundle had is replaced.
        if (data == null) {
            data = new ArrayList<>();
            signatures = new ArrayList<>();
            String single = bundle.getString("INAPP_PURCHASE_DATA");
            if (single == null) {
                logWarn("BillingHelper", "Couldn't find purchase lists, trying to find single data.");
                return null;
            }
            data.add(single);
            // A missing single signature is added as null and becomes an empty string in the loop.
            signatures.add(bundle.getString("INAPP_DATA_SIGNATURE"));
        }
        List<Purchase> purchases = new ArrayList<>(data.size());
        for (int i = 0; i < data.size(); i++) {
            // Signatures are matched to data by index, and a shorter or absent signature list
            // gives an empty signature instead of an index error. For example, 3 data entries and
            // 2 signatures give the third purchase the signature "".
            String signature = signatures != null && i < signatures.size() ? signatures.get(i) : null;
            try {
                purchases.add(new Purchase(data.get(i), signature == null ? "" : signature));
            } catch (JSONException e) {
                logWarn("BillingHelper", "Got an exception trying to decode the purchase: " + e);
                // One unreadable purchase discards the whole batch, so the caller gets null rather
                // than the purchases decoded so far.
                return null;
            }
        }
        return purchases;
    }

    private BillingHelper() {}
}
