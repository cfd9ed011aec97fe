/*
 * Pushes each new list of purchasable items into the shop fragment's adapter and redraws it. If
 * the adapter field is still null, the observer throws an uninitialized-property error instead.
 * The fragment must therefore set its adapter before this observer first receives a list.
 */
package app.ralvatix.play.viewmodel.shop;

import androidx.lifecycle.Observer;

import app.ui.list.SkuDetailsAdapter;
import app.ralvatix.play.ui.shop.ShopFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ShopListObserver<T> implements Observer {
    public final ShopFragment shopFragment;

    public ShopListObserver(ShopFragment fragment) {
        this.shopFragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        List it = (List) o;
        SkuDetailsAdapter skuDetailsAdapter = this.shopFragment.adapter;
        if (skuDetailsAdapter != null) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            Intrinsics.checkNotNullParameter(it, "list");
            skuDetailsAdapter.skuDetails = it;
            skuDetailsAdapter.notifyDataSetChanged();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
