/*
 * Exposes app settings as booleans stored in shared preferences, with one delegate per key, and
 * provides a single process-wide instance. All four delegates share one lazily opened preferences
 * object, so the file is opened on the first read or write rather than at construction. Each
 * accessor passes its delegate the matching entry of the static property array. getInstance builds
 * the instance once under a lock.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class AppPreferences implements DailyBonusStore {

    /**
     * Created once per instance and shared by reference with every delegate below.
     */
    public final Lazy<SharedPreferences> preferences;

    public final BooleanPrefDelegate notificationsEnabled;
    public final BooleanPrefDelegate soundsEnabled;
    public final BooleanPrefDelegate vibrationsEnabled;
    public final BooleanPrefDelegate dailyBonusHintShown;

    public AppPreferences(Context context, DefaultConstructorMarker marker) {
        SharedPrefsProvider provider = new SharedPrefsProvider(context);
        preferences = LazyKt.lazy(provider);
        // If a key has never been written, the three settings default to on and the hint flag
        // defaults to off.
        notificationsEnabled = new BooleanPrefDelegate(preferences, "pref_notifications_enabled", true);
        soundsEnabled = new BooleanPrefDelegate(preferences, "pref_sounds_enabled", true);
        vibrationsEnabled = new BooleanPrefDelegate(preferences, "pref_vibrations_enabled", true);
        dailyBonusHintShown = new BooleanPrefDelegate(preferences, "pref_daily_bonus_hint_shown", false);
    }

    @Override
    public void setDailyBonusHintShown(boolean shown) {
        dailyBonusHintShown.setValue(this, properties[3], shown);
    }

    @Override
    public boolean getDailyBonusHintShown() {
        return dailyBonusHintShown.getValue(this, properties[3]);
    }

    public boolean getNotificationsEnabled() {
        return notificationsEnabled.getValue(this, properties[0]);
    }

    public boolean getSoundsEnabled() {
        return soundsEnabled.getValue(this, properties[1]);
    }

    public boolean getVibrationsEnabled() {
        return vibrationsEnabled.getValue(this, properties[2]);
    }

    // Property references handed to the delegates, in the order of the delegate fields.
    public static final KProperty[] properties;
    public static final Companion companion;
    /**
     * Volatile so that a thread that sees a non-null value also sees a fully built object. The
     * unlocked first check in getInstance relies on this.
     */
    public static volatile AppPreferences instance;

    static {
        // Indexes 0 to 3 must stay aligned with the accessors' lookups. The delegates only
        // null-check this reference and take the key from their own name.
        KProperty[] handlers = new KProperty[4];
        handlers[0] = new MutablePropertyReference1Impl(AppPreferences.class, "notificationsEnabled", "getNotificationsEnabled()Z", 0);
        handlers[1] = new MutablePropertyReference1Impl(AppPreferences.class, "soundsEnabled", "getSoundsEnabled()Z", 0);
        handlers[2] = new MutablePropertyReference1Impl(AppPreferences.class, "vibrationsEnabled", "getVibrationsEnabled()Z", 0);
        handlers[3] = new MutablePropertyReference1Impl(AppPreferences.class, "dailyBonusHintShown", "getDailyBonusHintShown()Z", 0);
        properties = handlers;
        companion = new Companion(null);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker generics) {}

        /**
         * Checks once without the lock and again inside it, so two racing callers still create
         * only one instance. The context is used only on that first call, and contexts passed
         * later are ignored.
         */
        public final AppPreferences getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");

            AppPreferences handler = instance;
            if (handler == null) {
                synchronized (this) {
                    AppPreferences devInstance = instance;
                    if (devInstance == null) {
                        devInstance = new AppPreferences(context, null);
                        instance = devInstance;
                    }

                    handler = devInstance;
                }
            }
            return handler;
        }
    }
}
