/*
 * Shows the shop screen: a list of in-app items that start a Play Billing purchase when tapped,
 * and a button that shows a rewarded ad and adds its reward to the user's hearts. Three view
 * models are created lazily on first use. UserViewModel comes from the activity's store through a
 * repository-backed factory, and ShopViewModel and BillingViewModel come from this fragment's own
 * store. onCreateView builds the adapter with its purchase callback, inflates ShopBaseBinding,
 * wires the ad click, stores two views, and observes view-model LiveData under the view lifecycle.
 * A purchase either opens ProxyBillingActivity or reports a failure BillingResult.
 */
package app.ralvatix.play.ui.shop;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.ralvatix.play.R;
import app.ui.list.SkuDetailsAdapter;
import app.billing.BillingRepository;
import app.billing.BillingViewModel;
import app.ui.binding.ShopBaseBinding;
import app.ralvatix.play.db.AppDatabase;
import app.model.AugmentedSkuDetails;
import app.model.User;
import app.store.repository.UserRepository;
import app.ui.feedback.EventObserver;
import app.ui.ads.AdLoadListener;
import app.ui.ads.AdHolder;
import app.ui.ads.RewardedAdLoader;
import app.analytics.FirebaseTracker;
import app.platform.util.AppUtils;
import app.ralvatix.play.viewmodel.RepositoryViewModelFactory;
import app.ralvatix.play.viewmodel.UserViewModel;
import app.ralvatix.play.viewmodel.shop.ShopActionLambda;
import app.ralvatix.play.viewmodel.shop.ShopBooleanAction;
import app.ralvatix.play.viewmodel.shop.ShopListObserver;
import app.ralvatix.play.viewmodel.shop.ShopTimerObserver;
import app.ralvatix.play.viewmodel.shop.ShopUserObserver;
import app.ralvatix.play.viewmodel.shop.ShopViewModel;
import app.ralvatix.play.widgets.ActionBarView;
import app.ralvatix.play.widgets.ShopButton;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.billing2.BillingClientBase;
import app.billing2.BillingClientImpl;
import app.billing2.BillingFlowParams;
import app.billing2.BillingHelper;
import app.billing2.BillingResult;
import app.billing2.BillingResults;
import app.billing2.ConsumePurchaseCallable;
import app.billing2.PurchaseCallable;
import app.billing2.SubscriptionCallable;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ShopFragment extends Fragment {
    /**
     * Set from binding.actionBar in onCreateView. Read it through getActionBar, which throws
     * UninitializedPropertyAccessException while this is still null.
     */
    public ActionBarView actionBar;
    /**
     * Set in onCreateView from the binding's primaryShopButton, not from a view named
     * actionDailyBonus. Read it through getActionDailyBonus.
     */
    public ShopButton actionDailyBonus;
    /**
     * A new adapter is created on each onCreateView, with the purchase callback, and attached to
     * recyclerPurchases.
     */
    public SkuDetailsAdapter adapter;
    public static final int DEFAULT_POSITION = 0;
    /**
     * Holds a ShopViewModel despite its name. Lookup type 1 with a FragmentProvider wrapping this
     * fragment puts it in the fragment's own store, and the null factory producer means the
     * fragment's default factory builds it.
     */
    public final Lazy rewardViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ShopViewModel.class), new ShopFragment$ViewModelStoreLookup(1, new ShopFragment$FragmentProvider(0, this)), null);
    /**
     * Holds a BillingViewModel, also kept in this fragment's own store (lookup type 2) and built
     * by the default factory. Each ShopFragment instance therefore gets its own BillingViewModel.
     */
    public final Lazy billingViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BillingViewModel.class), new ShopFragment$ViewModelStoreLookup(2, new ShopFragment$FragmentProvider(1, this)), null);
    /**
     * Holds a UserViewModel despite its name. Lookup type 0 keeps it in the hosting activity's
     * store, so any other code asking that store for UserViewModel gets this same instance. The
     * factory is only used to create it when the store has none yet.
     */
    public final Lazy shopViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserViewModel.class), new ShopFragment$ViewModelStoreLookup(0, this), new Function0<ViewModelProvider.Factory>() {
        @Override
        public ViewModelProvider.Factory invoke() {
            // requireContext throws IllegalStateException if the fragment is detached. Only the
            // application context is handed to AppDatabase.getInstance, whose userDao feeds
            // UserRepository.getInstance.
            Context context = ShopFragment.this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            Intrinsics.checkNotNullParameter(context, "context");
            UserRepository.Companion repositoryCompanion = UserRepository.Companion;
            AppDatabase.Companion databaseCompanion = AppDatabase.Companion;
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
            UserRepository repository = repositoryCompanion.getInstance(databaseCompanion.getInstance(applicationContext).userDao());
            return new RepositoryViewModelFactory(repository);
        }
    });

    /**
     * Each getter resolves its Lazy on the first call and returns the cached instance after that.
     * The first call must therefore come while the fragment is attached.
     */
    public final UserViewModel getShopViewModel() {
        return (UserViewModel) this.shopViewModel.getValue();
    }

    public final ShopViewModel getRewardViewModel() {
        return (ShopViewModel) this.rewardViewModel.getValue();
    }

    public final BillingViewModel getBillingViewModel() {
        return (BillingViewModel) this.billingViewModel.getValue();
    }

    /**
     * Static accessor used by the reward callback. Before onCreateView assigns actionBar, it
     * throws UninitializedPropertyAccessException instead of returning null.
     */
    public static final ActionBarView getActionBar(ShopFragment shopFragment) {
        ActionBarView actionBarView = shopFragment.actionBar;
        if (actionBarView != null) {
            return actionBarView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("actionBar");
        throw null;
    }

    /**
     * Same rule as getActionBar, for actionDailyBonus.
     */
    public static final ShopButton getActionDailyBonus(ShopFragment shopFragment) {
        ShopButton shopButton = shopFragment.actionDailyBonus;
        if (shopButton != null) {
            return shopButton;
        }
        Intrinsics.throwUninitializedPropertyAccessException("actionDailyBonus");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The adapter calls this with the tapped item. All work up to the Firebase log runs
        // synchronously on the caller's thread, including a wait of up to five seconds for the buy
        // intent.
        this.adapter = new SkuDetailsAdapter(new Function1<AugmentedSkuDetails, Unit>() {
            @Override
            public Unit invoke(AugmentedSkuDetails augmentedSkuDetails) {
                AugmentedSkuDetails it = augmentedSkuDetails;
                Intrinsics.checkNotNullParameter(it, "it");
                ShopFragment shopFragment = ShopFragment.this;
                int position = ShopFragment.DEFAULT_POSITION;
                BillingViewModel billingViewModel = shopFragment.getBillingViewModel();
                Activity activity = ShopFragment.this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                Objects.requireNonNull(billingViewModel);
                Intrinsics.checkNotNullParameter(activity, "activity");
                Intrinsics.checkNotNullParameter(it, "augmentedSkuDetails");
                BillingRepository repository = billingViewModel.repository;
                // If the BillingViewModel has no repository, requireNonNull throws
                // NullPointerException before any billing work starts.
                Objects.requireNonNull(repository);
                Intrinsics.checkNotNullParameter(activity, "activity");
                Intrinsics.checkNotNullParameter(it, "augmentedSkuDetails");

                // Builds the billing flow parameters for the chosen item and starts the Play purchase screen.
                SkuDetails skuDetails;
                try {
                    // A malformed originalJson ends the callback with IllegalArgumentException, so
                    // no purchase flow starts and nothing is logged to Firebase.
                    skuDetails = new SkuDetails(it.originalJson);
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
                // The list always holds exactly this one item. The empty check therefore never
                // throws, and the same-type and same-package checks below are skipped because size
                // is 1.
                ArrayList<SkuDetails> skuList = new ArrayList<>();
                skuList.add(skuDetails);
                if (skuList.isEmpty()) {
                    throw new IllegalArgumentException("SkuDetails must be provided.");
                }
                int skuCount = skuList.size();
                // packageIndex stays at 0 until the allHavePackage scan advances it. The null
                // check that follows uses its own checkIndex.
                int packageIndex = 0;
                int checkIndex = 0;
                while (checkIndex < skuCount) {
                    Object item = skuList.get(checkIndex);
                    checkIndex++;
                    if ((SkuDetails) item == null) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                }
                // With more than one item, every item must share the first item's type. The zzc()
                // values must also match: either all are empty, or all equal the first item's
                // value.
                if (skuList.size() > 1) {
                    SkuDetails firstDetails = skuList.get(0);
                    String firstType = firstDetails.getType();
                    int typeCount = skuList.size();
                    int typeIndex = 0;
                    while (typeIndex < typeCount) {
                        Object item = skuList.get(typeIndex);
                        typeIndex++;
                        if (!firstType.equals(((SkuDetails) item).getType())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String firstPackage = firstDetails.zzc();
                    if (TextUtils.isEmpty(firstPackage)) {
                        int packageCount = skuList.size();
                        int index = 0;
                        while (index < packageCount) {
                            Object item = skuList.get(index);
                            index++;
                            if (!TextUtils.isEmpty(((SkuDetails) item).zzc())) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    } else {
                        int packageCount = skuList.size();
                        int index = 0;
                        while (index < packageCount) {
                            Object item = skuList.get(index);
                            index++;
                            if (!firstPackage.equals(((SkuDetails) item).zzc())) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    }
                }
                // Every optional field is cleared: no account or profile id, no old SKU or token,
                // proration mode 0 and no VR flow. These defaults settle several branches below;
                // for example, hasOldSku is always false.
                BillingFlowParams flowParams = new BillingFlowParams(null);
                flowParams.accountId = null;
                flowParams.obfuscatedProfileId = null;
                flowParams.oldSku = null;
                flowParams.oldSkuPurchaseToken = null;
                flowParams.prorationMode = 0;
                flowParams.skuDetailsList = skuList;
                flowParams.vrPurchaseFlow = false;
                BillingClientBase billingClient = repository.playStoreBillingClient;
                // Throws UninitializedPropertyAccessException if the repository has not yet
                // created its billing client.
                if (billingClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                    throw null;
                }
                // The cast requires the repository's client to be a BillingClientImpl; any other
                // BillingClientBase throws ClassCastException.
                BillingClientImpl clientImpl = (BillingClientImpl) billingClient;
                // The labelled blocks route the outcome. Leaving launched ends without posting a
                // result; this happens when the buy screen started or an error response already
                // went to the purchases listener. Leaving failed, by break or by reaching its end,
                // posts result through clientImpl.postResult.
                launched: {
                    BillingResult result;
                    failed: {
                        // A client that is not ready gets SERVICE_DISCONNECTED at once, with no
                        // service call.
                        if (clientImpl.isReady()) {
                            ArrayList<SkuDetails> skus = new ArrayList<>();
                            skus.addAll(flowParams.skuDetailsList);
                            // The first item's type drives the subscription check and the log
                            // line, and it is handed to whichever callable is built.
                            SkuDetails firstSku = skus.get(0);
                            String skuType = firstSku.getType();
                            // Only items of type "subs" need subscriptionsSupported. Other types
                            // go straight on to the update check.
                            if (skuType.equals("subs") && !clientImpl.subscriptionsSupported) {
                                BillingHelper.logWarn("BillingClient", "Current client doesn't support subscriptions.");
                                result = BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED;
                            } else {
                                // oldSku was set to null above, so hasOldSku is false and the
                                // update check never fails on this path.
                                boolean hasOldSku = flowParams.oldSku != null;
                                if (hasOldSku && !clientImpl.subscriptionsUpdateSupported) {
                                    BillingHelper.logWarn("BillingClient",
                                            "Current client doesn't support subscriptions update.");
                                    result = BillingResults.SUBSCRIPTIONS_UPDATE_NOT_SUPPORTED;
                                } else {
                                    ArrayList<SkuDetails> paramSkus = flowParams.skuDetailsList;
                                    int paramSkuCount = paramSkus.size();
                                    boolean allHavePackage;
                                    // Stops at the first item whose zzc() value is empty, setting
                                    // allHavePackage to false. An empty list, or one where every
                                    // value is non-empty, ends with true.
                                    while (true) {
                                        if (packageIndex >= paramSkuCount) {
                                            allHavePackage = true;
                                            break;
                                        }
                                        Object item = paramSkus.get(packageIndex);
                                        packageIndex++;
                                        if (((SkuDetails) item).zzc().isEmpty()) {
                                            allHavePackage = false;
                                            break;
                                        }
                                    }
                                    // With the defaults set above, only allHavePackage can make
                                    // this true. Any item that carries a package name therefore
                                    // needs featuresSupported.
                                    boolean hasExtraParams = flowParams.vrPurchaseFlow || flowParams.accountId != null || flowParams.obfuscatedProfileId != null
                                            || flowParams.prorationMode != 0 || allHavePackage;
                                    if (hasExtraParams && !clientImpl.featuresSupported) {
                                        BillingHelper.logWarn("BillingClient",
                                                "Current client doesn't support extra params for buy intent.");
                                        result = BillingResults.EXTRA_PARAMS_NOT_SUPPORTED;
                                    } else {
                                        // Joins String.valueOf of each item with ", " for log
                                        // messages only. With one item, the result is that item's
                                        // string with no separator.
                                        String skuNames = "";
                                        for (int skuIndex = 0; skuIndex < skus.size(); skuIndex++) {
                                            String prefix = String.valueOf(skuNames);
                                            String skuName = String.valueOf(skus.get(skuIndex));
                                            int prefixLength = prefix.length();
                                            skuNames = new StringBuilder(skuName.length() + prefixLength).append(prefix).append(skuName).toString();
                                            if (skuIndex < skus.size() - 1) {
                                                skuNames = String.valueOf(skuNames).concat(", ");
                                            }
                                        }
                                        // 41 is the length of "Constructing buy intent for " (28)
                                        // plus ", item type: " (13). The builder capacity is only
                                        // a size hint, so a wrong count would not change the text.
                                        int capacity = skuNames.length() + 41;
                                        BillingHelper.logVerbose("BillingClient",
                                                new StringBuilder(skuType.length() + capacity).append("Constructing buy intent for ").append(skuNames)
                                                .append(", item type: ").append(skuType).toString());
                                        Callable callable;
                                        // With featuresSupported, the request carries an extras
                                        // Bundle. Without it, a callable with no extras is chosen,
                                        // and execution only reaches that branch when
                                        // hasExtraParams was false.
                                        if (clientImpl.featuresSupported) {
                                            boolean supportsPendingPurchases = clientImpl.pendingPurchasesSupported;
                                            boolean pendingPurchasesEnabled = clientImpl.pendingPurchasesEnabled;
                                            String libraryVersion = clientImpl.sdkVersion;
                                            Bundle extraParams = new Bundle();
                                            // playBillingLibraryVersion is always sent, and each
                                            // later key is added only when its field or flag is
                                            // set. With the defaults above, only
                                            // enablePendingPurchases, skuDetailsToken and
                                            // skuPackageName can join it. additionalSkus never
                                            // can, because the list holds a single item.
                                            extraParams.putString("playBillingLibraryVersion", libraryVersion);
                                            int prorationMode = flowParams.prorationMode;
                                            if (prorationMode != 0) {
                                                extraParams.putInt("prorationMode", prorationMode);
                                            }
                                            if (!TextUtils.isEmpty(flowParams.accountId)) {
                                                extraParams.putString("accountId", flowParams.accountId);
                                            }
                                            if (!TextUtils.isEmpty(flowParams.obfuscatedProfileId)) {
                                                extraParams.putString("obfuscatedProfileId", flowParams.obfuscatedProfileId);
                                            }
                                            if (flowParams.vrPurchaseFlow) {
                                                extraParams.putBoolean("vr", true);
                                            }
                                            if (!TextUtils.isEmpty(flowParams.oldSku)) {
                                                extraParams.putStringArrayList("skusToReplace",
                                                        new ArrayList<>(Arrays.asList(new String[]{flowParams.oldSku})));
                                            }
                                            if (!TextUtils.isEmpty(flowParams.oldSkuPurchaseToken)) {
                                                extraParams.putString("oldSkuPurchaseToken", flowParams.oldSkuPurchaseToken);
                                            }
                                            if (supportsPendingPurchases && pendingPurchasesEnabled) {
                                                extraParams.putBoolean("enablePendingPurchases", true);
                                            }
                                            // skuJson parses the raw JSON again on each call.
                                            // optString returns an empty string for a missing
                                            // token, so the key is left out.
                                            if (!skuJson(firstSku).optString("skuDetailsToken").isEmpty()) {
                                                extraParams.putString("skuDetailsToken",
                                                        skuJson(firstSku).optString("skuDetailsToken"));
                                            }
                                            if (!TextUtils.isEmpty(firstSku.zzc())) {
                                                extraParams.putString("skuPackageName", firstSku.zzc());
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                extraParams.putString("accountName", null);
                                            }
                                            // The first item travels as the main SKU, so only
                                            // items from index 1 on are listed. With n items, the
                                            // list holds n - 1 getSku strings.
                                            if (skus.size() > 1) {
                                                ArrayList<String> additionalSkus = new ArrayList<>(skus.size() - 1);
                                                for (int skuIndex = 1; skuIndex < skus.size(); skuIndex++) {
                                                    additionalSkus.add(skus.get(skuIndex).getSku());
                                                }
                                                extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                            }
                                            // Picks the API version: 9 when pending purchases are
                                            // supported, otherwise 7 for a VR flow and 6 for the
                                            // rest. Because vrPurchaseFlow is false here, the
                                            // value is 9 or 6.
                                            int apiVersion = clientImpl.pendingPurchasesSupported ? 9 : flowParams.vrPurchaseFlow ? 7 : 6;
                                            callable = new PurchaseCallable(clientImpl, apiVersion, firstSku, skuType, flowParams, extraParams);
                                        } else {
                                            callable = hasOldSku ? new SubscriptionCallable(clientImpl, flowParams, firstSku)
                                                    : new ConsumePurchaseCallable(clientImpl, firstSku, skuType);
                                        }
                                        // The callable is handed to submitWithTimeout. This thread
                                        // then blocks in get for up to 5000 ms, so a slow service
                                        // stalls the caller for five seconds before
                                        // SERVICE_TIMEOUT.
                                        Future future = clientImpl.submitWithTimeout(callable, 5000L, null);
                                        serviceError: {
                                            try {
                                                Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                                // A non-zero code means no buy intent. The code and
                                                // debug message go to the purchases listener as a
                                                // BillingResult with null purchases, and postResult
                                                // is skipped.
                                                int responseCode = BillingHelper.getResponseCodeFromBundle(buyIntentBundle, "BillingClient");
                                                String debugMessage = BillingHelper.getDebugMessageFromBundle(buyIntentBundle, "BillingClient");
                                                if (responseCode != 0) {
                                                    // 52 is the 41 characters of the fixed text plus 11,
                                                    // the longest text an int can print (-2147483648).
                                                    BillingHelper.logWarn("BillingClient",
                                                            new StringBuilder(52)
                                                            .append("Unable to buy item, Error response code: ")
                                                            .append(responseCode).toString());
                                                    BillingResult.Builder resultBuilder = BillingResult.newBuilder();
                                                    resultBuilder.responseCode = responseCode;
                                                    resultBuilder.debugMessage = debugMessage;
                                                    BillingResult errorResult = resultBuilder.build();
                                                    clientImpl.serviceHelper.receiver.listener.onPurchasesResponse(errorResult, null);
                                                    break launched;
                                                }
                                                // Code 0 starts ProxyBillingActivity from the
                                                // caller's activity, passing the client's receiver
                                                // and the BUY_INTENT PendingIntent taken from the
                                                // bundle.
                                                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                                intent.putExtra("result_receiver", clientImpl.receiver);
                                                intent.putExtra("BUY_INTENT",
                                                        (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                                activity.startActivity(intent);
                                            } catch (TimeoutException | CancellationException e1) {
                                                int messageLength = skuNames.length() + 68;
                                                BillingHelper.logWarn("BillingClient",
                                                        new StringBuilder(messageLength)
                                                        .append("Time out while launching billing flow: ; for sku: ")
                                                        .append(skuNames).append("; try to reconnect").toString());
                                                result = BillingResults.SERVICE_TIMEOUT;
                                                break failed;
                                            } catch (Exception e1) {
                                                int messageLength = skuNames.length() + 69;
                                                BillingHelper.logWarn("BillingClient",
                                                        new StringBuilder(messageLength)
                                                        .append("Exception while launching billing flow: ; for sku: ")
                                                        .append(skuNames).append("; try to reconnect").toString());
                                                break serviceError;
                                            }
                                            // Reached only after the buy screen was started.
                                            // Leaving launched skips postResult.
                                            BillingResult okResult = BillingResults.OK;
                                            break launched;
                                        }
                                        result = BillingResults.SERVICE_DISCONNECTED;
                                    }
                                }
                            }
                        } else {
                            result = BillingResults.SERVICE_DISCONNECTED;
                        }
                    }
                    clientImpl.postResult(result);
                }
                // Runs after every outcome that does not throw, successful or not. It logs
                // make_purchase with the item's heartsCount as text.
                FirebaseTracker.Companion.getInstance().logAction("make_purchase", String.valueOf(it.heartsCount));
                return Unit.INSTANCE;
            }
        });
        int i = ShopBaseBinding.DEFAULT_VALUE;
        DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
        // Inflated without attaching to viewGroup, because the fragment adds the returned root
        // itself.
        ShopBaseBinding binding = ShopBaseBinding.inflate(inflater, viewGroup, false);
        binding.setViewModel(getShopViewModel());
        binding.setDailyBonusModel(getRewardViewModel());
        // Using the view lifecycle owner makes the layout's LiveData bindings follow the view
        // rather than the fragment, which can outlive its view.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        RecyclerView recyclerPurchases = binding.recyclerPurchases;
        Intrinsics.checkNotNullExpressionValue(recyclerPurchases, "recyclerPurchases");
        SkuDetailsAdapter skuDetailsAdapter = this.adapter;
        if (skuDetailsAdapter != null) {
            recyclerPurchases.setAdapter(skuDetailsAdapter);
            RecyclerView recyclerPurchases2 = binding.recyclerPurchases;
            Intrinsics.checkNotNullExpressionValue(recyclerPurchases2, "recyclerPurchases");
            // No item animator, so item changes redraw without animation. Fixed size tells the
            // RecyclerView that adapter changes do not change its own size.
            recyclerPurchases2.setItemAnimator(null);
            binding.recyclerPurchases.setHasFixedSize(true);
            Intrinsics.checkNotNullExpressionValue(binding, "FragmentShopBinding.infl…dSize(true)\n            }");
            // Handles the click listener bound in the layout by showing the rewarded ad held in
            // AdHolder, or by loading a new one.
            binding.setClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Activity activity = ShopFragment.this.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                    // Gets the earned amount, adds it to the current user's hearts and asks
                    // saveCurrentUser to store it. For example, 10 hearts and a reward of 5 give
                    // 15. With no user loaded, no hearts change, but the actionBar pulse and the
                    // watch_ad event still happen.
                    Function1<Integer, Unit> onEarnReward = new Function1<Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer num) {
                            int intValue = num.intValue();
                            ShopFragment shopFragment = ShopFragment.this;
                            int position = ShopFragment.DEFAULT_POSITION;
                            UserViewModel userViewModel = shopFragment.getShopViewModel();
                            User user = userViewModel.user.getValue();
                            if (user != null) {
                                user.hearts += intValue;
                                userViewModel.saveCurrentUser();
                            }
                            ShopFragment.getActionBar(ShopFragment.this).pulseHearts();
                            AppUtils.trackEvent(FirebaseTracker.Companion.getInstance(), "watch_ad", null, 2, null);
                            return Unit.INSTANCE;
                        }
                    };
                    Intrinsics.checkNotNullParameter(activity, "activity");
                    Intrinsics.checkNotNullParameter(onEarnReward, "onEarnReward");

                    // Shows the rewarded ad if it is loaded, otherwise starts loading a new one.
                    RewardedAd rewardedAd = AdHolder.rewardedAd;
                    // AdHolder.rewardedAd is a static shared slot. If nothing ever assigned it,
                    // the click throws UninitializedPropertyAccessException instead of loading an
                    // ad.
                    if (rewardedAd == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rewardedAd");
                        throw null;
                    }
                    boolean loaded;
                    loaded = rewardedAd.isLoaded();
                    if (loaded) {
                        // rewardAmount starts at 0 and rewardEarned at false. Both go to
                        // RewardedAdLoader together with onEarnReward.
                        Ref.IntRef rewardAmount = new Ref.IntRef();
                        rewardAmount.element = 0;
                        Ref.BooleanRef rewardEarned = new Ref.BooleanRef();
                        rewardEarned.element = false;
                        RewardedAdLoader callback = new RewardedAdLoader(rewardEarned, onEarnReward, rewardAmount, activity);
                        // Read again from AdHolder rather than reusing rewardedAd, with the same
                        // null rule.
                        RewardedAd shownAd = AdHolder.rewardedAd;
                        if (shownAd == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rewardedAd");
                            throw null;
                        }
                        // Shows the ad over the current activity. Any reward is handled through
                        // callback.
                        shownAd.show(activity, callback);
                    } else {
                        Intrinsics.checkNotNullParameter(activity, "activity");
                        // When the ad is not loaded, this click only puts a fresh ad for the
                        // rewarded_ad_unit_id string into AdHolder and starts loading it. The user
                        // must click again once it has loaded, and the holder no longer refers to
                        // the earlier ad.
                        RewardedAd newAd = AdHolder.rewardedAd = new RewardedAd(activity,
                                activity.getString(R.string.rewarded_ad_unit_id));
                        AdLoadListener loadListener = new AdLoadListener();
                        AdRequest adRequest = new AdRequest.Builder().build();
                        newAd.loadAd(adRequest, loadListener);
                        Intrinsics.checkNotNullParameter(activity, "$this$toast");
                        Intrinsics.checkNotNullParameter("The rewarded ad wasn't loaded yet. Try again in 10 seconds.", "txt");
                        // Duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(activity, "The rewarded ad wasn't loaded yet. Try again in 10 seconds.", 0).show();
                    }
                }
            });
            ActionBarView actionBar = binding.actionBar;
            Intrinsics.checkNotNullExpressionValue(actionBar, "binding.actionBar");
            // actionBar and actionDailyBonus are stored before any observer is registered.
            // getActionBar and getActionDailyBonus throw until this point.
            this.actionBar = actionBar;
            ShopButton actionDailyBonus = binding.primaryShopButton;
            Intrinsics.checkNotNullExpressionValue(actionDailyBonus, "binding.actionDailyBonus");
            this.actionDailyBonus = actionDailyBonus;
            // Every observer uses the view lifecycle owner, so it is removed when the view is
            // destroyed, and the next onCreateView registers fresh ones without duplicates.
            // ShopActionLambda types 0 and 1 handle shopEvent and finishedEvent, each wrapped in
            // EventObserver.
            getShopViewModel().user.observe(getViewLifecycleOwner(), new ShopUserObserver<>(this));
            getRewardViewModel().shopEvent.observe(getViewLifecycleOwner(), new EventObserver<>(new ShopActionLambda(0, this)));
            getRewardViewModel().finishedEvent.observe(getViewLifecycleOwner(), new EventObserver<>(new ShopActionLambda(1, this)));
            getRewardViewModel().remainingTime.observe(getViewLifecycleOwner(), new ShopTimerObserver<>(this));
            getBillingViewModel().skuDetails.observe(getViewLifecycleOwner(), new ShopListObserver<>(this));
            getBillingViewModel().purchaseEvents.observe(getViewLifecycleOwner(), new EventObserver<>(new ShopBooleanAction(this)));
            FirebaseTracker companion = FirebaseTracker.Companion.getInstance();
            FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            // Runs on every onCreateView, so a view recreated from the back stack logs the Shop
            // screen view again.
            companion.logScreenView("Shop", activity);
            return binding.getRoot();
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    /**
     * The item's JSON as SkuDetails parsed it, for the fields SkuDetails keeps to itself.
     */
    public static JSONObject skuJson(SkuDetails details) {
        // Parses a new JSONObject on every call. A parse failure comes out as
        // IllegalArgumentException, the same way the purchase callback treats a bad originalJson.
        try {
            return new JSONObject(details.getOriginalJson());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
