/*
 * Shows one purchasable item on a PurchaseButton and attaches its click listener. setItem and
 * setClickListener store the new value, set separate dirty bits and request a rebind.
 * executeBindings reads the item's heart count, price and title onto the button, and re-attaches
 * the debounced listener only when those values or the listener changed.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.AugmentedSkuDetails;
import app.ralvatix.play.R;
import app.ralvatix.play.widgets.PurchaseButton;
import app.platform.util.AppUtils;

public class PurchaseButtonBindingImpl extends AbstractPurchaseBinding {

    public final PurchaseButton button;

    /**
     * Bit 0x1 means the item changed, 0x2 the click listener, and 0x4 a full rebind. All bits are
     * set until the constructor replaces the value with 0x4.
     */
    public long dirtyFlags = -1;

    public PurchaseButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a one-slot array, and that single slot is the root PurchaseButton.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private PurchaseButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.button = (PurchaseButton) bindings[0];
        this.button.setTag(null);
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
        // Id 1 selects the item and 4 the click listener. Any other id returns false.
        if (variableId == 1) {
            setItem((AugmentedSkuDetails) variable);
        } else if (variableId == 4) {
            setClickListener((View.OnClickListener) variable);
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
    public void setItem(AugmentedSkuDetails item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        AugmentedSkuDetails item;
        int hearts = 0;
        String price = null;
        String title = null;
        View.OnClickListener clickListener;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        item = this.item;
        clickListener = this.clickListener;
        // The item values are read only when the item bit or the full-rebind bit is set. A null
        // item leaves hearts 0 and the price and title null.
        long dirtyFlagsInternal = dirtyFlags & 0x5L;
        if (dirtyFlagsInternal != 0) {
            if (item != null) {
                hearts = item.heartsCount;
                price = item.price;
                title = item.title;
            }
        }
        long dirtyFlagsInternalClick = dirtyFlags & 0x6L;
        if (dirtyFlagsInternal != 0)
        {
            this.button.setHearts(hearts);
            // The button's setTitle receives the price string, while setSkuTitle receives the
            // item's title.
            this.button.setTitle(price);
            this.button.setSkuTitle(title);
        }
        // After only setClickListener the flags are 0x2: 0x2 & 0x5 is 0, so the hearts, price and
        // title are left alone, and only the listener is re-attached.
        if (dirtyFlagsInternalClick != 0) {
            AppUtils.setDebouncedClickListener(this.button, clickListener);
        }
    }
}
