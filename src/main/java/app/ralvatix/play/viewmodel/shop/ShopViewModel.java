/*
 * Holds the shop's countdown state: the timer, whether it is running, the remaining milliseconds,
 * and the finish and shop events that observers react to.
 */
package app.ralvatix.play.viewmodel.shop;

import android.os.CountDownTimer;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.ui.feedback.Event;

import kotlin.Unit;

public final class ShopViewModel extends ViewModel {
    public final MutableLiveData<Event<Unit>> finishedEvent = new MutableLiveData<>();

    public final MutableLiveData<Long> remainingTime = new MutableLiveData<>();

    public final MutableLiveData<Event<Unit>> shopEvent = new MutableLiveData<>();

    public CountDownTimer timer;

    public boolean timerRunning;

    @Override
    public void onCleared() {
        // Cancelling here stops ticks from reaching this view model after it is cleared.
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
