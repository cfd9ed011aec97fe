// Stand-in for the ad network behind the Google Mobile Ads SDK (not reachable here): part of a
// plain in-process ads back end with the SDK's public names. Loads complete on the main thread,
// a shown ad opens and closes at once and grants the ad unit's reward (1).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
