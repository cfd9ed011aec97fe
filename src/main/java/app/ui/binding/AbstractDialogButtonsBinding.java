/*
 * Base data binding for a two-button dialog layout, holding a listener for each button. The
 * constructor keeps the two buttons only; the icon and title views it receives are not stored.
 * Subclasses store each listener and apply it to its button when bindings run.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class AbstractDialogButtonsBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final MaterialButton firstButton;
    public final MaterialButton secondButton;

    public View.OnClickListener firstListener;
    public View.OnClickListener secondListener;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The icon and title views are accepted to match the layout but are not stored.
     */
    public AbstractDialogButtonsBinding(Object _bindingComponent, View _root, int _bindingIndex, MaterialButton firstButton, MaterialButton secondButton, ImageView imageIcon, TextView labelTitle) {
        super(_bindingComponent, _root, _bindingIndex);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public abstract void setFirstListener(View.OnClickListener firstListener);

    public abstract void setSecondListener(View.OnClickListener secondListener);
}
