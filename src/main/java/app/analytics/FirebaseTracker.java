/*
 * Wraps one FirebaseAnalytics instance behind a lazily created, process-wide FirebaseTracker.
 * Callers go through getInstance, which uses double-checked locking on the volatile instance field
 * so that concurrent first calls build a single tracker. The constructor fetches analytics for the
 * default FirebaseApp's application context and turns collection on, so FirebaseApp must already
 * be initialized before the first getInstance call. Screen views and actions are sent as logEvent
 * calls with an optional item_id parameter, and user properties are passed straight through.
 */
package app.analytics;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Logs events to Firebase Analytics.
 */
public final class FirebaseTracker implements AnalyticsTracker {

    public static final Companion Companion = new Companion(null);

    /**
     * Read without a lock on the fast path; volatile makes a fully constructed tracker visible to
     * other threads.
     */
    public static volatile FirebaseTracker instance;

    public final FirebaseAnalytics analytics;

    public FirebaseTracker() {

        // FirebaseAnalytics.getInstance creates the analytics instance at most once across
        // threads.
        FirebaseApp app = FirebaseApp.getInstance();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(app.getApplicationContext());
        analytics = firebaseAnalytics;

        // Turn analytics collection on.
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
    }

    /**
     * Logs a screen_view event whose item_id is the screen name; the activity argument is not
     * read.
     */
    public void logScreenView(String screenName, Activity activity) {

        FirebaseAnalytics firebaseAnalytics = this.analytics;
        Bundle extras = new Bundle();

        String key = "item_id";

        extras.putString(key, screenName);
        firebaseAnalytics.logEvent("screen_view", extras);
    }

    public void logAction(String action, String itemId) {

        FirebaseAnalytics firebaseAnalytics = this.analytics;
        Bundle extras = new Bundle();

        // A null itemId yields an event with an empty parameter bundle rather than an item_id
        // entry.
        if (itemId != null) {

            String key = "item_id";

            extras.putString(key, itemId);
        }

        firebaseAnalytics.logEvent(action, extras);
    }

    /**
     * Sets a user property, such as a setting's "on"/"off" state.
     */
    public void setUserProperty(String name, String value) {

        this.analytics.setUserProperty(name, value);
    }

    public static FirebaseTracker getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {}

        public final FirebaseTracker getInstance() {

            FirebaseTracker instance = FirebaseTracker.instance;

            if (instance == null) {

                synchronized (this) {

                    // Read again inside the lock because another thread may have created the
                    // tracker after the first unlocked check.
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
     * The marker argument is not used; this constructor delegates to the no-argument one.
     */
    public FirebaseTracker(DefaultConstructorMarker $constructor_marker) {

        this();
    }
}
