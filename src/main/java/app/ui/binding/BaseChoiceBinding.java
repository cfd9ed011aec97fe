/*
 * Abstract binding for the dialog_confirm_reset_progress layout that exposes its two
 * MaterialButtons and two click-listener variables. A subclass implements both setters, stores
 * each listener and schedules a rebind that attaches it to the matching button. inflate obtains
 * that binding for the layout through the data-binding runtime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ralvatix.play.R;

import com.google.android.material.button.MaterialButton;

public abstract class BaseChoiceBinding extends ViewDataBinding {
    public static final int NO_FLAGS;
    /**
     * Listener for firstButton as last set, read during rebinding; it stays null until a setter
     * runs.
     */
    public View.OnClickListener mFirstListener;
    public View.OnClickListener mSecondListener;

    static {
        NO_FLAGS = 0;
    }

    public BaseChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount
                                            , MaterialButton firstButton
                                            , ImageView iconImage
                                            , TextView titleLabel
                                            , MaterialButton secondButton
                                            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }
    /**
     * The default DataBindingComponent set through DataBindingUtil is used, and attachToRoot
     * decides whether the inflated view is added to root.
     */
    public static BaseChoiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.dialog_confirm_reset_progress, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public abstract void setFirstListener(View.OnClickListener firstListener);
    public abstract void setSecondListener(View.OnClickListener secondListener);
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
}
