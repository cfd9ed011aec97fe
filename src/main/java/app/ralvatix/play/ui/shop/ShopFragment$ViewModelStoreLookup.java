/*
 * Picks the ViewModelStore that a lazily created view model lives in, according to type. Type 0
 * uses the store of the activity that hosts the target fragment. Types 1 and 2 call target as a
 * Function0 and use the store of the ViewModelStoreOwner it returns. Any other type throws
 * NullPointerException.
 */
package app.ralvatix.play.ui.shop;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShopFragment$ViewModelStoreLookup extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Object target;
    public final int type;

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore store;
        int i = this.type;
        // Type 0 calls requireActivity, so the lookup throws IllegalStateException if the fragment
        // is not attached. A view model kept in the activity's store outlives this fragment and is
        // shared with the activity.
        if (i == 0) {
            ComponentActivity activity = ((Fragment) this.target).requireActivity();
            Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
            store = activity.getViewModelStore();
            Intrinsics.checkExpressionValueIsNotNull(store, "requireActivity().viewModelStore");
        } else if (i != 1) {
            if (i != 2) {
                throw null;
            }
            store = ((ViewModelStoreOwner) ((Function0) this.target).invoke()).getViewModelStore();
            Intrinsics.checkExpressionValueIsNotNull(store, "ownerProducer().viewModelStore");
        } else {
            store = ((ViewModelStoreOwner) ((Function0) this.target).invoke()).getViewModelStore();
            Intrinsics.checkExpressionValueIsNotNull(store, "ownerProducer().viewModelStore");
        }
        return store;
    }

    public ShopFragment$ViewModelStoreLookup(int i, Object obj) {
        super(0);
        this.type = i;
        this.target = obj;
    }
}
