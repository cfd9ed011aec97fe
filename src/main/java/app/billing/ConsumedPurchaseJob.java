/*
 * A coroutine body, written as a state machine, that takes a repository and a purchase and runs
 * one suspend step on them. invoke builds a fresh copy through create and starts it. invokeSuspend
 * then branches on label: 0 on first entry and 1 on resumption, so a step that suspended finishes
 * on the second call.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Runs DisburseConsumableEntitlements for a purchase once it has been consumed.
 */
public final class ConsumedPurchaseJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

  public CoroutineScope scope;

  /**
   * State of the machine: 0 before the step starts and 1 once it has been started; any other value
   * ends in IllegalStateException.
   */
  public int label;

  public final BillingRepository repository;

  public final Purchase purchase;

  @Override
  public final Object invokeSuspend (Object result) {
    switch (this.label) {
    case 0:
      ResultKt.throwOnFailure(result);
      this.label = 1;
      // label is set before the call so that, if the step suspends, the resume call enters case 1
      // instead of starting the step again.
      Object outcome = new DisburseConsumableEntitlements(repository, purchase).invoke(this);
      if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
        return outcome;
      }
      break;
    case 1:
      // Resumed after the suspended invoke finished.
      ResultKt.throwOnFailure(result);
      break;
    default:
      throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
    }
    return Unit.INSTANCE;
  }

  @Override
  public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion) {
    // Each invoke runs on a new copy made by create, so invoke itself never advances this
    // instance's label.
    return ((ConsumedPurchaseJob) (Continuation) this.create(value, completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation<Unit> create (Object value, Continuation<?> completion) {
    ConsumedPurchaseJob job = new ConsumedPurchaseJob(repository, purchase, completion);
    job.scope = (CoroutineScope) value;
    return (Continuation<Unit>) (Continuation) job;
  }

  public ConsumedPurchaseJob(BillingRepository repository, Purchase purchase, Continuation completion) {
    // Arity 2 matches Function2, whose two inputs are the scope and the completion.
    super(2, completion);
    this.repository = repository;
    this.purchase = purchase;
  }
}
