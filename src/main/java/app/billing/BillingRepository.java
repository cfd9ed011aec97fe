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
import com.android.billingclient.api.BillingClientStateListener;
import app.billing2.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.model.AugmentedSkuDetails;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Future;

/**
 * Gets purchase updates and connection state from the Play billing client, and reconnects whenever
 * the service drops.
 */
public final class BillingRepository implements PurchasesUpdatedListener, BillingClientStateListener {

  public static final Companion Companion = new Companion(null);

  /**
   * volatile so an instance assigned on one thread is seen by the others.
   */
  public static volatile BillingRepository INSTANCE;

  public final Application application;

  public final Lazy billingClient$delegate;

  public final MutableLiveData<Event<Boolean>> purchasesLiveData;

  public AppDatabase appDatabase;

  public BillingClient playStoreBillingClient;

  @Override
  public void onPurchasesUpdated (BillingResult billingResult, List<Purchase> purchases) {

    // 0 is OK and -1 is SERVICE_DISCONNECTED. Every other code, including a user cancel, is
    // ignored.
    switch (billingResult.getResponseCode()) {
    case 0:
      if (purchases != null) {
        Set<Purchase> purchaseSet = j.l.b.i(purchases);
        g.b.b.d.a.H(g.b.b.d.a.a(j.m.f_2.a.a_2.d((Job) g.b.b.d.a.b(null, 1, null), Dispatchers.b_3)), null, null, new ProcessPurchasesJob(this, purchaseSet, null), 3, null);
      }

      break;
    case -1:
      // Reconnects, then falls into default, which only breaks.
      startConnection();
    default:
      break;
    }

  }

  @Override
  public void onBillingServiceDisconnected () {
    startConnection();
  }

  @Override
  public void onBillingSetupFinished (BillingResult billingResult) {
    // The SKU details query runs only after a successful setup. A failed setup queries nothing
    // until a later connection succeeds.
    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
      List<String> skuList = new ArrayList<>(ProductIds.heartsOptionIds);
      BillingClient playStoreBillingClient = this.playStoreBillingClient;

      PurchaseUpdateHandler purchaseUpdateHandler = new PurchaseUpdateHandler(this);

      g.a.a.a.b client = (g.a.a.a.b) playStoreBillingClient;
      BillingResult billingResult1;
      // A client that is not ready reports an error result through the same handler as a failed
      // query.
      if (!(client.isReady())) {
        billingResult1 = g.a.a.a.r.j;
      }
      else if (TextUtils.isEmpty("inapp")) {
        g.b.b.c.e.e.b.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
        billingResult1 = g.a.a.a.r.f;
      }
      else {
        Future future = client.c(new g.a.a.a.w(client, "inapp", skuList, null, purchaseUpdateHandler), 30000L, new g.a.a.a.y(purchaseUpdateHandler));
        // A non-null future means the query is queued and purchaseUpdateHandler gets its response
        // later. Return so it is not answered twice.
        if (future != null) {
          return;
        }

        billingResult1 = client.e();
      }
      // Every path that does not return ends here, so the handler gets exactly one response.
      purchaseUpdateHandler.onSkuDetailsResponse(billingResult1, null);
    }
  }

  // Starts the billing service connection unless the client is ready; returns whether a start was attempted.
  public final boolean startConnection() {

    boolean result;
    BillingClient playStoreBillingClient = this.playStoreBillingClient;

    // A ready client needs no new connection, so the method reports that nothing was attempted.
    if (playStoreBillingClient.isReady()) {
      result = false;
    }
    else {
      BillingResult billingResult;
      g.a.a.a.b client = ((g.a.a.a.b) this.playStoreBillingClient);
      Intent explicitServiceIntent;
      if (client.isReady()) {
        g.b.b.c.e.e.b.c("BillingClient", "Service connection is valid. No need to re-initialize.");
        billingResult = g.a.a.a.r.i;
      } else if (client.a == 1) {
        g.b.b.c.e.e.b.f("BillingClient", "Client is already in the process of connecting to billing service.");
        billingResult = g.a.a.a.r.c;
      } else if (client.a == 3) {
        g.b.b.c.e.e.b.f("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
        billingResult = g.a.a.a.r.j;
      } else {
        client.a = 1;
        g.a.a.a.u broadcastManager = client.d;
        g.a.a.a.v receiver = broadcastManager.b_3;
        Context context = broadcastManager.a;
        IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        // This flag keeps repeated connection attempts from registering the receiver twice.
        if (!receiver.b_3) {
          context.registerReceiver(receiver.c.b_3, filter);
          receiver.b_3 = true;
        }
        g.b.b.c.e.e.b.c("BillingClient", "Starting in-app billing setup.");
        client.g_3 = client.new a(this, null);
        explicitServiceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        explicitServiceIntent.setPackage("com.android.vending");
        List<ResolveInfo> intentServices = client.e.getPackageManager().queryIntentServices(explicitServiceIntent, 0);
        if (intentServices != null && !intentServices.isEmpty()) {
          ServiceInfo serviceInfo = ((ResolveInfo) intentServices.get(0)).serviceInfo;
          if (serviceInfo != null) {
            String packageName = serviceInfo.packageName;
            String className = serviceInfo.name;
            // The method binds only to a service resolved in com.android.vending that has a class
            // name. Anything else falls through to the unavailable path.
            if (!"com.android.vending".equals(packageName) || className == null) {
              g.b.b.c.e.e.b.f("BillingClient", "The device doesn't have valid Play Store.");
            } else {
              ComponentName component = new ComponentName(packageName, className);
              Intent connectionIntent = new Intent(explicitServiceIntent);
              connectionIntent.setComponent(component);
              connectionIntent.putExtra("playBillingLibraryVersion", client.b_3);
              // 1 is Context.BIND_AUTO_CREATE. On success the method returns without calling
              // onBillingSetupFinished here.
              if (client.e.bindService(connectionIntent, client.g_3, 1)) {
                g.b.b.c.e.e.b.c("BillingClient", "Service was bonded successfully.");
                return true;
              }

              g.b.b.c.e.e.b.f("BillingClient", "Connection to Billing service is blocked.");
            }
          }
        }

        client.a = 0;
        g.b.b.c.e.e.b.c("BillingClient", "Billing service unavailable on device.");
        billingResult = g.a.a.a.r.b;
      }

      // Results that are not OK are passed on, and onBillingSetupFinished ignores them.
      onBillingSetupFinished(billingResult);
      // true means an attempt was made, even when binding failed.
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
    // The lazy value is built on first access, not here.
    this.billingClient$delegate = LazyKt.lazy(new SkuListSupplier(this));
    this.purchasesLiveData = new MutableLiveData<>();
  }

  public static final class Companion {

    public Companion (DefaultConstructorMarker marker) {
    }

  }

  public static final class ProductIds {

    public static final ProductIds INSTANCE = null;
    public static final List<String> heartsOptionIds = j.l.b.b(new String[]{"hearts_option_1", "hearts_option_2", "hearts_option_3", "hearts_option_4"});
    /**
     * This is the same list as heartsOptionIds, so ProcessPurchasesJob consumes every hearts
     * option.
     */
    public static final List<String> productIds = heartsOptionIds;
  }
}
