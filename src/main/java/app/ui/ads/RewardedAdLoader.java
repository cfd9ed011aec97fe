package app.ui.ads;

import android.app.Activity;
import android.os.RemoteException;
import android.widget.Toast;

import app.ralvatix.play.R;

import g.b.b.c.a.e_2;
import g.b.b.c.e.a.ci;
import g.b.b.c.e.a.di;
import g.b.b.c.e.a.gi;
import g.b.b.c.e.a.wm2;
import g.b.b.c.e.a.xj2;

import j.o.b.l_2;
import j.o.c.n;
import j.o.c.o;

import java.util.Objects;

/**
 * Full-screen callback for a rewarded ad; d records the reward and a pays it out on dismissal.
 */
public final class RewardedAdLoader extends g.b.b.c.a.b0.c_2 {

    public final n rewardState;
    public final l_2 onRewarded;
    public final o callback;
    public final Activity activity;

    public RewardedAdLoader
        (n rewardState, l_2 onRewarded, o callback, Activity activity) {

        super();

        this.rewardState = rewardState;
        this.onRewarded = onRewarded;
        this.callback = callback;
        this.activity = activity;
    }

    @Override public void a() {

        // Hand out the reward if it was earned, then load the next rewarded ad.
        if (this.rewardState.e) {

            // Passes the amount stored by d; nothing is paid when no reward was earned.
            this.onRewarded.g(this.callback.e);
        }

        Activity activity = this.activity;

        String adUnitId = activity.getString(R.string.rewarded_ad_unit_id);
        g.b.b.c.a.b0.b rewardedAd = new g.b.b.c.a.b0.b(activity, adUnitId);
        // Replaces the shared rewarded ad before loading, so later shows use the new instance.
        AdHolder.rewardedAd = rewardedAd;

        AdLoadListener adLoadCallback = new AdLoadListener();
        e_2 request = new e_2.a().a();

        di loader = rewardedAd.a;
        wm2 adRequest = request.a;
        Objects.requireNonNull(loader);

        try {
            if (false) {
                throw (RemoteException) null;
            }
            // The load result goes to AdLoadListener, which ignores both outcomes.
            loader.a.K3(xj2.a(loader.b, adRequest), new gi(adLoadCallback));
        } catch (RemoteException e) {
            // A failed remote call is only logged, and AdHolder.rewardedAd still points at the
            // unloaded ad.
            g.b.b.c.b.l.a.k2("#007 Could not call remote method.", e);
        }
    }

    @Override public void b(g.b.b.c.a.a adError) {

        // Only a toast is shown; the reward state and the shared ad are left unchanged.
        Toast.makeText(activity, "Ad failed to display.", Toast.LENGTH_SHORT).show();
    }

    @Override public void c() {
    }

    @Override public void d(g.b.b.c.a.b0.a reward) {

        // Keep the reward amount and mark the reward as earned.
        this.callback.e = ((ci) reward).a();
        this.rewardState.e = true;
    }
}
