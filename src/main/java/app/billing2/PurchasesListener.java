package app.billing2;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Callback receiving a billing result and a purchase list; postResult passes null as the list.
 */
public interface PurchasesListener {

    void onPurchasesResponse(BillingResult result, List<Purchase> list);
}
