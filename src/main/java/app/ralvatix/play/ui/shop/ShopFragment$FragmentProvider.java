/*
 * Supplies the fragment for a view-model store lookup. For type 0 or 1, invoke returns target cast
 * to Fragment, and any other type throws NullPointerException. ShopFragment passes one, wrapping
 * itself, to two of its lazy view models.
 */
package app.ralvatix.play.ui.shop;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShopFragment$FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    public final int type;
    public final Object target;

    public ShopFragment$FragmentProvider(int i, Object obj) {
        super(0);
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Fragment invoke() {
        int i = this.type;
        if (i == 0) {
            return (Fragment) this.target;
        }
        if (i == 1) {
            return (Fragment) this.target;
        }
        throw null;
    }
}
