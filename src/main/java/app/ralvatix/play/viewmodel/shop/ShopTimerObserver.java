/*
 * Shows the remaining daily bonus time as the title of the shop fragment's daily bonus button,
 * formatted as hours, minutes and seconds.
 */
package app.ralvatix.play.viewmodel.shop;

import androidx.lifecycle.Observer;

import app.ralvatix.play.ui.shop.ShopFragment;
import app.ralvatix.play.widgets.ShopButton;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class ShopTimerObserver<T> implements Observer {
    public final ShopFragment shopFragment;

    public ShopTimerObserver(ShopFragment fragment) {
        this.shopFragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Long value = (Long) o;
        ShopButton actionDailyBonus = ShopFragment.getActionDailyBonus(this.shopFragment);
        Intrinsics.checkNotNullExpressionValue(value, "it");
        final long it = value;
        // Hours are not wrapped at 24, while minutes and seconds keep only the part below an hour
        // and a minute. For example, 3,723,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3723 % 60
        // = 3 seconds, shown as "01:02:03".
        long hours = TimeUnit.MILLISECONDS.toHours(it);
        long minutes =
                TimeUnit.MILLISECONDS.toMinutes(it) % TimeUnit.HOURS.toMinutes(1L);
        long seconds =
                TimeUnit.MILLISECONDS.toSeconds(it) % TimeUnit.MINUTES.toSeconds(1L);
        String format = String.format("%02d:%02d:%02d",
                Arrays.copyOf(new Object[]{hours, minutes, seconds}, 3));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        actionDailyBonus.setTitle(format);
    }
}
