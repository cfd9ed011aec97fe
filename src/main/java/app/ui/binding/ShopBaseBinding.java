/*
 * Declares the shop screen's binding: an action bar, two shop buttons and the purchases list are
 * fixed at construction, while a ShopViewModel, a UserViewModel and a click listener are supplied
 * later through abstract setters that ShopBinding implements.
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
import app.ralvatix.play.viewmodel.shop.ShopViewModel;
import app.ralvatix.play.widgets.ActionBarView;
import app.ralvatix.play.widgets.ShopButton;

public abstract class ShopBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final ActionBarView actionBar;
    public final ShopButton primaryShopButton;
    public final ShopButton secondaryShopButton;
    public final RecyclerView recyclerPurchases;
    /**
     * These three stay null until the matching setter runs; ShopBinding reads the ShopViewModel
     * only when a tap arrives.
     */
    public ShopViewModel dailyBonusModel;
    public View.OnClickListener clickListener;
    public UserViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Stores the views the subclass resolved from its binding array; argument order does not
     * follow slot order there.
     */
    public ShopBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ActionBarView actionBar, ShopButton primaryShopButton, ShopButton secondaryShopButton, RecyclerView recyclerPurchases) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.primaryShopButton = primaryShopButton;
        this.secondaryShopButton = secondaryShopButton;
        this.recyclerPurchases = recyclerPurchases;
    }

    /**
     * Inflates the shop layout through the default binding component; attachToRoot decides whether
     * the view is added to root.
     */
    public static ShopBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_shop, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setDailyBonusModel(ShopViewModel shopViewModel);

    public abstract void setViewModel(UserViewModel userViewModel);

    public abstract void setClickListener(View.OnClickListener clickListener);

}
