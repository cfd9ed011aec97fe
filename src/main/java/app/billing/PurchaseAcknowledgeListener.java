package app.billing;

import app.billing2.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/**
 * Gets one consume response per purchase. Only code 0 (OK) starts ConsumedPurchaseJob for that
 * purchase.
 */
public final class PurchaseAcknowledgeListener implements ConsumeResponseListener {

  public final BillingRepository repository;

  public final Purchase purchase;


  @Override
  public final void onConsumeResponse (BillingResult billingResult, String purchaseToken) {
    // Any other code drops the response, and nothing is recorded for the purchase here.
    if (billingResult.getResponseCode() == 0) {
      g.b.b.d.a.H(g.b.b.d.a.a(j.m.f_2.a.a_2.d((Job) g.b.b.d.a.b(null, 1, null), Dispatchers.b_3)), null, null, new ConsumedPurchaseJob(this.repository, this.purchase, null), 3, null);
    }

  }


  public PurchaseAcknowledgeListener (Purchase purchase, BillingRepository repository) {
    this.purchase = purchase;
    this.repository = repository;
  }


}
