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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ralvatix.play.R;
import app.ui.list.SkuDetailsAdapter;
import app.billing.BillingRepository;
import app.billing.BillingViewModel;
import app.ralvatix.play.databinding.FragmentShopBinding;
import app.ralvatix.play.db.AppDatabase;
import app.model.AugmentedSkuDetails;
import app.model.User;
import app.store.repository.UserRepository;
import app.ui.feedback.EventObserver;
import app.ui.ads.AdLoadListener;
import app.ralvatix.play.util.ads.AdUtils;
import app.ralvatix.play.util.ads.RewardedAdCallback;
import app.analytics.FirebaseTracker;
import app.ralvatix.play.viewmodel.RepositoryViewModelFactory;
import app.ralvatix.play.viewmodel.UserViewModel;
import app.ralvatix.play.viewmodel.shop.ShopBooleanAction;
import app.ralvatix.play.viewmodel.shop.ShopListObserver;
import app.ralvatix.play.viewmodel.shop.ShopTimerObserver;
import app.ralvatix.play.viewmodel.shop.ShopUserObserver;
import app.ralvatix.play.viewmodel.shop.ShopViewModel;
import app.ralvatix.play.widgets.ActionBarView;
import app.ralvatix.play.widgets.ShopButton;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import e.q.g0;

import app.billing2.d_2;
import app.billing2.e_2;
import app.billing2.j_2;
import app.billing2.r;
import g.b.b.c.e.a.di;
import g.b.b.c.e.a.fi;
import g.b.b.c.e.a.gi;
import g.b.b.c.e.a.wm2;
import g.b.b.c.e.a.xj2;

import j.k_2;
import j.o.b.l_2;
import j.o.c.g_2;
import j.o.c.n;
import j.o.c.o;
import j.o.c.p;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import unnamed.ShopEventHandler;

/**
 * Shop screen: lists purchasable items, offers a rewarded ad for hearts and hosts the daily bonus.
 * Purchase and ad logic run inside the listeners that N installs.
 */
public final class ShopFragment extends Fragment {
    public ActionBarView actionBar;
    public ShopButton actionDailyBonus;
    public SkuDetailsAdapter adapter;
    public static final int DEFAULT_POSITION = 0;
    /**
     * ShopViewModel is scoped to this fragment's own store: FragmentProvider type 0 returns this
     * fragment, and lookup type 1 reads that fragment's store.
     */
    public final j.c_2 rewardViewModel = e.i.b.f_2.w(this, p.a(ShopViewModel.class), new ShopFragment$ViewModelStoreLookup(1, new ShopFragment$FragmentProvider(0, this)), null);
    /**
     * BillingViewModel is also scoped to this fragment: provider type 1 and lookup type 2 resolve
     * exactly as types 0 and 1 do above.
     */
    public final j.c_2 billingViewModel = e.i.b.f_2.w(this, p.a(BillingViewModel.class), new ShopFragment$ViewModelStoreLookup(2, new ShopFragment$FragmentProvider(1, this)), null);
    /**
     * UserViewModel lives in the hosting activity's store (lookup type 0), so every fragment of
     * that activity asking the same store gets one shared instance. It needs the factory because
     * its constructor takes the user repository.
     */
    public final j.c_2 shopViewModel = e.i.b.f_2.w(this, p.a(UserViewModel.class), new ShopFragment$ViewModelStoreLookup(0, this), new j.o.b.a<g0>() {
        @Override
        public g0 a() {
            Context context = ShopFragment.this.j0();
            g_2.d(context, "requireContext()");
            g_2.e(context, "context");
            UserRepository.Companion repositoryCompanion = UserRepository.Companion;
            AppDatabase.Companion databaseCompanion = AppDatabase.Companion;
            // The database singleton gets the application context so it does not keep an activity
            // alive.
            Context applicationContext = context.getApplicationContext();
            g_2.d(applicationContext, "context.applicationContext");
            UserRepository repository = repositoryCompanion.getInstance(databaseCompanion.getInstance(applicationContext).userDao());
            return new RepositoryViewModelFactory(repository);
        }
    });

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
     * Never returns null: if N has not stored the view yet, this ends in an exception.
     */
    public static final ActionBarView getActionBar(ShopFragment shopFragment) {
        ActionBarView actionBarView = shopFragment.actionBar;
        if (actionBarView != null) {
            return actionBarView;
        }
        g_2.j("actionBar");
        throw null;
    }

