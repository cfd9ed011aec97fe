/*
 * Declares the settings screen's binding. An action bar and seven buttons are fixed at
 * construction, while a click listener, a SettingsViewModel and a UserViewModel are supplied later
 * through abstract setters. SettingsBinding implements those setters and the view updates. inflate
 * builds the binding from the settings layout through the library's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ralvatix.play.R;

import app.ralvatix.play.viewmodel.UserViewModel;
import app.ralvatix.play.viewmodel.settings.SettingsViewModel;
import app.ralvatix.play.widgets.ActionBarView;

import com.google.android.material.button.MaterialButton;

public abstract class SettingsBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final ActionBarView actionBar;
    public final MaterialButton contactButton;
    public final MaterialButton notificationsButton;
    public final MaterialButton privacyButton;
    public final MaterialButton rateButton;
    public final MaterialButton extraButton;
    public final MaterialButton soundsButton;
    public final MaterialButton vibrationsButton;
    /**
     * These three stay null until the matching setter runs.
     */
    public View.OnClickListener clickListener;
    public SettingsViewModel settingsModel;
    public UserViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The subclass passes views already resolved from its binding array. Their order in this
     * signature differs from their slot order there, so arguments must be matched by name and not
     * by position.
     */
    public SettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ActionBarView actionBar, MaterialButton contactButton, MaterialButton notificationsButton, MaterialButton privacyButton, MaterialButton rateButton, MaterialButton extraButton, MaterialButton soundsButton, MaterialButton vibrationsButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.contactButton = contactButton;
        this.notificationsButton = notificationsButton;
        this.privacyButton = privacyButton;
        this.rateButton = rateButton;
        this.extraButton = extraButton;
        this.soundsButton = soundsButton;
        this.vibrationsButton = vibrationsButton;
    }

    /**
     * attachToRoot decides whether the inflated view is added to root.
     */
    public static SettingsBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setSettingsModel(SettingsViewModel settingsModel);

    public abstract void setViewModel(UserViewModel userViewModel);

}
