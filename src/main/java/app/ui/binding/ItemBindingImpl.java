/*
 * Draws one level tile from a Level and attaches its click listener. The setters record the new
 * value, set their dirty bit and request a rebind. executeBindings then derives the tile's tint,
 * enabled state, number text and which of the title, icon and badge views show. Item-derived views
 * update only when the item bit or the full-rebind bit is set, and the listener only when its own
 * bit or the full-rebind bit is set.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.Level;
import app.platform.util.AppUtils;
import app.ralvatix.play.R;

public class ItemBindingImpl extends AbstractItemBinding {

    public final FrameLayout container;
    public final TextView titleView;
    public final ImageView iconView;
    public final ImageView badgeView;

    /**
     * Bit 0x1 means the click listener changed, 0x2 the item changed, and 0x4 a full rebind. All
     * bits are set until the constructor replaces the value with 0x4.
     */
    public long dirtyFlags = -1;

    public ItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.badgeView = (ImageView) bindings[3];
        this.badgeView.setTag(null);
        // Tagging the root with this binding lets data binding return this same object when it is
        // looked up from the view.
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
        // Id 4 selects the click listener and 7 the level item. Any other id returns false.
        if (variableId == 4) {
            setClickListener((View.OnClickListener) variable);
        } else if (variableId == 7) {
            setItem((Level) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setItem(Level item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String levelString = null;
        boolean itemPassed = false;
        boolean isItemLocked = false;
        boolean isEnabled = false;
        boolean titleVisible = false;
        View.OnClickListener clickListener;
        int itemPassedContainerColor = 0;
        int itemOrder = 0;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        clickListener = this.clickListener;
        Level item = this.item;

        // With a null item every derived value keeps its default: not passed, not locked, order 0.
        // The tile is then enabled with the colorOnPrimary tint, shows text "0", and hides the
        // title, icon and badge.
        long dirtyFlagsInternal = dirtyFlags & 0x6L;
        if (dirtyFlagsInternal != 0) {
            if (item != null) {
                itemPassed = item.passed;
                isItemLocked = item.locked;
                itemOrder = item.order;
                // The level number is shown only for levels that are neither passed nor locked.
                titleVisible = !itemPassed && !isItemLocked;
            }
            dirtyFlags |= itemPassed ? 0x10L : 0x8L;

            // Example: passed true, locked false, order 3. The tile is enabled with the
            // colorAccent tint and its text is "3". The title is hidden, the icon shown and the
            // badge hidden.
            isEnabled = !isItemLocked;
            itemPassedContainerColor = itemPassed ? ViewDataBinding.getColorFromResource(container, R.color.colorAccent) :
                    ViewDataBinding.getColorFromResource(container, R.color.colorOnPrimary);
            levelString = String.valueOf(itemOrder);
        }
        if ((dirtyFlags & 0x6L) != 0)
        {
            // The background tint is applied only on API 21 and above. Older devices keep the
            // layout's own background.
            if (Build.VERSION.SDK_INT >= 21) {
                container.setBackgroundTintList(ColorStateList.valueOf(itemPassedContainerColor));
            }

            AppUtils.setEnabledWithAlpha(this.container, isEnabled);
            TextViewBindingAdapter.setText(this.titleView, levelString);

            AppUtils.setVisibility(this.titleView, titleVisible);
            AppUtils.setVisibility(this.iconView, itemPassed);
            AppUtils.setVisibility(this.badgeView, isItemLocked);
        }
        // Re-attaches the debounced listener only when the listener bit or the full-rebind bit is
        // set. An item change alone (0x2) leaves the listener untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            AppUtils.setDebouncedClickListener(this.container, clickListener);
        }
    }
}
