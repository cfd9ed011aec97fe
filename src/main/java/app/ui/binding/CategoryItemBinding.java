/*
 * Binds one category row: icon, name, hearts text, lock icon, progress bar, background tint, and a
 * click listener on the root. setCategory and setClickListener each set a dirty bit and request a
 * rebind. executeBindings recomputes all category-derived view state when the category bit 0x2 or
 * the refresh bit 0x4 is set, and reapplies the click listener only on bit 0x1. Nothing is
 * observed, so changes inside a Category show only after setCategory is called again.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ralvatix.play.R;
import app.model.Category;
import app.platform.util.AppUtils;

/**
 * {@link androidx.databinding.ViewDataBinding ViewDataBinding} subclass for a category item
 */
public class CategoryItemBinding  extends BaseItemBinding {

    /**
     * Bit meanings: 0x1 click listener, 0x2 category, 0x4 refresh all. The field starts at -1
     * until the constructor sets 0x4.
     */
    public long mDirtyFlags = -1L;

    // views
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ImageView iconView;
    @NonNull public final TextView nameView;
    @NonNull public final ImageView lockView;
    @NonNull public final ProgressBar progressBar;


    public CategoryItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes null as the id map because all 6 views carry binding tags, in slots 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }
    private CategoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0, since nothing is observed. Slot 3 is the hearts title view,
        // which the base class holds.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
        );
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.lockView = (ImageView) bindings[4];
        this.lockView.setTag(null);
        this.progressBar = (ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Only the refresh bit is set, so the first pass fills every category-derived view, but
        // not the click listener.
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under one lock keeps a setter that runs mid-pass from losing its
        // bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final String title;
        final float alpha;
        final int hearts;
        final int iconResource, totalProgress, progress;
        final boolean locked;
        String name = null;
        int bgColor = 0;

        final View.OnClickListener clickListener = this.clickListener;
        final Category category = this.category;


        // bindings flags
        final boolean clickFlag = (dirtyFlags & 0x1L) !=0L;

        // Category-derived values are computed only when the category or refresh bit is set.
        // Otherwise they remain placeholders that nothing reads.
        if ((dirtyFlags & 0x6L) !=0L) {

            if (category != null) {
                locked = category.locked;
                progress = category.progress;
                name = category.name;
                // The progress bar's maximum is taken from category.order, and its position from
                // category.progress.
                totalProgress = category.order;
                // A locked category always shows the lock drawable. An unlocked one picks its icon
                // by id, and an id not listed maps to resource 0.
                if (locked) {
                    iconResource = R.drawable.ic_lock_large;
                } else {
                    switch (category.id) {
                        case "famous": iconResource = R.drawable.ic_famous_category; break;
                        case "newest": iconResource = R.drawable.ic_newest_category; break;
                        case "romantic": iconResource = R.drawable.ic_romantic_category; break;
                        case "edm": iconResource = R.drawable.ic_edm_category; break;
                        case "frock": iconResource = R.drawable.ic_frock_category; break;
                        case "pop": iconResource = R.drawable.ic_pop_category; break;
                        case "rap": iconResource = R.drawable.ic_rap_category; break;
                        case "rock": iconResource = R.drawable.ic_rock_category; break;
                        case "indie": iconResource = R.drawable.ic_indie_category; break;
                        case "meloman": iconResource = R.drawable.ic_meloman_category; break;
                        default: iconResource = 0; break;
                    }
                }
                hearts = category.hearts;
            } else {
                // With no category, the row falls back to unlocked and empty values, and name
                // stays null.
                locked = false;
                progress = 0;
                totalProgress = 0;
                hearts = 0;
                iconResource = 0;
            }

            if (locked) {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
            }
            // Locked rows use colorCategoryAlphaBg, unlocked rows colorCategoryBg; the color is
            // resolved through the root view's resources.
            bgColor = getColorFromResource(rootLayout, locked ?
                    R.color.colorCategoryAlphaBg :
                    R.color.colorCategoryBg);
            // Example: a locked category with 3 hearts gets alpha 0.6 and title "3". An unlocked
            // one with 3 hearts gets alpha 1 and the same title.
            alpha = locked ? 0.6f : 1.f;
            title = String.valueOf(hearts);
        } else {
            locked = false;
            progress = 0;
            totalProgress = 0;
            iconResource = 0;
            title = null;
            alpha = 0.f;
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            // ImageView binding
            // set drawable
            final ImageView imageView = this.iconView;
            imageView.setImageResource(iconResource);
            // set alpha on supported versions
            if (Build.VERSION.SDK_INT >= 11) {
                iconView.setAlpha(alpha);
                nameView.setAlpha(alpha);
            }
            // TextView binding
            AppUtils.setVisibility(titleView, locked);
            TextViewBindingAdapter.setText(titleView, title);
            AppUtils.setVisibility(lockView, locked);
            TextViewBindingAdapter.setText(nameView, name);
            // The maximum is set before the position because setProgress clamps to the current
            // maximum. For example, max 10 then progress 7 shows 7 of 10.
            progressBar.setMax(totalProgress);
            progressBar.setProgress(progress);
            // Background tint lists exist from API 21; below that the row keeps its own background
            // color.
            if (Build.VERSION.SDK_INT >= 21) {
                rootLayout.setBackgroundTintList(ColorStateList.valueOf(bgColor));
            }
        }
        if (clickFlag) {
            // The whole row is the click target, wired through AppUtils.setDebouncedClickListener.
            AppUtils.setDebouncedClickListener(rootLayout, clickListener);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the refresh bit, so category views are rebuilt but the click listener is
            // not reapplied.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 4 and 3 are the ones the setters pass to notifyPropertyChanged; any other id returns
        // false.
        if (variableId == 4) {
            setClickListener((View.OnClickListener) variable);
        } else if (variableId == 3) {
            setCategory((Category) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since this binding registers no observables.
        return false;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }
    @Override
    public void setCategory(@Nullable app.model.Category Category) {
        // Marks bit 0x2, so the next pass recomputes every category-derived view from the new
        // object, or from empty values if it is null.
        this.category = Category;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
}
