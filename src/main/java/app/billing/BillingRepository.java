/*
 * Connects a Play Billing client, loads details for the four hearts products once connected, and
 * hands completed purchases to a background job that verifies and consumes them. The outcome of
 * startConnection flows into onResult, which runs the product-details query only when that outcome
 * is OK. Purchase updates arrive in onPurchasesResponse. A disconnected service, reported through
 * onDisconnected or a -1 purchases code, triggers startConnection again. playStoreBillingClient is
 * the shared state, and every path casts it to BillingClientImpl.
 */
package app.billing;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import app.ralvatix.play.db.AppDatabase;

import app.ui.feedback.Event;

import com.android.billingclient.api.BillingClient;
import app.billing2.BillingClientBase;
import app.billing2.BillingClientImpl;
import app.billing2.BillingHelper;
import app.billing2.BillingListener;
import app.billing2.BillingResult;
import app.billing2.BillingResults;
import app.billing2.PurchasesHelper;
import app.billing2.SkuDetailsQueryCallable;
import app.billing2.SkuDetailsTimeoutRunnable;
import com.android.billingclient.api.Purchase;
import app.billing2.PurchasesListener;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.model.AugmentedSkuDetails;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Future;

public final class BillingRepository implements PurchasesListener, BillingListener {

  public static final Companion Companion = new Companion(null);

  public static volatile BillingRepository INSTANCE;

  public final Application application;

  public final Lazy billingClient$delegate;

  public final MutableLiveData<Event<Boolean>> purchasesLiveData;

  /**
   * Not assigned in the constructor, and getAppDatabase returns it as is, so it is null until
   * something outside sets it.
   */
  public AppDatabase appDatabase;

  /**
   * Must hold a BillingClientImpl and be assigned before startConnection, onResult or a purchase
   * update runs, because those paths call it or cast it to that type without a null check.
   */
  public BillingClientBase playStoreBillingClient;

  @Override
  public void onPurchasesResponse (BillingResult billingResult, List<Purchase> purchases) {

    // 0 is OK and -1 is the disconnected code; every other code, including a user cancel, is
    // ignored here.
    switch (billingResult.getResponseCode()) {
    case 0:
      if (purchases != null) {
        // Converting to a set drops duplicate entries before the job iterates them; a null list
        // with an OK code does nothing.
        Set<Purchase> purchaseSet = CollectionsKt.toSet(purchases);
        // Each update gets a fresh scope with its own parentless Job, so the processing is not
        // cancelled with any caller's lifecycle.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProcessPurchasesJob(this, purchaseSet, null));
      }

      break;
    case -1:
      // Reconnects on a disconnected response; execution then falls into default, which only
      // breaks.
      startConnection();
    default:
      break;
    }

  }

  @Override
  public void onDisconnected () {
    startConnection();
  }

