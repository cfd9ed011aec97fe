/*
 * Rewarded ad callback that records an earned reward in Ref holders shared with the caller and
 * pays it out when the ad closes. onUserEarnedReward stores the amount in callback and sets
 * rewardState. onRewardedAdClosed then passes that amount to onRewarded and replaces
 * AdHolder.rewardedAd with a newly loading ad for the same activity. rewardState is only ever set
 * to true here, so any reset between ads happens in the caller that owns the Ref.
 */
package app.ui.ads;

import android.app.Activity;
import android.os.RemoteException;
import android.widget.Toast;

import app.ralvatix.play.R;
import java.util.Objects;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class RewardedAdLoader extends RewardedAdCallback {

    public final Ref.BooleanRef rewardState;
    public final Function1 onRewarded;
    public final Ref.IntRef callback;
    public final Activity activity;

    public RewardedAdLoader
        (Ref.BooleanRef rewardState, Function1 onRewarded, Ref.IntRef callback, Activity activity) {

        super();

        this.rewardState = rewardState;
        this.onRewarded = onRewarded;
        this.callback = callback;
        this.activity = activity;
    }

    @Override public void onRewardedAdClosed() {

        // Hand out the reward if it was earned, then load the next rewarded ad.
        if (this.rewardState.element) {

            // Passes the amount stored by onUserEarnedReward; nothing is paid when no reward was earned.
            this.onRewarded.invoke(this.callback.element);
        }

        Activity activity = this.activity;

        // The ad unit id is read from the activity's string resources each time an ad closes.
        String adUnitId = activity.getString(R.string.rewarded_ad_unit_id);
        RewardedAd rewardedAd = new RewardedAd(activity, adUnitId);
        AdHolder.rewardedAd = rewardedAd;

        AdLoadListener adLoadCallback = new AdLoadListener();
        AdRequest request = new AdRequest.Builder().build();

        // AdLoadListener ignores both outcomes, so after a failed load AdHolder.rewardedAd still
        // holds the unloaded ad.
        rewardedAd.loadAd(request, adLoadCallback);
    }

    @Override public void onRewardedAdFailedToShow(AdError adError) {

        // Only shows a short toast; the reward state and AdHolder are left unchanged.
        Toast.makeText(activity, "Ad failed to display.", Toast.LENGTH_SHORT).show();
    }

    @Override public void onRewardedAdOpened() {
    }

    @Override public void onUserEarnedReward(RewardItem reward) {

        // Keep the reward amount and mark the reward as earned.
        this.callback.element = reward.getAmount();
        this.rewardState.element = true;
    }
}
