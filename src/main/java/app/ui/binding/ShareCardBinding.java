/*
 * Binds a card with two buttons, a title, a subtitle and an icon, on top of
 * AbstractLabeledButtonsBinding. The listener setters store into the superclass's firstListener
 * and secondListener, mark a dirty bit and request a rebind. executeBindings then attaches
 * debounced click listeners only to the buttons whose bits are set. No LiveData is observed.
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

public class ShareCardBinding extends AbstractLabeledButtonsBinding  {

    public final ConstraintLayout mboundView0;
    /**
     * Bits: 0x1 means the first listener changed, 0x2 the second and 0x4 a full rebind; the value
     * is -1 until the constructor sets 0x4.
     */
    public long mDirtyFlags = -1L;

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();

        // The title, icon and subtitle carry ids without bindings and take slots 3, 4 and 5. Slots
        // 1 and 2 hold the buttons and slot 0 holds the root.
        sViewsWithIds.put(R.id.label_title, 3);
        sViewsWithIds.put(R.id.image_icon, 4);
        sViewsWithIds.put(R.id.label_subtitle, 5);
    }

    public ShareCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // The views are mapped once and handed over to the superclass constructor.
    private ShareCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are declared because nothing is observed. The superclass takes the
        // buttons first, then the icon, subtitle and title.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[1]
                , (MaterialButton) bindings[2]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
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
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This class uses id 8 for the second listener, while ChoiceCardBinding uses 17; the
        // caller must pass the id this class expects.
        if (variableId == 2) {
            setFirstListener((View.OnClickListener) variable);
        } else if (variableId == 8) {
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
        this.firstListener = firstListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void setSecondListener(View.OnClickListener secondListener) {
        this.secondListener = secondListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means a setter racing with binding still leads to
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener firstListener = this.firstListener;
        View.OnClickListener secondListener = this.secondListener;
        // Right after construction the flags are 0x4, which matches both 0x5 and 0x6, so both
        // buttons are bound even while a listener is still null.
        if ((dirtyFlags & 0x5L) != 0) {
            AppUtils.setDebouncedClickListener(this.firstButton, firstListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            AppUtils.setDebouncedClickListener(this.secondButton, secondListener);
        }
    }
}
