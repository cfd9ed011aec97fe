/*
 * Binds two click listeners onto the two buttons of an action layout. Each setter stores its
 * listener, sets its own dirty bit, notifies observers and requests a rebind. executeBindings then
 * takes and clears the flags under a lock and re-attaches only the debounced listeners whose bits
 * are set. The constructor sets the full-rebind bit, so the first pass binds both buttons.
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

public class ActionButtonsBindingImpl extends AbstractActionButtonsBinding {

    /**
     * mapBindings fills a five-slot array: the root at 0, the buttons at 1 and 2, and these two
     * id-mapped views at 3 and 4.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_title, 3);
        sViewsWithIds.put(R.id.image_icon, 4);
    }

    public final ConstraintLayout rootLayout;

    /**
     * Bit 0x1 means the first listener changed, 0x2 the second listener, and 0x4 a full rebind.
     * All bits are set until the constructor replaces the value with 0x4.
     */
    public long dirtyFlags = -1;

    public ActionButtonsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ActionButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (MaterialButton) bindings[1],
                (MaterialButton) bindings[2],
                (ImageView) bindings[4],
                (TextView) bindings[3]);

        // Clears the tags that mapBindings used to locate these views.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tagging the root with this binding lets data binding return this same object when it is
        // later looked up from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 2 selects the first listener and 10 the second. Any other id returns false so the
        // caller knows the variable isn't part of this layout.
        if (variableId == 2) {
            setFirstListener((View.OnClickListener) variable);
        } else if (variableId == 10) {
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
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void setSecondListener(View.OnClickListener secondListener) {
        this.secondListener = secondListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        View.OnClickListener firstListener = null;
        View.OnClickListener secondListener = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        firstListener = this.firstListener;
        secondListener = this.secondListener;
        // A full rebind hits both masks. After only setFirstListener the flags are 0x1: 0x1 & 0x5
        // is non-zero and 0x1 & 0x6 is 0, so only the first button is re-attached.
        long dirtyFlagsInternalFirst = dirtyFlags & 0x5L;
        long dirtyFlagsInternalSecond = dirtyFlags & 0x6L;

        if (dirtyFlagsInternalFirst != 0) {
            // A null listener is still passed through, so clearing a listener reaches the button
            // too.
            AppUtils.setDebouncedClickListener(this.firstButton, firstListener);
        }
        if (dirtyFlagsInternalSecond != 0) {
            AppUtils.setDebouncedClickListener(this.secondButton, secondListener);
        }
    }
}
