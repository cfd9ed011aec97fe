/*
 * Shows the current user's hearts in the action bar of the categories screen. Setting the view
 * model marks a dirty bit and requests a rebind. executeBindings then subscribes to the view
 * model's user LiveData, reads its hearts and pushes them to the action bar. When that LiveData
 * emits, onFieldChange marks another bit, so the next rebind reads the new value. The dirty bits
 * are guarded by the object's monitor and are cleared in one step when binding runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.model.User;
import app.ralvatix.play.R;
import app.ralvatix.play.viewmodel.UserViewModel;
import app.ralvatix.play.widgets.ActionBarView;

public class CategoryListBinding extends ActionBarBinding  {

    public final CoordinatorLayout mboundView0;
    /**
     * Dirty bits: 0x1 means the user LiveData emitted, 0x2 means the view model was replaced and
     * 0x4 means everything must rebind. The field starts at -1 (all bits) and the constructor
     * narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;

    /**
     * Maps the id of each view that has no binding expression to its slot in the mapped array;
     * category_list goes to slot 2.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.category_list, 2);
    }

    public CategoryListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a three-slot array: slot 0 is the root
        // CoordinatorLayout, slot 1 the action bar and slot 2 the list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // The views are mapped once and handed over to the superclass constructor.
    private CategoryListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ActionBarView) bindings[1]
                , (RecyclerView) bindings[2]
        );
        this.actionBar.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tagging the root with this binding lets the runtime find the existing binding for the
        // view instead of building a second one.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This class treats 20 as the viewModel id; any other id returns false, so the caller
        // knows the value was not applied.
        if (variableId == 20) {
            setViewModel((UserViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(UserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUser((LiveData<User>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUser(LiveData<User> ViewModelUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserViewModel viewModel = mViewModel;
        int viewModelUserHearts = 0;
        LiveData<User> viewModelUser = null;
        User viewModelUserValue = null;

        // 0x7 covers all three bits, so any change re-reads the whole chain. If the view model,
        // its LiveData or the value is null, hearts stays 0; for example, with no user loaded the
        // bar shows 0. Registering a null LiveData drops any earlier observer.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelUser = viewModel.user;
                }
                updateLiveDataRegistration(0, viewModelUser);

                if (viewModelUser != null) {
                    viewModelUserValue = viewModelUser.getValue();
                }

                if (viewModelUserValue != null) {
                    viewModelUserHearts = viewModelUserValue.hearts;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.actionBar.setHearts(viewModelUserHearts);
        }
    }
}
