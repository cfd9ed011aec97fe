package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base binding for a two-button layout that also keeps a text label.
 */
public abstract class AbstractLabeledButtonsBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final TextView label;

    public View.OnClickListener firstListener;
    public View.OnClickListener secondListener;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The buttons and label are stored. The icon and title views are accepted but not held here.
     */
    public AbstractLabeledButtonsBinding(Object _bindingComponent, View _root, int _bindingIndex, MaterialButton firstButton, MaterialButton secondButton, ImageView imageIcon, TextView label, TextView labelTitle) {
        super(_bindingComponent, _root, _bindingIndex);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.label = label;
    }

    public abstract void setFirstListener(View.OnClickListener firstListener);

    public abstract void setSecondListener(View.OnClickListener secondListener);
}
