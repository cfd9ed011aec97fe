package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.AugmentedSkuDetails;

/**
 * Base data binding for a purchase entry. It holds the AugmentedSkuDetails being shown and a click
 * listener. Subclasses set both through the abstract setters and push them onto the view in their
 * binding pass.
 */
public abstract class AbstractPurchaseBinding extends ViewDataBinding{

    public static final int DEFAULT_VALUE;

    public View.OnClickListener clickListener;

    public AugmentedSkuDetails item;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractPurchaseBinding(Object _bindingComponent, View _root, int _bindingIndex) {
        super(_bindingComponent, _root, _bindingIndex);
    }

    public abstract void setItem(AugmentedSkuDetails item);

    public abstract void setClickListener(View.OnClickListener clickListener);
}
