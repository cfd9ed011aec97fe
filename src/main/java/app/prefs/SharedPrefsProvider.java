package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SharedPrefsProvider extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {

    public final Context context;

    public SharedPrefsProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public SharedPreferences invoke() {
        Context appContext = context.getApplicationContext();
        // Every caller shares the private "ralvatix" file. Renaming it would make all settings
        // read their defaults and leave stored values unread.
        return appContext.getSharedPreferences("ralvatix", Context.MODE_PRIVATE);
    }
}
