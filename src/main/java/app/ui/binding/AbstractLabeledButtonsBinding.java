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

/**
 * Base binding for a two-button layout that also keeps a text label.
 * Holds two buttons and the listeners meant for them. Subclasses store each listener and apply it
 * to its button during a later binding pass.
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

    public static AbstractLabeledButtonsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.dialog_category_passed, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * In ShareCardBinding these setters mark the listener as changed, and d() attaches it.
     */
    public abstract void setFirstListener(View.OnClickListener firstListener);

    public abstract void setSecondListener(View.OnClickListener secondListener);
}