/*
 * Abstract binding for the fragment_categories layout that exposes the action bar, the category
 * RecyclerView and a UserViewModel variable. A subclass supplies setViewModel and the rebind
 * logic. inflate asks the data-binding runtime for the binding of that layout, using the default
 * binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ralvatix.play.R;
import app.ralvatix.play.viewmodel.UserViewModel;
import app.ralvatix.play.widgets.ActionBarView;

abstract public class ActionBarBinding extends ViewDataBinding {
    public static final int NO_FLAGS;
    /**
     * Last view model passed to setViewModel; the subclass reads it on each rebind, and it may be
     * null.
     */
    public UserViewModel mViewModel;

    static {
        NO_FLAGS = 0;
    }

    public ActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount
                                            , ActionBarView actionBar, RecyclerView categoryList
                                            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.categoryList = categoryList;
    }
    public abstract void setViewModel(UserViewModel viewModel);
    public final ActionBarView actionBar;
    public final RecyclerView categoryList;
    public static ActionBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_categories, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
