/*
 * Keeps the action bar's heart count in step with the user held by a UserViewModel. setViewModel
 * sets bit 2, a change in the observed user LiveData sets bit 1 through onFieldChange, and bit 4
 * is the full bind. executeBindings takes the bits, re-registers the observer on the current
 * model's user LiveData and pushes the hearts value.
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
import app.ralvatix.play.viewmodel.UserViewModel;
import app.ralvatix.play.widgets.ActionBarView;

public class LevelsBinding extends LevelsBaseBinding {

    /**
     * Only the list needs an id lookup; the coordinator and the action bar come from binding tags.
     */
    public static final SparseIntArray levelsIds = new SparseIntArray();
    public final CoordinatorLayout coordinator;
    public long pendingFlags = -1L;

    public LevelsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, levelsIds));
    }

    private LevelsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, observer slot 0, which executeBindings uses for the user LiveData.
        super(bindingComponent, root, 1, (ActionBarView) bindings[1], (RecyclerView) bindings[2]);
        this.actionBar.setTag(null);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.pendingFlags = 4;
        }
        requestRebind();
    }

    static {
        levelsIds.put(R.id.levels_list, 2);
    }

    @Override
    public void executeBindings() {
        int userHearts0 = 0;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        UserViewModel levelsViewModel1 = this.viewModel;
        User userGetValue2 = null;
        LiveData<User> userUserGetValue = null;
        // Mask 7 covers all three bits, so any change re-reads the user.
        // updateLiveDataRegistration with null drops the old observer, and with a different
        // LiveData it moves the observer there, so a replaced view model is no longer watched.
        if ((7 & dirtyFlags) != 0) {
            if (levelsViewModel1 != null) {
                userUserGetValue = levelsViewModel1.user;
            }
            updateLiveDataRegistration(0, userUserGetValue);
            if (userUserGetValue != null) {
                userGetValue2 = userUserGetValue.getValue();
            }
            // Hearts stay 0 when the model, its LiveData or the current user is null. Example: a
            // user with 5 hearts gives setHearts(5).
            if (userGetValue2 != null) {
                userHearts0 = userGetValue2.hearts;
            }
        }
        if ((7 & dirtyFlags) != 0) {
            this.actionBar.setHearts(userHearts0);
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
            this.pendingFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 20 is the only variable this binding accepts; any other id returns false.
        if (variableId == 20) {
            setViewModel((UserViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A LiveData value change arrives with fieldId 0. Returning true lets the base class
        // schedule a rebind with bit 1 set.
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
    public void setViewModel(UserViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.pendingFlags |= 2;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

}
