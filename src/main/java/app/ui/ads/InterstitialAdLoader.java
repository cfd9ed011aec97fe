package app.ui.ads;

import g.b.b.c.a.e_2;
import g.b.b.c.a.l_2;

import j.o.b.a;

public final class InterstitialAdLoader extends g.b.b.c.a.c_2 {

    public final a onDismissed;

    public InterstitialAdLoader(a onDismissed) {

        super();

        this.onDismissed = onDismissed;
    }

    @Override public void a() {

        // Request the next interstitial, then run the callback.
        l_2 interstitialAd = AdHolder.interstitialAd;

        e_2 request = new e_2.a().a();
        interstitialAd.a_4.b(request.a);

        onDismissed.a();
    }
}
