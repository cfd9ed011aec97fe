/*
 * Counts down toward the daily bonus for a ShopViewModel. It pushes the milliseconds left into
 * remainingTime on each tick, and at the end it clears timerRunning and fires finishedEvent.
 */
package app.ralvatix.play.viewmodel.shop;

import android.os.CountDownTimer;

import app.ui.feedback.Event;

import kotlin.Unit;

public final class ShopCountDownTimer extends CountDownTimer {
    public final ShopViewModel viewModel;

    public ShopCountDownTimer(ShopViewModel viewModel, long totalMillis, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.viewModel = viewModel;
    }

    @Override
    public void onFinish() {
        ShopViewModel viewModel = this.viewModel;
        // Clearing the flag lets a later user update start a new countdown.
        viewModel.timerRunning = false;
        viewModel.finishedEvent.setValue(new Event<>(Unit.INSTANCE));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.viewModel.remainingTime.setValue(Long.valueOf(millisUntilFinished));
    }
}
