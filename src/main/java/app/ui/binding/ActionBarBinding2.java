/*
 * Binds a coordinator layout holding an action bar and play, shop and profile buttons to a
 * UserViewModel and four click listeners. Each setter stores its value, sets its own bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits under the lock
 * and updates only the views whose bit, or the full-refresh bit 0x40, is set. The user LiveData is
 * observed as local field 0; a change to it sets bit 0x1, and the next pass reads the new hearts
 * count.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ralvatix.play.R;
import app.model.User;
import app.platform.util.AppUtils;
import app.ralvatix.play.viewmodel.UserViewModel;
import app.ralvatix.play.widgets.ActionBarView;

import com.google.android.material.button.MaterialButton;

/**
 * {@link androidx.databinding.ViewDataBinding ViewDataBinding} subclass for a layout with an {@link ActionBarView ActionBarView} and three buttons
 */
public class ActionBarBinding2 extends HomeBaseBinding {

    /**
     * Maps views that have an id but no binding tag to their slot in the bindings array. The icon
     * takes slot 5, after the five tagged views in slots 0 to 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_icon, 5);
    }

    /**
     * Bit meanings: 0x1 user data changed, 0x2 settings listener, 0x4 play, 0x8 shop, 0x10 view
     * model, 0x20 profile, 0x40 refresh everything. The constructor replaces the initial -1 with
     * 0x40.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final CoordinatorLayout rootLayout;

    public ActionBarBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's 6 views into an array, indexed by binding tag or by sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ActionBarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, for the single observable: the user LiveData
        // registered under id 0.
        super(bindingComponent, root, 1
                , (ActionBarView) bindings[1]
                , (MaterialButton) bindings[4]
                , (MaterialButton) bindings[3]
                , (MaterialButton) bindings[2]
                , (ImageView) bindings[5]
        );
        // The layout tags were needed only to locate the views; clearing them frees each view's
        // tag.
        this.actionBar.setTag(null);
        this.playButton.setTag(null);
        this.shopButton.setTag(null);
        this.profileButton.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Only the refresh bit is set, which every mask below includes, so the first pass sets
            // every view.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing in one synchronized step means a setter running during the pass
            // sets fresh bits and triggers another pass, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        final View.OnClickListener shopListener = this.shopListener;
        final View.OnClickListener playListener = this.playListener;
        final View.OnClickListener profileListener = this.profileListener;
        final UserViewModel viewModel = this.viewModel;
        final View.OnClickListener clickListener = this.clickListener;

        // bindings flags
        final boolean profileFlag = (dirtyFlags & 0x60L) != 0L;
        // Each mask combines its own bit with 0x40. For example, shop is 0x48 = 0x8 | 0x40. The
        // user mask 0x51 also includes the view-model bit 0x10, because a new view model changes
        // which LiveData must be observed.
        final boolean shopFlag = (dirtyFlags & 0x48L) !=0L;
        final boolean playFlag = (dirtyFlags & 0x44L) !=0L;
        final boolean userFlag = (dirtyFlags & 0x51L) !=0L;
        final boolean clickFlag = (dirtyFlags & 0x42L) !=0L;

        final int heartsCount;
        if (userFlag) {
            // observe the user of the view model
            final LiveData<User> user = viewModel != null ? viewModel.user : null;
            // Registering on each user-related pass moves the observer to the current view model's
            // LiveData. A null LiveData removes the previous registration.
            updateLiveDataRegistration(0, user);
            final User user2 = user != null ? user.getValue() : null;
            // Falls back to 0 hearts when the view model, its LiveData or the current value is
            // null.
            heartsCount = user2 != null ? user2.hearts : 0;
        } else {
            // Never read, since the hearts are set only when userFlag is true.
            heartsCount = 0;
        }

        if (userFlag) {
            actionBar.setHearts(heartsCount);
        }
        if (clickFlag) {
            // The action bar receives its listener directly. The three buttons below are wired
            // through AppUtils.setDebouncedClickListener.
            actionBar.setClickListener(clickListener);
        }
        if (playFlag) {
            AppUtils.setDebouncedClickListener(playButton, playListener);
        }
        if (shopFlag) {
            AppUtils.setDebouncedClickListener(shopButton, shopListener);
        }
        if (profileFlag) {
            AppUtils.setDebouncedClickListener(profileButton, profileListener);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Resets to just the refresh bit, so the next pass rebinds all views regardless of
            // earlier bits.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each id is the one its setter passes to notifyPropertyChanged. Id 15 fills the action
        // bar's listener. An id not listed returns false, telling the caller it was not handled.
        if (variableId == 6) {
            setPlayClickListener((View.OnClickListener) variable);
        } else if (variableId == 11) {
            setShopClickListener((View.OnClickListener) variable);
        } else if (variableId == 13) {
            setProfileClickListener((View.OnClickListener) variable);
        } else if (variableId == 15) {
            setSettingsClickListener((View.OnClickListener) variable);
        } else if (variableId == 20) {
            setViewModel((UserViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while a setter or a LiveData change has left a bit that executeBindings has not
            // consumed yet.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setPlayClickListener(android.view.View.OnClickListener PlayClickListener) {
        this.playListener = PlayClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
    @Override
    public void setShopClickListener(android.view.View.OnClickListener ShopClickListener) {
        this.shopListener = ShopClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }
    @Override
    public void setProfileClickListener(android.view.View.OnClickListener ProfileClickListener) {
        this.profileListener = ProfileClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }
    @Override
    public void setSettingsClickListener(android.view.View.OnClickListener SettingsClickListener) {
        // The settings listener is kept in clickListener and bound to the action bar under bit
        // 0x2.
        this.clickListener = SettingsClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }
    @Override
    public void setViewModel(@Nullable app.ralvatix.play.viewmodel.UserViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in the user mask, so a new view model re-registers the user LiveData and
            // refreshes the hearts on the next pass.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the user LiveData registered in executeBindings; no other local id is
        // registered.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((LiveData<User>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(LiveData<User> User, int fieldId) {
        // Field id 0 means the LiveData value as a whole changed. Setting bit 0x1 and returning
        // true makes the base class schedule a rebind; any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}
