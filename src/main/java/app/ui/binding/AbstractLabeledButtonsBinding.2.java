package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Holds two buttons and the listeners meant for them. Subclasses store each listener and apply it
 * to its button during a later binding pass.
 */
abstract public class AbstractLabeledButtonsBinding extends ViewDataBinding {
    public View.OnClickListener mFirstListener;
    public View.OnClickListener mSecondListener;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;

    /**
     * Only the two buttons are kept as fields, so callers must pass them as first and then second.
     */
    public AbstractLabeledButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
                                            , MaterialButton firstButton
                                            , MaterialButton secondButton
                                            , ImageView iconImage
                                            , TextView subtitleLabel
                                            , TextView titleLabel
                                            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }
    /**
     * In ShareCardBinding these setters mark the listener as changed, and d() attaches it.
     */
    public abstract void setFirstListener(View.OnClickListener firstListener);
    public abstract void setSecondListener(View.OnClickListener secondListener);
}
