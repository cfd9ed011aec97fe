/*
 * Declares the levels screen's binding: the action bar and the list are fixed at construction, and
 * a user view model is set later through the abstract setter that LevelsBinding implements.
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

public abstract class LevelsBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final ActionBarView actionBar;
    public final RecyclerView list;
    /**
     * Null until setViewModel is called.
     */
    public UserViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public LevelsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ActionBarView actionBar, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.list = list;
    }

    public abstract void setViewModel(UserViewModel userViewModel);

    /**
     * Inflates the levels layout through the default binding component and returns its binding.
     */
    public static LevelsBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_levels, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
