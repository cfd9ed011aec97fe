/*
 * Binds the two-button choice dialog. Each listener setter stores its listener, sets its own dirty
 * bit, notifies observers of the variable and requests a rebind. executeBindings then attaches the
 * listeners through AppUtils.setDebouncedClickListener, but only to the buttons whose bits are
 * set. No LiveData is observed, so onFieldChange never marks anything dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.platform.util.AppUtils;
import app.ralvatix.play.R;

import com.google.android.material.button.MaterialButton;

public class ChoiceCardBinding extends BaseChoiceBinding  {

    public final ConstraintLayout mboundView0;
    /**
     * Bits: 0x1 means the first listener changed, 0x2 the second listener and 0x4 a full rebind;
     * the constructor replaces the initial -1 with 0x4.
     */
    public long mDirtyFlags = -1L;

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();

        // The title and icon have ids but no bindings, so they land in slots 3 and 4. The buttons
        // are found through their binding tags and take slots 1 and 2.
        sViewsWithIds.put(R.id.label_title, 3);
        sViewsWithIds.put(R.id.image_icon, 4);
    }

    public ChoiceCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // The views are mapped once and handed over to the superclass constructor.
    private ChoiceCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order here: the icon is slot 4 and the title is slot 3.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[1]
                , (ImageView) bindings[4]
                , (TextView) bindings[3]
                , (MaterialButton) bindings[2]
        );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 2 and 17 select the first and second listener. Passing a non-listener under those
        // ids fails the cast with a ClassCastException.
        if (variableId == 2) {
            setFirstListener((View.OnClickListener) variable);
        } else if (variableId == 17) {
            setSecondListener((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFirstListener(View.OnClickListener firstListener) {
        this.mFirstListener = firstListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void setSecondListener(View.OnClickListener secondListener) {
        this.mSecondListener = secondListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A setter that runs during binding therefore
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener firstListener = mFirstListener;
        View.OnClickListener secondListener = mSecondListener;
        // 0x5 means the first listener changed or a full rebind is due. For example, after only
        // setSecondListener the flags are 0x2, so only the second button is rebound.
        if ((dirtyFlags & 0x5L) != 0) {
            AppUtils.setDebouncedClickListener(this.firstButton, firstListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            AppUtils.setDebouncedClickListener(this.secondButton, secondListener);
        }
    }
}
