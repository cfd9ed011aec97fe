/*
 * Picks the ViewModelStore that scopes a lazy view model. Index 0 treats the owner as a Fragment
 * and returns its activity's store. Index 1 invokes the owner as a producer and returns the
 * produced owner's store.
 */
package app.ralvatix.play.ui.game.levels;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LevelsFragmentViewModelStore extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final int index;
    public final Object owner;
    public LevelsFragmentViewModelStore(final int index, final Object owner) {
        super(0);
        this.index = index;
        this.owner = owner;
    }
    @Override
    public final ViewModelStore invoke() {
        if (index != 0) {        if (index == 1) {
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0)owner).invoke()).getViewModelStore();
            return viewModelStore;
        }
        } else {        ViewModelStore viewModelStore1 = ((Fragment)owner).requireActivity().getViewModelStore();
            return viewModelStore1;}
        // Other indexes reach throw null, which raises a NullPointerException.
        throw null;    }

}
