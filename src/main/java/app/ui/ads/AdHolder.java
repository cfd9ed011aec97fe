/*
 * Static holder for ad state shared across screens: the current interstitial and rewarded ads, an
 * ads-enabled flag that defaults to true, and a show counter.
 */
package app.ui.ads;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Shared ad state.
 */
public final class AdHolder {

    public static final AdHolder instance = new AdHolder();

    public static boolean adsEnabled = true;

    public static InterstitialAd interstitialAd;

    public static RewardedAd rewardedAd;

    public static int showCount;
}
