/*
 * Resolves a ViewModelStore by invoking the given producer and asking the result for its store.
 */
package app.ralvatix.play.ui.info;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InfoFragmentViewModelStore extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Function0 owner;
    public InfoFragmentViewModelStore(final Function0 owner) {
        super(0);
        this.owner = owner;
    }
    @Override
    public ViewModelStore invoke() {
        // The producer's result must implement ViewModelStoreOwner, as a Fragment does, or the
        // cast fails.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.owner.invoke()).getViewModelStore();
        return viewModelStore;
    }

}