    /**
     * Same rule as getActionBar, for the daily bonus button.
     */
    public static final ShopButton getActionDailyBonus(ShopFragment shopFragment) {
        ShopButton shopButton = shopFragment.actionDailyBonus;
        if (shopButton != null) {
            return shopButton;
        }
        g_2.j("actionDailyBonus");
        throw null;
    }

    @Override
    public void P() {
        this.F = true;
    }

    /**
     * Builds the shop view. The adapter must exist before it is attached below. The reward and
     * purchase callbacks reach views through the fields set near the end. Observers are registered
     * on every view creation.
     */
    @Override
    public View N(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        g_2.e(inflater, "inflater");
        this.adapter = new SkuDetailsAdapter(new l_2<AugmentedSkuDetails, k_2>() {
            @Override
            public k_2 g(AugmentedSkuDetails augmentedSkuDetails) {
                AugmentedSkuDetails it = augmentedSkuDetails;
                g_2.e(it, "it");
                ShopFragment shopFragment = ShopFragment.this;
                int position = ShopFragment.DEFAULT_POSITION;
                BillingViewModel billingViewModel = shopFragment.getBillingViewModel();
                Activity activity = ShopFragment.this.i0();
                g_2.d(activity, "requireActivity()");
                Objects.requireNonNull(billingViewModel);
                g_2.e(activity, "activity");
                g_2.e(it, "augmentedSkuDetails");
                BillingRepository repository = billingViewModel.repository;
                Objects.requireNonNull(repository);
                g_2.e(activity, "activity");
                g_2.e(it, "augmentedSkuDetails");

                // Builds the billing flow parameters for the chosen item and starts the Play purchase screen.
                SkuDetails skuDetails = new SkuDetails(it.originalJson);
                // The list always holds exactly one item, so the empty check cannot fail and the
                // multi-item type and package checks are skipped.
                ArrayList<SkuDetails> skuList = new ArrayList<>();
                skuList.add(skuDetails);
                if (skuList.isEmpty()) {
                    throw new IllegalArgumentException("SkuDetails must be provided.");
                }
                int skuCount = skuList.size();
                int packageIndex = 0;
                int checkIndex = 0;
                while (checkIndex < skuCount) {
                    Object item = skuList.get(checkIndex);
                    checkIndex++;
                    if ((SkuDetails) item == null) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                }
                // With several items, all must share the first item's b() and c() values. An empty
                // first c() requires every c() to be empty.
                if (skuList.size() > 1) {
                    SkuDetails firstDetails = skuList.get(0);
                    String firstType = firstDetails.b();
                    int typeCount = skuList.size();
                    int typeIndex = 0;
                    while (typeIndex < typeCount) {
                        Object item = skuList.get(typeIndex);
                        typeIndex++;
                        if (!firstType.equals(((SkuDetails) item).b())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String firstPackage = firstDetails.c();
                    if (TextUtils.isEmpty(firstPackage)) {
                        int packageCount = skuList.size();
                        int index = 0;
                        while (index < packageCount) {
                            Object item = skuList.get(index);
                            index++;
                            if (!TextUtils.isEmpty(((SkuDetails) item).c())) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    } else {
                        int packageCount = skuList.size();
                        int index = 0;
                        while (index < packageCount) {
                            Object item = skuList.get(index);
                            index++;
                            if (!firstPackage.equals(((SkuDetails) item).c())) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    }
                }
                // Plain purchase with nothing optional. The mapping to extras below shows a as
                // account id, d as profile id, b as the SKU to replace, c as its purchase token, e
                // as proration mode (0 = none) and g as the "vr" flag.
                d_2 flowParams = new d_2(null);
                flowParams.a = null;
                flowParams.d = null;
                flowParams.b = null;
                flowParams.c = null;
                flowParams.e = 0;
                flowParams.f = skuList;
                flowParams.g = false;
                // The repository's client must be set before a purchase can start. Otherwise this
                // throws, and no event is logged.
                g.a.a.a.a billingClient = repository.playStoreBillingClient;
                if (billingClient == null) {
                    g_2.j("playStoreBillingClient");
                    throw null;
                }
                g.a.a.a.b clientImpl = (g.a.a.a.b) billingClient;
                // Leaving `launched` skips clientImpl.b(). Leaving `failed` reports the stored
                // result through b(). Leaving `serviceError` sets r.j and reports it.
                launched: {
                    e_2 result;
                    failed: {
                        // When a() is false, r.j is reported without building or sending any
                        // request.
                        if (clientImpl.a()) {
                            ArrayList<SkuDetails> skus = new ArrayList<>();
                            skus.addAll(flowParams.f);
                            SkuDetails firstSku = skus.get(0);
                            String skuType = firstSku.b();
                            // A "subs" item is refused with r.l while h is false, before any
                            // request is built.
                            if (skuType.equals("subs") && !clientImpl.h) {
                                g.b.b.c.e.e.b.f("BillingClient", "Current client doesn't support subscriptions.");
                                result = r.l;
                            } else {
                                boolean hasOldSku = flowParams.b != null;
                                // A replacement purchase (b set) is refused with r.m while i is
                                // false.
                                if (hasOldSku && !clientImpl.i) {
                                    g.b.b.c.e.e.b.f("BillingClient",
                                            "Current client doesn't support subscriptions update.");
                                    result = r.m;
                                } else {
                                    ArrayList<SkuDetails> paramSkus = flowParams.f;
                                    int paramSkuCount = paramSkus.size();
                                    boolean allHavePackage;
                                    // packageIndex still starts at 0 here because the earlier
                                    // loops used their own counters. allHavePackage stays true
                                    // only if no item has an empty c(). For one item with package
                                    // "x" it is true.
                                    while (true) {
                                        if (packageIndex >= paramSkuCount) {
                                            allHavePackage = true;
                                            break;
                                        }
                                        Object item = paramSkus.get(packageIndex);
                                        packageIndex++;
                                        if (((SkuDetails) item).c().isEmpty()) {
                                            allHavePackage = false;
                                            break;
                                        }
                                    }
                                    // With the defaults set above, only allHavePackage can make
                                    // this true. Any item that carries a package name therefore
                                    // needs j.
                                    boolean hasExtraParams = flowParams.g || flowParams.a != null || flowParams.d != null
                                            || flowParams.e != 0 || allHavePackage;
                                    if (hasExtraParams && !clientImpl.j) {
                                        g.b.b.c.e.e.b.f("BillingClient",
                                                "Current client doesn't support extra params for buy intent.");
                                        result = r.g_3;
                                    } else {
                                        // Joins each item's string form with ", " between entries
                                        // and none after the last. For example, two items give "A,
                                        // B". The text is used only in log messages.
                                        String skuNames = "";
                                        for (int skuIndex = 0; skuIndex < skus.size(); skuIndex++) {
                                            String prefix = String.valueOf(skuNames);
                                            String skuName = String.valueOf(skus.get(skuIndex));
                                            int prefixLength = prefix.length();
                                            skuNames = g.a.b.a.a.v(skuName.length() + prefixLength, prefix, skuName);
                                            if (skuIndex < skus.size() - 1) {
                                                skuNames = String.valueOf(skuNames).concat(", ");
                                            }
                                        }
                                        int capacity = g.a.b.a.a.m(skuNames, 41);
                                        g.b.b.c.e.e.b.c("BillingClient",
                                                g.a.b.a.a.x(skuType.length() + capacity, "Constructing buy intent for ", skuNames,
                                                ", item type: ", skuType));
                                        Callable callable;
                                        if (clientImpl.j) {
                                            boolean supportsPendingPurchases = clientImpl.k;
                                            boolean pendingPurchasesEnabled = clientImpl.n;
                                            String libraryVersion = clientImpl.b_3;
                                            Bundle extraParams = new Bundle();
                                            extraParams.putString("playBillingLibraryVersion", libraryVersion);
                                            int prorationMode = flowParams.e;
                                            if (prorationMode != 0) {
                                                extraParams.putInt("prorationMode", prorationMode);
                                            }
                                            if (!TextUtils.isEmpty(flowParams.a)) {
                                                extraParams.putString("accountId", flowParams.a);
                                            }
                                            if (!TextUtils.isEmpty(flowParams.d)) {
                                                extraParams.putString("obfuscatedProfileId", flowParams.d);
                                            }
                                            if (flowParams.g) {
                                                extraParams.putBoolean("vr", true);
                                            }
                                            if (!TextUtils.isEmpty(flowParams.b)) {
                                                extraParams.putStringArrayList("skusToReplace",
                                                        new ArrayList<>(Arrays.asList(new String[]{flowParams.b})));
                                            }
                                            if (!TextUtils.isEmpty(flowParams.c)) {
                                                extraParams.putString("oldSkuPurchaseToken", flowParams.c);
                                            }
                                            // The pending-purchases extra is sent only when both k
                                            // and n are set.
                                            if (supportsPendingPurchases && pendingPurchasesEnabled) {
                                                extraParams.putBoolean("enablePendingPurchases", true);
                                            }
                                            // optString yields "" for a missing key, so the token
                                            // is forwarded only when the item's JSON actually has
                                            // one.
                                            if (!firstSku.b.optString("skuDetailsToken").isEmpty()) {
                                                extraParams.putString("skuDetailsToken",
                                                        firstSku.b.optString("skuDetailsToken"));
                                            }
                                            if (!TextUtils.isEmpty(firstSku.c())) {
                                                extraParams.putString("skuPackageName", firstSku.c());
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                extraParams.putString("accountName", null);
                                            }
                                            // The first item is the main SKU and the rest go under
                                            // "additionalSkus". With one item, the extra is
                                            // omitted.
                                            if (skus.size() > 1) {
                                                ArrayList<String> additionalSkus = new ArrayList<>(skus.size() - 1);
                                                for (int skuIndex = 1; skuIndex < skus.size(); skuIndex++) {
                                                    additionalSkus.add(skus.get(skuIndex).a());
                                                }
                                                extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                            }
                                            // Protocol version: 9 when k is set, otherwise 7 if
                                            // the "vr" flag is on, otherwise 6. Here g is false,
                                            // so this gives 9 or 6.
                                            int apiVersion = clientImpl.k ? 9 : flowParams.g ? 7 : 6;
                                            callable = new g.a.a.a.k_2(clientImpl, apiVersion, firstSku, skuType, flowParams, extraParams);
                                        } else {
                                            callable = hasOldSku ? new j_2(clientImpl, flowParams, firstSku)
                                                    : new g.a.a.a.l_2(clientImpl, firstSku, skuType);
                                        }
                                        // The wait below blocks the calling thread for up to 5000
                                        // ms.
                                        Future future = clientImpl.c(callable, 5000L, null);
                                        serviceError: {
                                            try {
                                                Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                                int responseCode = g.b.b.c.e.e.b.a(buyIntentBundle, "BillingClient");
                                                String debugMessage = g.b.b.c.e.e.b.e(buyIntentBundle, "BillingClient");
                                                // A nonzero code is turned into a result with the
                                                // code and debug message and passed on through d.
                                                // The flow then skips both the activity launch and
                                                // b().
                                                if (responseCode != 0) {
                                                    g.b.b.c.e.e.b.f("BillingClient",
                                                            new StringBuilder(52)
                                                            .append("Unable to buy item, Error response code: ")
                                                            .append(responseCode).toString());
                                                    e_2.a resultBuilder = e_2.a();
                                                    resultBuilder.a = responseCode;
                                                    resultBuilder.b = debugMessage;
                                                    e_2 errorResult = resultBuilder.a();
                                                    clientImpl.d.b_3.a.a(errorResult, null);
                                                    break launched;
                                                }
                                                // On success, ProxyBillingActivity is started with
                                                // the service's PendingIntent and p as the
                                                // "result_receiver" extra.
                                                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                                intent.putExtra("result_receiver", clientImpl.p);
                                                intent.putExtra("BUY_INTENT",
                                                        (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                                activity.startActivity(intent);
                                            } catch (TimeoutException | CancellationException e1) {
                                                int messageLength = g.a.b.a.a.m(skuNames, 68);
                                                g.b.b.c.e.e.b.f("BillingClient",
                                                        new StringBuilder(messageLength)
                                                        .append("Time out while launching billing flow: ; for sku: ")
                                                        .append(skuNames).append("; try to reconnect").toString());
                                                result = r.k;
                                                break failed;
                                            } catch (Exception e1) {
                                                int messageLength = g.a.b.a.a.m(skuNames, 69);
                                                g.b.b.c.e.e.b.f("BillingClient",
                                                        new StringBuilder(messageLength)
                                                        .append("Exception while launching billing flow: ; for sku: ")
                                                        .append(skuNames).append("; try to reconnect").toString());
                                                break serviceError;
                                            }
                                            e_2 okResult = r.i;
                                            break launched;
                                        }
                                        result = r.j;
                                    }
                                }
                            }
                        } else {
                            result = r.j;
                        }
                    }
                    // Every refusal before the request, and every timeout or exception, passes
                    // through here. Success and nonzero response codes do not.
                    clientImpl.b(result);
                }
                // Runs after every path that does not throw, so "make_purchase" is logged even
                // when the flow was refused or failed. The heart count is sent as text.
                FirebaseTracker.Companion.getInstance().logEvent("make_purchase", String.valueOf(it.heartsCount));
                return k_2.a;
            }
        });
        int i = FragmentShopBinding.DEFAULT_FLAG;
        e.l.c_2 bindingComponent = e.l.e_2.a;
        // Inflated without attaching to the container; the fragment framework attaches the
        // returned root itself.
        FragmentShopBinding binding = (FragmentShopBinding) ViewDataBinding.i(inflater, R.layout.fragment_shop, viewGroup, false, null);
        binding.setViewModel(getShopViewModel());
        binding.setDailyBonusModel(getRewardViewModel());
        binding.s(z());
        RecyclerView recyclerPurchases = binding.recyclerPurchases;
        g_2.d(recyclerPurchases, "recyclerPurchases");
        SkuDetailsAdapter skuDetailsAdapter = this.adapter;
        if (skuDetailsAdapter != null) {
            recyclerPurchases.setAdapter(skuDetailsAdapter);
            RecyclerView recyclerPurchases2 = binding.recyclerPurchases;
            g_2.d(recyclerPurchases2, "recyclerPurchases");
            // No item animator, so list updates appear without change animations. Fixed size is
            // valid only while the list's bounds do not depend on its contents.
            recyclerPurchases2.setItemAnimator(null);
            binding.recyclerPurchases.setHasFixedSize(true);
            g_2.d(binding, "FragmentShopBinding.infl…dSize(true)\n            }");
            // Rewarded ad button. It shows a loaded ad, or else starts a fresh load and asks the
            // user to retry.
            binding.setClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Activity activity = ShopFragment.this.i0();
                    g_2.d(activity, "requireActivity()");
                    l_2<Integer, k_2> onEarnReward = new l_2<Integer, k_2>() {
                        @Override
                        public k_2 g(Integer num) {
                            // The reward is added to the hearts and saved. If no user is loaded
                            // yet, the reward is dropped, but the hearts still pulse and
                            // "watch_ad" is still logged.
                            int intValue = num.intValue();
                            ShopFragment shopFragment = ShopFragment.this;
                            int position = ShopFragment.DEFAULT_POSITION;
                            UserViewModel userViewModel = shopFragment.getShopViewModel();
                            User user = userViewModel.user.d();
                            if (user != null) {
                                user.hearts += intValue;
                                userViewModel.updateUser();
                            }
                            ShopFragment.getActionBar(ShopFragment.this).pulseHearts();
                            e.y.f_2.J(FirebaseTracker.Companion.getInstance(), "watch_ad", null, 2, null);
                            return k_2.a;
                        }
                    };
                    g_2.e(activity, "activity");
                    g_2.e(onEarnReward, "onEarnReward");

                    // Shows the rewarded ad if it is loaded, otherwise starts loading a new one.
                    g.b.b.c.a.b0.b rewardedAd = AdUtils.rewardedAd;
                    // AdUtils.rewardedAd must have been created before the first click; otherwise
                    // the click throws.
                    if (rewardedAd == null) {
                        g_2.j("rewardedAd");
                        throw null;
                    }
                    di adDelegate = rewardedAd.a;
                    Objects.requireNonNull(adDelegate);
                    // A remote failure counts as not loaded, so the branch below replaces the ad
                    // and starts a new load.
                    boolean loaded;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        loaded = adDelegate.a.P();
                    } catch (RemoteException e1) {
                        g.b.b.c.b.l.a.k2("#007 Could not call remote method.", e1);
                        loaded = false;
                    }
                    if (loaded) {
                        // rewardAmount starts at 0 and rewardEarned at false. Both go to
                        // RewardedAdCallback together with onEarnReward.
                        o rewardAmount = new o();
                        rewardAmount.e = 0;
                        n rewardEarned = new n();
                        rewardEarned.e = false;
                        RewardedAdCallback callback = new RewardedAdCallback(rewardEarned, onEarnReward, rewardAmount, activity);
                        // Read again from AdUtils rather than reusing rewardedAd, with the same
                        // null rule.
                        g.b.b.c.a.b0.b shownAd = AdUtils.rewardedAd;
                        if (shownAd == null) {
                            g_2.j("rewardedAd");
                            throw null;
                        }
                        di shownDelegate = shownAd.a;
                        Objects.requireNonNull(shownDelegate);
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            shownDelegate.a.s4(new fi(callback));
                            shownDelegate.a.W3(new g.b.b.c.c.b<>(activity));
                        } catch (RemoteException e1) {
                            g.b.b.c.b.l.a.k2("#007 Could not call remote method.", e1);
                        }
                    } else {
                        g_2.e(activity, "activity");
                        // The shared ad is replaced by a new one bound to this activity and the ad
                        // unit id resource. This click never shows an ad, even if the load
                        // finishes quickly.
                        g.b.b.c.a.b0.b newAd = AdUtils.rewardedAd = new g.b.b.c.a.b0.b(activity,
                                activity.getString(R.string.rewarded_ad_unit_id));
                        AdLoadListener loadListener = new AdLoadListener();
                        g.b.b.c.a.e_2 adRequest = new g.b.b.c.a.e_2.a().a();
                        di newDelegate = newAd.a;
                        wm2 requestParcel = adRequest.a;
                        Objects.requireNonNull(newDelegate);
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            newDelegate.a.K3(xj2.a(newDelegate.b, requestParcel), new gi(loadListener));
                        } catch (RemoteException e1) {
                            g.b.b.c.b.l.a.k2("#007 Could not call remote method.", e1);
                        }
                        g_2.e(activity, "$this$toast");
                        g_2.e("The rewarded ad wasn't loaded yet. Try again in 10 seconds.", "txt");
                        // A duration of 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(activity, "The rewarded ad wasn't loaded yet. Try again in 10 seconds.", 0).show();
                    }
                }
            });
            // Stored so getActionBar and getActionDailyBonus stop throwing. The reward callback
            // relies on getActionBar.
            ActionBarView actionBar = binding.actionBar;
            g_2.d(actionBar, "binding.actionBar");
            this.actionBar = actionBar;
            ShopButton actionDailyBonus = binding.actionDailyBonus;
            g_2.d(actionDailyBonus, "binding.actionDailyBonus");
            this.actionDailyBonus = actionDailyBonus;
            getShopViewModel().user.f(z(), new ShopUserObserver<>(this));
            getRewardViewModel().shopEvent.f(z(), new EventObserver<>(new ShopEventHandler(0, this)));
            getRewardViewModel().finishedEvent.f(z(), new EventObserver<>(new ShopEventHandler(1, this)));
            getRewardViewModel().remainingTime.f(z(), new ShopTimerObserver<>(this));
            getBillingViewModel().skuDetails.f(z(), new ShopListObserver<>(this));
            getBillingViewModel().purchaseEvents.f(z(), new EventObserver<>(new ShopBooleanAction(this)));
            FirebaseTracker companion = FirebaseTracker.Companion.getInstance();
            e.n.b.e_2 activity = i0();
            g_2.d(activity, "requireActivity()");
            // Logged on each view creation, so returning from the back stack counts as another
            // "Shop" view.
            companion.logScreenView("Shop", activity);
            return binding.f_4;
        }
        g_2.j("adapter");
        throw null;
    }
}
