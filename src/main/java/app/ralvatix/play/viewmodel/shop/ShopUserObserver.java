/*
 * Starts the daily bonus countdown when the user record reaches the shop fragment. It computes the
 * milliseconds until the user's bonus date, then creates a ShopCountDownTimer that ticks every
 * second, starts it and stores it in the view model. The view model's timerRunning flag keeps
 * repeated user updates from starting a second timer.
 */
package app.ralvatix.play.viewmodel.shop;

import android.os.CountDownTimer;

import androidx.lifecycle.Observer;

import app.model.User;
import app.ralvatix.play.ui.shop.ShopFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.Objects;

public final class ShopUserObserver<T> implements Observer {
    public final ShopFragment shopFragment;

    public ShopUserObserver(ShopFragment fragment) {
        this.shopFragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        User user = (User) o;
        // A null user starts nothing.
        if (user != null) {
            ShopViewModel viewModel = this.shopFragment.getRewardViewModel();
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(user, "user");
            // start the countdown only once and only while the bonus date is still ahead
            if (!viewModel.timerRunning && !new Date().after(user.dailyBonusDate)) {
                // If the bonus date equals the current time, the check passes and difference is 0,
                // so the timer finishes almost at once.
                long difference = user.dailyBonusDate.getTime() - new Date().getTime();
                viewModel.timerRunning = true;
                CountDownTimer timer = new ShopCountDownTimer(viewModel, difference, difference, 1000L);
                timer.start();
                viewModel.timer = timer;
            }
        }
    }
}
