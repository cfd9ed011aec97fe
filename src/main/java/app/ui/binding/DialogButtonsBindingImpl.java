package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ralvatix.play.R;

import com.google.android.material.button.MaterialButton;

public class DialogButtonsBindingImpl extends AbstractDialogButtonsBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These views have no expressions, so they are found by id and placed in slots 3 and 4.
        // The constructor reads them back at exactly those indices.
        sViewsWithIds.put(R.id.label_title, 3);
        sViewsWithIds.put(R.id.image_icon, 4);
    }

    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1;

    public DialogButtonsBindingImpl(e.l.d_2 bindingComponent, View root) {
        // Five slots: root layout 0, the two buttons 1 and 2, then the title 3 and icon 4.
        this(bindingComponent, root, ViewDataBinding.l(bindingComponent, root, 5, sViewsWithIds));
    }
    private DialogButtonsBindingImpl(e.l.d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (MaterialButton) bindings[1],
                (MaterialButton) bindings[2],
                (ImageView) bindings[4],
                (TextView) bindings[3]);

        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bits here: 0x1 second listener, 0x2 first listener, 0x4 first pass. This is the
            // reverse of ActionButtonsBindingImpl, so masks must not be copied between the two.
            dirtyFlags = 0x4L;
        }
        p();
    }

    @Override
    public boolean h() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean m(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFirstListener(View.OnClickListener firstListener) {
        this.firstListener = firstListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        b(2);
        p();
    }

    @Override
    public void setSecondListener(View.OnClickListener secondListener) {
        this.secondListener = secondListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        b(9);
        p();
    }

    @Override
    public void d() {
        long dirtyFlags = 0;
        View.OnClickListener secondListener = null;
        View.OnClickListener firstListener = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        secondListener = this.secondListener;
        firstListener = this.firstListener;
        // 0x5 is second listener or first pass, and 0x6 is first listener or first pass. Each
        // button is reset only when its own listener changed.
        long dirtyFlagsInternalSecond = dirtyFlags & 0x5L;
        long dirtyFlagsInternalFirst = dirtyFlags & 0x6L;

        if (dirtyFlagsInternalFirst != 0) {
            e.y.f_2.K(this.firstButton, firstListener);
        }
        if (dirtyFlagsInternalSecond != 0) {
            e.y.f_2.K(this.secondButton, secondListener);
        }
    }
}
