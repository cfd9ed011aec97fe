package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import j.o.c.h_2;

public final class SharedPrefsProvider extends h_2 implements j.o.b.a<SharedPreferences> {

    public final Context context;

    public SharedPrefsProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public SharedPreferences a() {
        Context appContext = context.getApplicationContext();
        // Every caller shares the private "ralvatix" file. Renaming it would make all settings
        // read their defaults and leave stored values unread.
        return appContext.getSharedPreferences("ralvatix", Context.MODE_PRIVATE);
    }
}
