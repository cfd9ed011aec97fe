package app.ui.ads;

import g.b.b.c.a.l_2;

/**
 * Shared ad state.
 */
public final class AdHolder {

    public static final AdHolder instance = new AdHolder();

    /**
     * These are static, so the state is shared across the whole process and starts with ads
     * enabled.
     */
    public static boolean adsEnabled = true;

    public static l_2 interstitialAd;

    public static g.b.b.c.a.b0.b rewardedAd;

    public static int showCount;
}
