package app.ralvatix.play.ui.shop;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import e.q.k0;
import e.q.l0;

import j.o.b.a;
import j.o.c.g_2;
import j.o.c.h_2;

/**
 * Supplies a ViewModelStore by type. Type 0 treats target as a Fragment and uses its activity's
 * store. Types 1 and 2 call target as a provider and use the returned owner's store. Any other
 * type throws.
 */
public final class ShopFragment$ViewModelStoreLookup extends h_2 implements a<k0> {
    public final Object target;
    public final int type;

    @Override
    public final k0 a() {
        k0 store;
        int i = this.type;
        if (i == 0) {
            ComponentActivity activity = ((Fragment) this.target).i0();
            g_2.b(activity, "requireActivity()");
            store = activity.g();
            g_2.b(store, "requireActivity().viewModelStore");
        } else if (i != 1) {
            if (i != 2) {
                throw null;
            }
            store = ((l0) ((a) this.target).a()).g();
            g_2.b(store, "ownerProducer().viewModelStore");
        } else {
            store = ((l0) ((a) this.target).a()).g();
            g_2.b(store, "ownerProducer().viewModelStore");
        }
        return store;
    }

    public ShopFragment$ViewModelStoreLookup(int i, Object obj) {
        super(0);
        this.type = i;
        this.target = obj;
    }
}
