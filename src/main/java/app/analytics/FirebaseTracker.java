package app.analytics;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import g.b.b.c.e.d.h_2;
import g.b.b.c.e.d.o;
import g.b.d.c_2;

import j.o.c.e_2;

import java.util.Objects;

/**
 * Logs events to Firebase Analytics.
 */
public final class FirebaseTracker implements AnalyticsTracker {

    public static final Companion Companion = new Companion(null);

    /**
     * Volatile so the double-checked locking in Companion never returns a half-built tracker.
     */
    public static volatile FirebaseTracker instance;

    public final FirebaseAnalytics analytics;

    public FirebaseTracker() {

        // Double-checked under a shared lock, so the analytics instance is created at most once
        // across threads.
        if (g.b.d.f.b.a.a == null) {

            synchronized (g.b.d.f.b.a.b) {

                if (g.b.d.f.b.a.a == null) {

                    c_2 app = c_2.b();
                    app.a();
                    g.b.d.f.b.a.a = FirebaseAnalytics.getInstance(app.a_4);
                }
            }
        }

        FirebaseAnalytics firebaseAnalytics = g.b.d.f.b.a.a;
        analytics = firebaseAnalytics;

        // Hand TRUE to the analytics service on its executor.
        h_2 service = firebaseAnalytics.a_4;
        Objects.requireNonNull(service);
        service.c.execute(new o(service, Boolean.TRUE));
    }

    /**
     * Logs a screen_view event with the screen name under the item_id key.
     */
    public void logScreenView(String screenName, Activity activity) {

        FirebaseAnalytics firebaseAnalytics = this.analytics;
        Bundle extras = new Bundle();

        String key = "item_id";

        extras.putString(key, screenName);
        firebaseAnalytics.a_4.e(null, "screen_view", extras, false, true, null);
    }

    /**
     * The action string becomes the event name as given.
     */
    public void logAction(String action, String itemId) {

        FirebaseAnalytics firebaseAnalytics = this.analytics;
        Bundle extras = new Bundle();

        // A null itemId still logs the event, with an empty bundle.
        if (itemId != null) {

            String key = "item_id";

            extras.putString(key, itemId);
        }

        firebaseAnalytics.a_4.e(null, action, extras, false, true, null);
    }

    public static FirebaseTracker getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {

        public Companion(e_2 marker) {}

        public final FirebaseTracker getInstance() {

            FirebaseTracker instance = FirebaseTracker.instance;

            if (instance == null) {

                // A second check under the lock keeps two racing callers from each building a
                // tracker.
                synchronized (this) {

                    instance = FirebaseTracker.instance;

                    if (instance == null) {

                        instance = new FirebaseTracker(null);
                        FirebaseTracker.instance = instance;
                    }
                }
            }

            return instance;
        }
    }

    /**
     * The marker is ignored; this only runs the no-argument constructor.
     */
    public FirebaseTracker(e_2 $constructor_marker) {

        this();
    }
}
