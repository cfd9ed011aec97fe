/*
 * Binds the about screen: two text values go into two labels, and a tap on the top label opens a
 * mail composer when an item is bound. Each setter stores its value, sets one bit in pendingFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the object's lock
 * and updates only the views whose mask matches. Bit 8 is the full bind, set by the constructor
 * and by invalidateAll, and it is the only bit that installs the click listener. The bound item is
 * read only when the label is tapped.
 */
package app.ui.binding;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ralvatix.play.R;
import app.ui.click.ClickListener;
import app.ralvatix.play.viewmodel.home.EmptyViewModel;
import app.ralvatix.play.widgets.ActionBarView;

import app.platform.util.AppUtils;

public class AboutBinding extends ScoreBaseBinding implements ClickListener.ClickHandler {

    /**
     * Maps view ids that carry no binding tag to their slot in the array filled by mapBindings;
     * slots 0 to 2 are found through the layout's binding tags instead.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final CoordinatorLayout coordinator;
    public final View.OnClickListener emailClickListener;
    /**
     * Bits are 1 for the first text, 2 for the item, 4 for the second text and 8 for a full bind;
     * the starting -1 is replaced by 8 in the constructor.
     */
    public long pendingFlags = -1L;

    public AboutBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root coordinator, two tagged labels and the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private AboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ActionBarView) bindings[3], (ImageView) bindings[6], (ImageView) bindings[4], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[1]);
        // Clears the layout's binding tags once these views have been resolved into fields.
        this.topLabel.setTag(null);
        this.title.setTag(null);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Tap handler that calls onItemClick with position 1; that method does not read the
        // position.
        this.emailClickListener = new ClickListener(this, 1);
        synchronized (this) {
            this.pendingFlags = 8;
        }
        requestRebind();
    }

    static {
        viewIdMap.put(R.id.action_bar, 3);
        viewIdMap.put(R.id.image_icon, 4);
        viewIdMap.put(R.id.label_made_with, 5);
        viewIdMap.put(R.id.image_heart, 6);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        String firstLabelText = this.mSecondText;
        String secondLabelText = this.mFirstText;
        // Mask 9 is bit 1 or bit 8. Example: after setFirstText alone the pending value is 1, so
        // the top label is updated, while the listener branch (8) and the title branch (12) are
        // skipped.
        if ((9 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.topLabel, firstLabelText);
        }
        // The listener never changes after construction, so it is installed only on a full bind.
        if ((8 & dirtyFlags) != 0) {
            AppUtils.setDebouncedClickListener(this.topLabel, this.emailClickListener);
        }
        if ((12 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.title, secondLabelText);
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
            this.pendingFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The same ids are passed to notifyPropertyChanged by the matching setters; any other id
        // returns false, telling the caller this binding has no such variable.
        if (variableId == 16) {
            setFirstText((String) variable);
        } else if (variableId == 19) {
            setSecondText((String) variable);
        } else if (variableId == 20) {
            setItem((EmptyViewModel) variable);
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
    public void setFirstText(String FirstText) {
        // Stored in the field that executeBindings reads as firstLabelText, which reaches topLabel
        // through bit 1.
        this.mSecondText = FirstText;
        synchronized (this) {
            this.pendingFlags |= 1;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public void setSecondText(String SecondText) {
        this.mFirstText = SecondText;
        synchronized (this) {
            this.pendingFlags |= 4;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public void setItem(EmptyViewModel Item) {
        // No view reads the item; onItemClick reads it at tap time.
        this.mItem = Item;
        synchronized (this) {
            this.pendingFlags |= 2;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        EmptyViewModel model = this.mItem;
        // Without a bound item the tap does nothing.
        boolean imageresJavalangObjectNull = (model != null);
        if (imageresJavalangObjectNull) {
            Context context = getRoot().getContext();
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("mailto:feedback@mail.example"));
            // The intent is started only when some activity resolves it, so a device with no mail
            // app does not throw ActivityNotFoundException.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        }
    }
}
