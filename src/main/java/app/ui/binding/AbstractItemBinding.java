/*
 * Base data binding for one level list item. It holds the Level shown and the click listener to
 * attach. Subclasses set both through the abstract setters and apply them to views in their
 * binding pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.Level;

public abstract class AbstractItemBinding extends ViewDataBinding{

    public static final int DEFAULT_VALUE;

    public View.OnClickListener clickListener;

    public Level item;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractItemBinding(Object _bindingComponent, View _root, int _bindingIndex) {
        super(_bindingComponent, _root, _bindingIndex);
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setItem(Level item);
}
