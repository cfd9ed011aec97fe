/*
 * Binds the settings screen. Three toggle buttons each show a label plus an on or off state read
 * from a SettingsViewModel, the action bar shows hearts from a UserViewModel, and six buttons send
 * taps to onItemClick by position. Setters and LiveData callbacks each set one bit in
 * pendingFlags; executeBindings takes and clears them under the lock, then recomputes and
 * reapplies only the texts whose mask matches. Toggling a setting writes the flipped value to
 * preferences and to the model's LiveData, and that change returns through onFieldChange to
 * relabel the button. Bit 128 is the full bind that installs the fixed listeners.
 */
package app.ui.binding;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.ralvatix.play.R;
import app.model.User;
import app.prefs.AppPreferences;
import app.ui.click.ClickListener;
import app.analytics.FirebaseTracker;
import app.ralvatix.play.viewmodel.UserViewModel;
import app.ralvatix.play.viewmodel.settings.SettingsViewModel;
import app.ralvatix.play.widgets.ActionBarView;

import com.google.android.material.button.MaterialButton;

import app.platform.util.AppUtils;

public class SettingsBinding extends SettingsBaseBinding implements ClickListener.ClickHandler {
        
    public final CoordinatorLayout coordinator;
    public final View.OnClickListener contactListener;
    public final View.OnClickListener soundsListener;
    public final View.OnClickListener rateListener;
    public final View.OnClickListener vibrationsListener;
    public final View.OnClickListener privacyListener;
    public final View.OnClickListener notificationsListener;
    /**
     * Bits: 1 notifications LiveData, 2 sound LiveData, 4 user LiveData, 8 vibration LiveData, 16
     * settings model, 32 user model, 64 click listener, 128 full bind.
     */
    public long pendingFlags = -1L;

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        // All nine views are found through binding tags, so no id map is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four local fields are observer slots 0 to 3 in executeBindings. Slot order differs
        // from parameter order: for example, contact is slot 7 and sounds is slot 2.
        super(bindingComponent, root, 4, (ActionBarView) bindings[1], (MaterialButton) bindings[7], (MaterialButton) bindings[3], (MaterialButton) bindings[8], (MaterialButton) bindings[5], (MaterialButton) bindings[6], (MaterialButton) bindings[2], (MaterialButton) bindings[4]);
        this.actionBar.setTag(null);
        this.contactButton.setTag(null);
        this.notificationsButton.setTag(null);
        this.privacyButton.setTag(null);
        this.rateButton.setTag(null);
        this.extraButton.setTag(null);
        this.soundsButton.setTag(null);
        this.vibrationsButton.setTag(null);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Each listener carries a position from 1 to 6 that picks a case in onItemClick: sounds 1,
        // notifications 2, vibrations 3, rate 4, contact 5, privacy 6.
        this.contactListener = new ClickListener(this, 5);
        this.soundsListener = new ClickListener(this, 1);
        this.rateListener = new ClickListener(this, 4);
        this.vibrationsListener = new ClickListener(this, 3);
        this.privacyListener = new ClickListener(this, 6);
        this.notificationsListener = new ClickListener(this, 2);
        synchronized (this) {
            // Replaces the starting -1 with the full-bind bit, so the first pass sets every view
            // once.
            this.pendingFlags = 128;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String notificationsButtonBindingStateText = null;
        boolean userSoundEnabledGetValueBooleanTrue = false;
        int userHearts3 = 0;
        String soundsButtonBindingStateText = null;
        boolean userNotificationsEnabledGetValueBooleanTrue = false;
        String vibrationsButtonBindingStateText = null;
        boolean userVibrationEnabledGetValueBooleanTrue = false;
        User user5User3 = null;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        SettingsViewModel roomName4SettingsModel = this.settingsModel;
        UserViewModel roomName6ViewModel = this.viewModel;
        View.OnClickListener roomName10ClickListener = this.clickListener;
        // 155 is 128, 16, 8, 2 and 1, meaning a full bind, a new settings model or a change in any
        // of the three toggle LiveData. Each inner mask narrows that to one toggle plus the shared
        // bits 128 and 16.
        if ((155 & dirtyFlags) != 0) {
            if ((145 & dirtyFlags) != 0) {
                LiveData<Boolean> notificationsEnabled = (roomName4SettingsModel != null ? roomName4SettingsModel.notificationsEnabled : null);
                // Slot 0 watches notifications; passing a different or null LiveData moves the
                // observer off the previous model's LiveData.
                updateLiveDataRegistration(0, notificationsEnabled);
                // safeUnbox turns a null value into false, so a missing model or an unset LiveData
                // shows the off state.
                userNotificationsEnabledGetValueBooleanTrue = safeUnbox((notificationsEnabled != null ? notificationsEnabled.getValue() : null));
                if ((145 & dirtyFlags) != 0) {
                    if (userNotificationsEnabledGetValueBooleanTrue) {
                        dirtyFlags |= 8192;
                    } else {
                        dirtyFlags |= 4096;
                    }
                }
                String notificationsState = userNotificationsEnabledGetValueBooleanTrue ? this.notificationsButton.getResources().getString(R.string.label_on) : this.notificationsButton.getResources().getString(R.string.label_off);
                // Example: with notifications on, the text is the notifications label, then a
                // colon and a space, then the on label.
                notificationsButtonBindingStateText = this.notificationsButton.getResources().getString(R.string.label_notifications) + ": " + notificationsState;
            }
            if ((146 & dirtyFlags) != 0) {
                LiveData<Boolean> soundEnabled = (roomName4SettingsModel != null ? roomName4SettingsModel.soundEnabled : null);
                // Slot 1 watches sound. Mask 146 is 128, 16 and 2.
                updateLiveDataRegistration(1, soundEnabled);
                userSoundEnabledGetValueBooleanTrue = safeUnbox((soundEnabled != null ? soundEnabled.getValue() : null));
                if ((146 & dirtyFlags) != 0) {
                    if (userSoundEnabledGetValueBooleanTrue) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
                String soundsState = userSoundEnabledGetValueBooleanTrue ? this.soundsButton.getResources().getString(R.string.label_on) : this.soundsButton.getResources().getString(R.string.label_off);
                soundsButtonBindingStateText = this.soundsButton.getResources().getString(R.string.label_sounds) + ": " + soundsState;
            }
            if ((152 & dirtyFlags) != 0) {
                LiveData<Boolean> vibrationEnabled = (roomName4SettingsModel != null ? roomName4SettingsModel.vibrationEnabled : null);
                // Slot 3 watches vibration. Mask 152 is 128, 16 and 8.
                updateLiveDataRegistration(3, vibrationEnabled);
                userVibrationEnabledGetValueBooleanTrue = safeUnbox((vibrationEnabled != null ? vibrationEnabled.getValue() : null));
                if ((152 & dirtyFlags) != 0) {
                    if (userVibrationEnabledGetValueBooleanTrue) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
                String vibrationsState = userVibrationEnabledGetValueBooleanTrue ? this.vibrationsButton.getResources().getString(R.string.label_on) : this.vibrationsButton.getResources().getString(R.string.label_off);
                vibrationsButtonBindingStateText = this.vibrationsButton.getResources().getString(R.string.label_vibrations) + ": " + vibrationsState;
            }
        }
        // 164 is 128, 32 and 4, meaning a full bind, a new user model or a change in its user
        // LiveData. Hearts stay 0 when the model, the LiveData or the user is null.
        if ((164 & dirtyFlags) != 0) {
            LiveData<User> userLiveData = (roomName6ViewModel != null ? roomName6ViewModel.user : null);
            updateLiveDataRegistration(2, userLiveData);
            user5User3 = (userLiveData != null ? userLiveData.getValue() : null);
            if (user5User3 != null) {
                userHearts3 = user5User3.hearts;
            }
        }
        if ((164 & dirtyFlags) != 0) {
            this.actionBar.setHearts(userHearts3);
        }
        // The six position listeners are fixed at construction, so they are installed only on a
        // full bind.
        if ((128 & dirtyFlags) != 0) {
            AppUtils.setDebouncedClickListener(this.contactButton, this.contactListener);
            AppUtils.setDebouncedClickListener(this.notificationsButton, this.notificationsListener);
            AppUtils.setDebouncedClickListener(this.privacyButton, this.privacyListener);
            AppUtils.setDebouncedClickListener(this.rateButton, this.rateListener);
            AppUtils.setDebouncedClickListener(this.soundsButton, this.soundsListener);
            AppUtils.setDebouncedClickListener(this.vibrationsButton, this.vibrationsListener);
        }
        if ((145 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.notificationsButton, notificationsButtonBindingStateText);
        }
        // 192 is 128 and 64: the extra button's listener is reapplied on a full bind and whenever
        // setClickListener runs.
        if ((192 & dirtyFlags) != 0) {
            AppUtils.setDebouncedClickListener(this.extraButton, roomName10ClickListener);
        }
        if ((146 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.soundsButton, soundsButtonBindingStateText);
        }
        if ((152 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.vibrationsButton, vibrationsButtonBindingStateText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock the setters use, so a bit set on another thread is seen
            // here.
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 128;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 10, 12 and 18 are also the ids the setters pass to notifyPropertyChanged; an unknown
        // id returns false.
        if (variableId == 10) {
            setClickListener((View.OnClickListener) variable);
        } else if (variableId == 12) {
            setSettingsModel((SettingsViewModel) variable);
        } else if (variableId == 18) {
            setViewModel((UserViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot from executeBindings, and fieldId 0 is a LiveData
        // value change. Slot 0 sets bit 1, slot 1 bit 2, slot 2 bit 4 and slot 3 bit 8. Returning
        // true asks the base class for a rebind.
        switch (localFieldId) {
            case 0:
                LiveData<Boolean> settingsModelNotificationsEnabledLiveDataBoolean0 = (LiveData<Boolean>) object;
                switch (fieldId) {
                    case 0:
                        synchronized (this) {
                            this.pendingFlags |= 1;
                        }
                        return true;
                }
                return false;
            case 1:
                LiveData<Boolean> settingsModelSoundEnabledLiveDataBoolean1 = (LiveData<Boolean>) object;
                switch (fieldId) {
                    case 0:
                        synchronized (this) {
                            this.pendingFlags |= 2;
                        }
                        return true;
                }
                return false;
            case 2:
                LiveData<User> userUserBindingComponent2 = (LiveData<User>) object;
                switch (fieldId) {
                    case 0:
                        synchronized (this) {
                            this.pendingFlags |= 4;
                        }
                        return true;
                }
                return false;
            case 3:
                LiveData<Boolean> settingsModelVibrationEnabledLiveDataBoolean3 = (LiveData<Boolean>) object;
                switch (fieldId) {
                    case 0:
                        synchronized (this) {
                            this.pendingFlags |= 8;
                        }
                        return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            // Bit 64 appears only in mask 192, so only the extra button is touched.
            this.pendingFlags |= 64;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public void setSettingsModel(SettingsViewModel SettingsModel) {
        this.settingsModel = SettingsModel;
        synchronized (this) {
            // Bit 16 is in masks 145, 146 and 152, so a new model recomputes all three toggle
            // labels and re-registers their observers.
            this.pendingFlags |= 16;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void setViewModel(UserViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 32 feeds mask 164, which re-reads hearts from the new model's user.
            this.pendingFlags |= 32;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Every case needs a non-null settings model, even rate, contact and privacy, which never
        // read it. Without a model a tap does nothing, and so does any position outside 1 to 6.
        FirebaseTracker.Companion tracker = FirebaseTracker.Companion;
        SettingsViewModel model;
        boolean imageresJavalangObjectNull = false;
        switch (position) {
            case 1:
                model = this.settingsModel;
                imageresJavalangObjectNull = (model != null);
                if (imageresJavalangObjectNull) {
                    // The new value inverts what preferences hold, not the LiveData, so
                    // preferences decide the state. Example: sounds stored on gives false, which
                    // is stored, posted to soundEnabled and reported as the sounds user property.
                    boolean enabled = !model.preferenceStorage.getSoundsEnabled();
                    AppPreferences preferences = model.preferenceStorage;
                    preferences.soundsEnabled.setValue(preferences, AppPreferences.properties[1], enabled);
                    // Updating the LiveData triggers onFieldChange for slot 1, which relabels the
                    // sounds button on the next bind.
                    model.soundEnabled.setValue(enabled);
                    tracker.getInstance().setUserProperty("sounds", AppUtils.toOnOff(enabled));
                }
                break;
            case 2:
                model = this.settingsModel;
                imageresJavalangObjectNull = (model != null);
                if (imageresJavalangObjectNull) {
                    // Same flip as for sounds, using the notifications preference and the
                    // descriptor at index 0; the LiveData update relabels through slot 0.
                    boolean enabled = !model.preferenceStorage.getNotificationsEnabled();
                    AppPreferences preferences = model.preferenceStorage;
                    preferences.notificationsEnabled.setValue(preferences, AppPreferences.properties[0], enabled);
                    model.notificationsEnabled.setValue(enabled);
                    tracker.getInstance().setUserProperty("notifications", AppUtils.toOnOff(enabled));
                }
                break;
            case 3:
                model = this.settingsModel;
                imageresJavalangObjectNull = (model != null);
                if (imageresJavalangObjectNull) {
                    // Same flip for vibrations, using the descriptor at index 2; the LiveData
                    // update relabels through slot 3.
                    boolean enabled = !model.preferenceStorage.getVibrationsEnabled();
                    AppPreferences preferences = model.preferenceStorage;
                    preferences.vibrationsEnabled.setValue(preferences, AppPreferences.properties[2], enabled);
                    model.vibrationEnabled.setValue(enabled);
                    tracker.getInstance().setUserProperty("vibrations", AppUtils.toOnOff(enabled));
                }
                break;
            case 4:
                model = this.settingsModel;
                imageresJavalangObjectNull = (model != null);
                if (imageresJavalangObjectNull) {
                    Context context = getRoot().getContext();
                    // The store app is tried first. The catch falls back to a web page for the
                    // same listing when no activity handles the market scheme, and the analytics
                    // event is recorded after the launch.
                    Uri uri = Uri.parse("market://details?id=app.ralvatix.play");
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    // NO_HISTORY | NEW_DOCUMENT | MULTIPLE_TASK
                    intent.addFlags(1208483840);
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException exception) {
                        context.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("http://play.google.com/store/apps/details?id=app.ralvatix.play")));
                    }
                    AppUtils.trackEvent(tracker.getInstance(), "rate_game", null, 2, null);
                }
                break;
            case 5:
                model = this.settingsModel;
                imageresJavalangObjectNull = (model != null);
                if (imageresJavalangObjectNull) {
                    Context context = getRoot().getContext();
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setData(Uri.parse("mailto:feedback@mail.example"));
                    // The launch is skipped when no activity handles mailto, but the analytics
                    // event below is recorded either way.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    }
                    AppUtils.trackEvent(tracker.getInstance(), "connect_with_developer", null, 2, null);
                }
                break;
            case 6:
                model = this.settingsModel;
                imageresJavalangObjectNull = (model != null);
                if (imageresJavalangObjectNull) {
                    Context context = getRoot().getContext();
                    // Opens the privacy policy as a custom tab
                    Intent intent = new Intent("android.intent.action.VIEW");
                    Bundle bundle = new Bundle();
                    // The session extra is present with a null binder, which marks a Custom Tabs
                    // request with no session; a browser without that support treats it as a plain
                    // view intent.
                    bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(bundle);
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.setData(Uri.parse("https://docs.example/privacy-policy"));
                    context.startActivity(intent, null);
                    AppUtils.trackEvent(tracker.getInstance(), "privacy_policy", null, 2, null);
                }
                break;
        }
    }
}
