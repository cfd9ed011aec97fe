/*
 * Abstract data-binding base for category rows. It holds the title text view plus the click
 * listener and category that subclasses bind. Subclasses implement the two setters, each storing
 * the value, marking it dirty and requesting a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.model.Category;

/**
 * Base binding class for category items
 */
public abstract class BaseItemBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0b0;

    @NonNull
    public final TextView titleView;

    public View.OnClickListener clickListener;
    public Category category;

    /**
     * localFieldCount is handed to ViewDataBinding unchanged. titleView comes from the subclass's
     * mapped bindings array.
     */
    public BaseItemBinding(Object bindingComponent, View root, int localFieldCount
            , @NonNull TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);
    public abstract void setCategory(Category category);
}
