package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import j.o.c.e_2;
import j.o.c.g_2;
import j.o.c.j_2;
import j.r.f_2;

public final class AppPreferences implements DailyBonusStore {

    public final j.c_2<SharedPreferences> preferences;

    public final BooleanPrefDelegate notificationsEnabled;
    public final BooleanPrefDelegate soundsEnabled;
    public final BooleanPrefDelegate vibrationsEnabled;
    public final BooleanPrefDelegate dailyBonusHintShown;

    public AppPreferences(Context context, e_2 marker) {
        SharedPrefsProvider provider = new SharedPrefsProvider(context);
        preferences = new j.g_2<>(provider, null, 2);
        // Notifications, sounds and vibrations default to on. The daily bonus hint defaults to not
        // shown, so it counts as unseen until true is stored.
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
    public static final f_2[] properties;
    public static final Companion companion;
    public static volatile AppPreferences instance;

    static {
        // The getters and setters reach this array by fixed index, so a new delegate needs an
        // appended entry and a larger array.
        f_2[] handlers = new f_2[4];
        handlers[0] = new j_2(AppPreferences.class, "notificationsEnabled", "getNotificationsEnabled()Z", 0);
        handlers[1] = new j_2(AppPreferences.class, "soundsEnabled", "getSoundsEnabled()Z", 0);
        handlers[2] = new j_2(AppPreferences.class, "vibrationsEnabled", "getVibrationsEnabled()Z", 0);
        handlers[3] = new j_2(AppPreferences.class, "dailyBonusHintShown", "getDailyBonusHintShown()Z", 0);
        properties = handlers;
        companion = new Companion(null);
    }

    public static final class Companion {

        public Companion(e_2 generics) {}

        public final AppPreferences getInstance(Context context) {
            g_2.e(context, "context");

            // Double-checked locking. instance is volatile so other threads see a fully built
            // object, and the second read inside the lock keeps two racing threads from each
            // creating one.
            AppPreferences handler = instance;
            if (handler == null) {
                synchronized (this) {
                    AppPreferences devInstance = instance;
                    if (devInstance == null) {
                        // Only the first caller's context is used. Later calls return the existing
                        // instance and ignore their context.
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
