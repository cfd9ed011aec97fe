/*
 * One-argument callback for a shop fragment. It pulses the hearts display in the fragment's action
 * bar when given true and does nothing when given false.
 */
package app.ralvatix.play.viewmodel.shop;

import app.ralvatix.play.ui.shop.ShopFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShopBooleanAction extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final ShopFragment shopFragment;

    public ShopBooleanAction(ShopFragment fragment) {
        super(1);
        this.shopFragment = fragment;
    }

    @Override
    public Unit invoke(Boolean object) {
        // Unboxing here means a null argument throws NullPointerException.
        if (object) {
            ShopFragment.getActionBar(this.shopFragment).pulseHearts();
        }
        return Unit.INSTANCE;
    }
}
