/*
 * Interstitial ad listener that, when an ad is closed, starts loading the next ad into
 * AdHolder.interstitialAd and then runs the dismissal callback.
 */
package app.ui.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import kotlin.jvm.functions.Function0;

public final class InterstitialAdLoader extends AdListener {

    public final Function0 onDismissed;

    public InterstitialAdLoader(Function0 onDismissed) {

        super();

        this.onDismissed = onDismissed;
    }

    @Override public void onAdClosed() {

        // Request the next interstitial, then run the callback.
        InterstitialAd interstitialAd = AdHolder.interstitialAd;

        AdRequest request = new AdRequest.Builder().build();
        // AdHolder.interstitialAd must be set before an ad closes, because loadAd is called on it
        // without a null check.
        interstitialAd.loadAd(request);

        onDismissed.invoke();
    }
}
