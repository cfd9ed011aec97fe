package app.prefs;

import android.content.SharedPreferences;

import j.o.c.g_2;
import j.r.f_2;

/**
 * A property delegate that reads and writes a boolean in shared preferences.
 */
public final class BooleanPrefDelegate {

    public final j.c_2<SharedPreferences> preferences;
    public final String name;
    public final boolean defaultValue;

    public BooleanPrefDelegate(j.c_2<? extends SharedPreferences> preferences, String name, boolean defaultValue) {
        g_2.e(preferences, "preferences");
        g_2.e(name, "name");
        this.preferences = (j.c_2<SharedPreferences>) preferences;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /**
     * Returns defaultValue until the key is first written. thisRef and property go to g_2.e and
     * play no part in the lookup; the key is always name.
     */
    public Boolean getValue(Object thisRef, f_2<?> property) {
        g_2.e(thisRef, "thisRef");
        g_2.e(property, "property");
        return this.preferences.getValue().getBoolean(this.name, this.defaultValue);
    }

    public void setValue(Object thisRef, f_2<?> property, boolean value) {
        g_2.e(thisRef, "thisRef");
        g_2.e(property, "property");
        SharedPreferences.Editor editor = preferences.getValue().edit();
        g_2.b(editor, "editor");
        editor.putBoolean(name, value);
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // getValue right after sees the new value.
        editor.apply();
    }

}
