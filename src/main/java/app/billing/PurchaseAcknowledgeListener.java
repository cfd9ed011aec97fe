/*
 * Receives the result of consuming one purchase and, on success, starts ConsumedPurchaseJob on the
 * IO dispatcher for that purchase and its repository.
 */
package app.billing;

import app.billing2.BillingResult;
import app.billing2.ConsumeListener;
import com.android.billingclient.api.Purchase;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class PurchaseAcknowledgeListener implements ConsumeListener {

  public final BillingRepository repository;

  public final Purchase purchase;


  @Override
  public final void onConsumeResponse (BillingResult billingResult, String purchaseToken) {
    // Only code 0 (OK) starts the job; any other code leaves the purchase with no follow-up here.
    if (billingResult.getResponseCode() == 0) {
      // Each call gets a fresh scope with no parent Job, so the job outlives this callback.
      BuildersKt.launch(CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConsumedPurchaseJob(this.repository, this.purchase, null));
    }

  }


  public PurchaseAcknowledgeListener (Purchase purchase, BillingRepository repository) {
    this.purchase = purchase;
    this.repository = repository;
  }


}