  @Override
  public void onResult (BillingResult billingResult) {
    // Any non-OK outcome from startConnection, such as BILLING_UNAVAILABLE or CLIENT_CONNECTING,
    // is dropped without retry.
    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
      List<String> skuList = new ArrayList<>(ProductIds.heartsOptionIds);
      BillingClientBase playStoreBillingClient = this.playStoreBillingClient;

      // The handler receives the query result on both the asynchronous path and the synchronous
      // paths below.
      PurchaseUpdateHandler purchaseUpdateHandler = new PurchaseUpdateHandler(this);

      BillingClientImpl client = (BillingClientImpl) playStoreBillingClient;
      BillingResult billingResult1;
      if (!(client.isReady())) {
        billingResult1 = BillingResults.SERVICE_DISCONNECTED;
      }
      else if (TextUtils.isEmpty("inapp")) {
        BillingHelper.logWarn("BillingClient", "Please fix the input params. SKU type can't be empty.");
        billingResult1 = BillingResults.EMPTY_SKU_TYPE;
      }
      else {
        // Runs the in-app details query on the client's executor with a 30000 ms (30 s) timeout
        // handled by SkuDetailsTimeoutRunnable; a non-null future means the handler is called
        // later, so the method returns here.
        Future future = client.submitWithTimeout(new SkuDetailsQueryCallable(client, "inapp", skuList, null, purchaseUpdateHandler), 30000L, new SkuDetailsTimeoutRunnable(purchaseUpdateHandler));
        if (future != null) {
          return;
        }

        // With no future, the client's state error is delivered to the handler synchronously
        // instead.
        billingResult1 = client.getStateErrorResult();
      }
      purchaseUpdateHandler.onSkuDetailsResponse(billingResult1, null);
    }
  }

  // Starts the billing service connection unless the client is ready; returns whether a start was attempted.
  public final boolean startConnection() {

    boolean result;
    BillingClientBase playStoreBillingClient = this.playStoreBillingClient;

    // Ready means a live connection already exists, so nothing is started and false is returned.
    if (playStoreBillingClient.isReady()) {
      result = false;
    }
    else {
      BillingResult billingResult;
      BillingClientImpl client = ((BillingClientImpl) this.playStoreBillingClient);
      Intent explicitServiceIntent;
      if (client.isReady()) {
        BillingHelper.logVerbose("BillingClient", "Service connection is valid. No need to re-initialize.");
        billingResult = BillingResults.OK;
      } else if (client.connectionState == 1) {
        BillingHelper.logWarn("BillingClient", "Client is already in the process of connecting to billing service.");
        billingResult = BillingResults.CLIENT_CONNECTING;
      } else if (client.connectionState == 3) {
        BillingHelper.logWarn("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
        billingResult = BillingResults.SERVICE_DISCONNECTED;
      } else {
        // The state is marked as connecting before any binding work, so a second call during setup
        // takes the CLIENT_CONNECTING branch.
        client.connectionState = 1;
        PurchasesHelper broadcastManager = client.serviceHelper;
        PurchasesHelper.PurchasesReceiver receiver = broadcastManager.receiver;
        Context context = broadcastManager.context;
        IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        // The registered flag keeps the PURCHASES_UPDATED receiver from being registered twice
        // across reconnects.
        if (!receiver.registered) {
          context.registerReceiver(receiver, filter);
          receiver.registered = true;
        }
        BillingHelper.logVerbose("BillingClient", "Starting in-app billing setup.");
        client.listener = client.new ServiceConnectionImpl(this, null);
        explicitServiceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // setPackage restricts resolution to the Play Store package, and the first resolved
        // service is then checked to belong to it and to have a class name.
        explicitServiceIntent.setPackage("com.android.vending");
        List<ResolveInfo> intentServices = client.context.getPackageManager().queryIntentServices(explicitServiceIntent, 0);
        if (intentServices != null && !intentServices.isEmpty()) {
          ServiceInfo serviceInfo = ((ResolveInfo) intentServices.get(0)).serviceInfo;
          if (serviceInfo != null) {
            String packageName = serviceInfo.packageName;
            String className = serviceInfo.name;
            if (!"com.android.vending".equals(packageName) || className == null) {
              BillingHelper.logWarn("BillingClient", "The device doesn't have valid Play Store.");
            } else {
              ComponentName component = new ComponentName(packageName, className);
              Intent connectionIntent = new Intent(explicitServiceIntent);
              connectionIntent.setComponent(component);
              connectionIntent.putExtra("playBillingLibraryVersion", client.sdkVersion);
              // 1 is Context.BIND_AUTO_CREATE. On success the method returns without calling
              // onResult here.
              if (client.context.bindService(connectionIntent, client.listener, 1)) {
                BillingHelper.logVerbose("BillingClient", "Service was bonded successfully.");
                return true;
              }

              BillingHelper.logWarn("BillingClient", "Connection to Billing service is blocked.");
            }
          }
        }

        // Every failed bind falls through to here: the state returns to 0 so a later
        // startConnection can try again, and BILLING_UNAVAILABLE is reported.
        client.connectionState = 0;
        BillingHelper.logVerbose("BillingClient", "Billing service unavailable on device.");
        billingResult = BillingResults.BILLING_UNAVAILABLE;
      }

      onResult(billingResult);
      result = true;

    }
    return result;
  }

  /**
   * The stored hearts packs, the value of billingClient$delegate.
   */
  public final LiveData<List<AugmentedSkuDetails>> getBillingClient() {
    return (LiveData<List<AugmentedSkuDetails>>) billingClient$delegate.getValue();
  }

  public static final AppDatabase getAppDatabase (BillingRepository repository) {
    return repository.appDatabase;
  }

  public BillingRepository (Application application, DefaultConstructorMarker marker) {

    this.application = application;
    // The hearts list is built on the first call to getBillingClient, not at construction;
    // SkuListSupplier receives this repository to build it.
    this.billingClient$delegate = LazyKt.lazy(new SkuListSupplier(this));
    this.purchasesLiveData = new MutableLiveData<>();
  }

  public static final class Companion {

    public Companion (DefaultConstructorMarker marker) {
    }

  }

  public static final class ProductIds {

    public static final ProductIds INSTANCE = null;
    public static final List<String> heartsOptionIds = CollectionsKt.listOf(new String[]{"hearts_option_1", "hearts_option_2", "hearts_option_3", "hearts_option_4"});
    /**
     * This is the same list as heartsOptionIds; ProcessPurchasesJob uses it to decide which
     * purchases to consume.
     */
    public static final List<String> productIds = heartsOptionIds;
  }
}
