package app.ui.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Load callback for rewarded ads; both outcomes are ignored.
 */
public final class AdLoadListener extends RewardedAdLoadCallback {

    /**
     * Both outcomes are dropped, so a failed load is never reported.
     */
    @Override public void onRewardedAdLoaded() {
    }

    @Override public void onRewardedAdFailedToLoad(LoadAdError e) {
    }
}
