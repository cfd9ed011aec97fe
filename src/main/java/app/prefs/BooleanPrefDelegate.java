/*
 * Getting and setting both force the shared Lazy, so the preferences file opens on first use. The
 * thisRef and property arguments are only null-checked.
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * A property delegate that reads and writes a boolean in shared preferences.
 */
public final class BooleanPrefDelegate {

    public final Lazy<SharedPreferences> preferences;
    public final String name;
    public final boolean defaultValue;

    public BooleanPrefDelegate(Lazy<? extends SharedPreferences> preferences, String name, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        Intrinsics.checkNotNullParameter(name, "name");
        // The wildcard is removed by an unchecked cast. The Lazy is only ever read here.
        this.preferences = (Lazy<SharedPreferences>) preferences;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /**
     * Returns the stored value, or defaultValue when the key has never been written.
     */
    public Boolean getValue(Object thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        return this.preferences.getValue().getBoolean(this.name, this.defaultValue);
    }

    public void setValue(Object thisRef, KProperty<?> property, boolean value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        SharedPreferences.Editor editor = preferences.getValue().edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putBoolean(name, value);
        // apply updates the in-memory map at once and writes to disk in the background. A
        // following getValue already sees the new value, but a failed disk write is not reported.
        editor.apply();
    }

}
