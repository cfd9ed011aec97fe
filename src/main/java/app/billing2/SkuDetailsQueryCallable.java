/*
 * Runs on a worker thread. It splits the SKU list into batches, sends each batch to the service's
 * getSkuDetails, and parses each JSON entry of the reply into SkuDetails on one growing list. The
 * first failing batch stops the loop, sets a code and message on the shared builder and discards
 * every detail gathered so far. The listener therefore gets either all details with code 0 or null
 * with an error, in a single runnable posted to the main thread.
 */
package app.billing2;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Asks the service for the details of the given SKUs (20 at a time) and posts the result and list
 * to the listener on the main thread.
 */
public final class SkuDetailsQueryCallable implements Callable<Object> {

    public final BillingClientImpl client;
    public final String skuType;
    public final List<String> skuList;
    public final String skuPackageName;
    public final SkuDetailsListener listener;

    public SkuDetailsQueryCallable
        (BillingClientImpl client, String skuType, List<String> skuList, String skuPackageName,
            SkuDetailsListener listener) {

        this.client = client;
        this.skuType = skuType;
        this.skuList = skuList;
        this.skuPackageName = skuPackageName;
        this.listener = listener;
    }

    @Override public final Object call() {

        BillingClientImpl client = this.client;
        List<SkuDetails> details = new ArrayList<>();
        BillingResult.Builder builder = BillingResult.newBuilder();
        builder.responseCode = 0;
        // With an empty SKU list the loop runs zero times, and the listener gets code 0 with an
        // empty, non-null list.
        int size = this.skuList.size();
        // For example, 45 SKUs give requests for items 0–19, 20–39 and 40–44, with the last bound
        // clamped by Math.min.
        for (int start = 0; start < size; start += 20) {
            Bundle querySkus = new Bundle();
            querySkus.putStringArrayList("ITEM_ID_LIST",
                new ArrayList<>(this.skuList.subList(start, Math.min(start + 20, size))));
            querySkus.putString("playBillingLibraryVersion", client.sdkVersion);
            Bundle response;
            try {
                // The call uses API version 3 and the app's own package name, and passes the SKU
                // type unchanged.
                response = client.service.getSkuDetails(3, client.context.getPackageName(), this.skuType, querySkus);
            } catch (Exception e) {
                BillingHelper.logWarn("BillingClient", "querySkuDetailsAsync got a remote exception (try to reconnect)." + e);
                builder.responseCode = -1;
                builder.debugMessage = "Service connection is disconnected.";
                details = null;
                break;
            }
            // Each failure branch sets a code and message, nulls details and breaks, so the
            // results of earlier batches are not reported.
            if (response == null) {
                BillingHelper.logWarn("BillingClient", "querySkuDetailsAsync got null sku details list");
                builder.responseCode = 4;
                builder.debugMessage = "Null sku details list";
                details = null;
                break;
            }
            // A reply without DETAILS_LIST is a failure even when its code is 0; in that case the
            // code becomes 6 and the bundle's debug message is kept.
            if (!response.containsKey("DETAILS_LIST")) {
                builder.responseCode = BillingHelper.getResponseCodeFromBundle(response, "BillingClient");
                builder.debugMessage = BillingHelper.getDebugMessageFromBundle(response, "BillingClient");
                if (builder.responseCode != 0) {
                    BillingHelper.logWarn("BillingClient", "getSkuDetails() failed. Response code: " + builder.responseCode);
                } else {
                    BillingHelper.logWarn("BillingClient", "getSkuDetails() returned a bundle with neither an error nor a detail list.");
                    builder.responseCode = 6;
                }
                details = null;
                break;
            }
            ArrayList<String> detailsList = response.getStringArrayList("DETAILS_LIST");
            // The key can be present with a null or non-list value, and getStringArrayList then
            // returns null.
            if (detailsList == null) {
                BillingHelper.logWarn("BillingClient", "querySkuDetailsAsync got null response list");
                builder.responseCode = 4;
                builder.debugMessage = "querySkuDetailsAsync got null response list";
                details = null;
                break;
            }
            try {
                for (String json : detailsList) {
                    SkuDetails skuDetails = new SkuDetails(json);
                    BillingHelper.logVerbose("BillingClient", "Got sku details: " + skuDetails);
                    details.add(skuDetails);
                }
            } catch (JSONException e) {
                BillingHelper.logWarn("BillingClient", "Got a JSON exception trying to decode SkuDetails.");
                builder.responseCode = 6;
                builder.debugMessage = "Error trying to decode SkuDetails.";
                details = null;
                break;
            }
        }

        // The result and list are copied to final locals so the anonymous runnable can capture
        // them, and neither is changed after this point.
        final BillingResult result = builder.build();
        final List<SkuDetails> list = details;
        client.postToMainThread(new Runnable() {
            @Override public void run() {
                listener.onSkuDetailsResponse(result, list);
            }
        });
        return null;
    }
}
