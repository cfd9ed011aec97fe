/*
 * Loads the sound, notification and vibration switches from the shared app preferences into three
 * LiveData values at construction, so the settings screen starts from the stored state. The
 * preference store comes from the companion's getInstance, given the application context. The
 * values are read once, and later changes to the preferences do not update them by themselves.
 */
package app.ralvatix.play.viewmodel.settings;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.prefs.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsViewModel extends AndroidViewModel {
    public final MutableLiveData<Boolean> notificationsEnabled;

    public final AppPreferences preferenceStorage;

    public final MutableLiveData<Boolean> soundEnabled;

    public final MutableLiveData<Boolean> vibrationEnabled;

    public SettingsViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        AppPreferences.Companion companion = AppPreferences.companion;
        Context applicationContext = application.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "application.applicationContext");
        this.preferenceStorage = companion.getInstance(applicationContext);
        // Each LiveData starts with the stored value, so observers receive it as soon as they
        // subscribe.
        this.soundEnabled = new MutableLiveData(this.preferenceStorage.getSoundsEnabled());
        MutableLiveData<Boolean> it = new MutableLiveData<>(this.preferenceStorage.getNotificationsEnabled());
        this.notificationsEnabled = it;
        it = new MutableLiveData<>(this.preferenceStorage.getVibrationsEnabled());
        this.vibrationEnabled = it;
    }
}
