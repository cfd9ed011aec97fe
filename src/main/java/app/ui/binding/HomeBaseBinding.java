/*
 * Declares the home screen's binding contract. The action bar and the play, shop and profile
 * buttons are fixed at construction, and listener and user view-model fields are filled through
 * abstract setters that a concrete binding implements. The static inflate method creates the
 * binding from a layout resource through the library's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ralvatix.play.R;
import app.ralvatix.play.viewmodel.UserViewModel;
import app.ralvatix.play.widgets.ActionBarView;

import com.google.android.material.button.MaterialButton;

public abstract class HomeBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final ActionBarView actionBar;
    public final MaterialButton playButton;
    public final MaterialButton shopButton;
    public final MaterialButton profileButton;
    /**
     * These listener fields and the view model start null, and this class assigns them nowhere.
     */
    public View.OnClickListener playListener;
    public View.OnClickListener shopListener;
    public View.OnClickListener profileListener;
    public View.OnClickListener clickListener;
    public UserViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Views arrive already resolved by the subclass; this constructor only stores them in final
     * fields.
     */
    public HomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ActionBarView actionBar, MaterialButton playButton, MaterialButton shopButton, MaterialButton profileButton, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.playButton = playButton;
        this.shopButton = shopButton;
        this.profileButton = profileButton;
    }

    public abstract void setPlayClickListener(View.OnClickListener clickListener);

    public abstract void setShopClickListener(View.OnClickListener clickListener);

    public abstract void setProfileClickListener(View.OnClickListener clickListener);

    public abstract void setSettingsClickListener(View.OnClickListener clickListener);

    public abstract void setViewModel(UserViewModel userViewModel);

    /**
     * attachToRoot decides whether the inflated view is added to root. The returned object is
     * whichever binding the library maps to this layout.
     */
    public static HomeBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_singing_emoji, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
