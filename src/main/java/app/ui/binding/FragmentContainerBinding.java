/*
 * Base data binding for a layout whose only bound view is a fragment container, which it keeps for
 * callers to reach.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainerBinding extends ViewDataBinding{


    public final FragmentContainerView fragmentContainer;

    public FragmentContainerBinding(Object _bindingComponent, View _root, int _bindingIndex, FragmentContainerView fragmentContainer) {
        super(_bindingComponent, _root, _bindingIndex);
        this.fragmentContainer = fragmentContainer;
    }
}
