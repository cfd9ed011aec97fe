/*
 * Binds the shop screen. The action bar shows the user's hearts, and the primary button is enabled
 * once the user's daily-bonus date has passed; a tap on it posts a shop event and records
 * analytics. The secondary button uses a listener set from outside. Setters and the user LiveData
 * callback set bits in pendingFlags, and executeBindings takes and clears them under the lock and
 * touches only the views whose mask matches. Bit 16 is the full bind, set at construction and by
 * invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ralvatix.play.R;
import app.model.User;
import app.ui.click.ClickListener;
import app.ui.feedback.Event;
import app.analytics.FirebaseTracker;
import app.ralvatix.play.viewmodel.UserViewModel;
import app.ralvatix.play.viewmodel.shop.ShopViewModel;
import app.ralvatix.play.widgets.ActionBarView;
import app.ralvatix.play.widgets.ShopButton;

import app.platform.util.AppUtils;

import java.util.Date;

import kotlin.Unit;

public class ShopBinding extends ShopBaseBinding implements ClickListener.ClickHandler {

    /**
     * Only the purchases list needs an id lookup; the coordinator, the action bar and both shop
     * buttons come from binding tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final CoordinatorLayout coordinator;
    public final View.OnClickListener dailyBonusListener;
    /**
     * Bits: 1 user LiveData, 2 daily-bonus model, 4 user model, 8 click listener, 16 full bind.
     */
    public long pendingFlags = -1L;

    public ShopBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private ShopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, observer slot 0, for the user LiveData. Slot 3 becomes the primary
        // button and slot 2 the secondary one.
        super(bindingComponent, root, 1, (ActionBarView) bindings[1], (ShopButton) bindings[3], (ShopButton) bindings[2], (RecyclerView) bindings[4]);
        this.actionBar.setTag(null);
        this.primaryShopButton.setTag(null);
        this.secondaryShopButton.setTag(null);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Calls onItemClick with position 1, which that method does not read.
        this.dailyBonusListener = new ClickListener(this, 1);
        synchronized (this) {
            this.pendingFlags = 16;
        }
        requestRebind();
    }

    static {
        viewIdMap.put(R.id.recycler_purchases, 4);
    }

    @Override
    public void executeBindings() {
        boolean enabledBoolean0 = false;
        int userHearts2 = 0;
        User user3User0 = null;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        UserViewModel roomName0ViewModel = this.viewModel;
        View.OnClickListener roomName2ClickListener = this.clickListener;
        // 21 is 16, 4 and 1. Example: a user whose dailyBonusDate is earlier than now enables the
        // primary button; with no user the button is disabled and hearts show 0.
        if ((21 & dirtyFlags) != 0) {
            LiveData<User> userLiveData = (roomName0ViewModel != null ? roomName0ViewModel.user : null);
            // Moves observer slot 0 to the current model's user LiveData, or drops it when there
            // is none.
            updateLiveDataRegistration(0, userLiveData);
            user3User0 = (userLiveData != null ? userLiveData.getValue() : null);
            if (user3User0 != null) {
                // The clock is read at bind time, so the enabled state is not rechecked until
                // another bind hits mask 21.
                enabledBoolean0 = new Date().after(user3User0.dailyBonusDate);
                userHearts2 = user3User0.hearts;
            }
        }
        if ((21 & dirtyFlags) != 0) {
            this.actionBar.setHearts(userHearts2);
            this.primaryShopButton.setEnabled(enabledBoolean0);
        }
        // On a full bind both buttons show a fixed value of 1 and the daily-bonus listener is
        // installed.
        if ((16 & dirtyFlags) != 0) {
            this.primaryShopButton.setHearts(1);
            AppUtils.setDebouncedClickListener(this.primaryShopButton, this.dailyBonusListener);
            this.secondaryShopButton.setHearts(1);
        }
        // 24 is 16 and 8: the secondary button's listener is reapplied on a full bind and whenever
        // setClickListener runs.
        if ((24 & dirtyFlags) != 0) {
            AppUtils.setDebouncedClickListener(this.secondaryShopButton, roomName2ClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // These ids match the ones the setters send to notifyPropertyChanged; unknown ids return
        // false.
        if (variableId == 14) {
            setDailyBonusModel((ShopViewModel) variable);
        } else if (variableId == 18) {
            setViewModel((UserViewModel) variable);
        } else if (variableId == 21) {
            setClickListener((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the user LiveData. A value change (fieldId 0) sets bit 1, and returning true
        // requests a rebind.
        switch (localFieldId) {
            case 0:
                LiveData<User> userUserBindingComponent0 = (LiveData<User>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.pendingFlags |= 1;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public void setDailyBonusModel(ShopViewModel DailyBonusModel) {
        this.dailyBonusModel = DailyBonusModel;
        synchronized (this) {
            // Bit 2 falls in no mask of executeBindings, because the model is read only when the
            // primary button is tapped.
            this.pendingFlags |= 2;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public void setViewModel(UserViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 4 is part of mask 21, so hearts and the bonus state are re-read from the new
            // model.
            this.pendingFlags |= 4;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            this.pendingFlags |= 8;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        ShopViewModel model = this.dailyBonusModel;
        boolean imageresJavalangObjectNull = (model != null);
        // With no model bound, the tap neither posts the event nor records analytics.
        if (imageresJavalangObjectNull) {
            // A fresh Event wraps Unit on each tap, so observers receive a new object every time.
            model.shopEvent.setValue(new Event<>(Unit.INSTANCE));
            AppUtils.trackEvent(FirebaseTracker.Companion.getInstance(), "daily_bonus", null, 2, null);
        }
    }
}
