// Stand-in for the ad network behind the Google Mobile Ads SDK (not reachable here): part of a
// plain in-process ads back end with the SDK's public names. Loads complete on the main thread,
// a shown ad opens and closes at once and grants the ad unit's reward (1).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;

public final class RewardedAd {
    /** The reward every ad unit of the stand-in grants. */
    public static final int REWARD_AMOUNT = 1;

    private final Context context;
    private final String adUnitId;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** The load completes on the main thread. */
    public void loadAd(AdRequest adRequest, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (callback != null) {
                callback.onRewardedAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public RewardItem getRewardItem() {
        return new RewardItem() {
            @Override
            public String getType() {
                return "hearts";
            }

            @Override
            public int getAmount() {
                return REWARD_AMOUNT;
            }
        };
    }

    /** A loaded ad opens, grants its reward and closes at once; an ad shows once. */
    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) {
            callback.onRewardedAdFailedToShow(new AdError(1, "The ad is not loaded.", "com.google.android.gms.ads"));
            return;
        }
        loaded = false;
        callback.onRewardedAdOpened();
        callback.onUserEarnedReward(getRewardItem());
        callback.onRewardedAdClosed();
    }
}
