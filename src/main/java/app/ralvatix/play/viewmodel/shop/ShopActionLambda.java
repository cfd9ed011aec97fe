/*
 * A single Kotlin function object whose behaviour is picked by the integer kind set at
 * construction, acting on a shop fragment that is stored as a plain Object and cast on each use.
 * Kind 0 gives the current user one heart and a new bonus date through the shop view model, plays
 * a sound if sounds are enabled, pulses the hearts display and schedules a background worker a day
 * later. Kind 1 turns the daily bonus menu entry back on. The argument is only null-checked and
 * never read.
 */
package app.ralvatix.play.viewmodel.shop;

import android.content.Context;
import android.media.MediaPlayer;

import androidx.fragment.app.Fragment;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import app.ui.feedback.CompletionSoundListener;
import app.model.User;
import app.prefs.AppPreferences;
import app.ralvatix.play.viewmodel.UserViewModel;
import app.ralvatix.play.R;
import app.ralvatix.play.ui.shop.ShopFragment;
import app.ralvatix.play.workers.DailyBonusWorker;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShopActionLambda extends Lambda<Unit> implements Function1<Unit, Unit> {
    /**
     * Selects the branch in invoke; only 0 and 1 have a case.
     */
    public final int kind;
    /**
     * Both branches cast this to ShopFragment, so any other type fails with a ClassCastException
     * on invoke.
     */
    public final Object fragment;

    @Override
    public final Unit invoke(Unit argument) {
        Unit unit = Unit.INSTANCE;
        // kind 0 collects the daily bonus, kind 1 re-enables the daily bonus menu entry
        switch(this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(argument, "it");
                ShopFragment shopFragment = (ShopFragment)this.fragment;
                int defaultPosition = ShopFragment.DEFAULT_POSITION;
                UserViewModel viewModel = shopFragment.getShopViewModel();
                User user = viewModel.user.getValue();
                // With no user in the LiveData, the date and hearts stay unchanged, but the sound,
                // animation and worker below still run.
                if(user != null) {
                    // the next bonus becomes available one day from now
                    Date nextBonusDate = new Date(System.currentTimeMillis() + 86400000L);
                    Intrinsics.checkNotNullParameter(nextBonusDate, "<set-?>");
                    user.dailyBonusDate = nextBonusDate;
                    user.hearts++;
                    // Persists the changed user; without it the new date and extra heart would
                    // live only in memory.
                    viewModel.saveCurrentUser();
                }
                Context context = ((ShopFragment)this.fragment).requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Intrinsics.checkNotNullParameter(context, "context");
                if(AppPreferences.companion.getInstance(context).getSoundsEnabled()) {
                    MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.sound_correct_answer);
                    mediaPlayer.setOnCompletionListener(CompletionSoundListener.instance);
                    mediaPlayer.start();
                }
                ShopFragment.getActionBar(((ShopFragment)this.fragment)).pulseHearts();
                Fragment hostFragment = (ShopFragment)this.fragment;
                // 86400000 ms is 24 × 60 × 60 × 1000, one day, the same offset written into
                // dailyBonusDate, so the worker runs at about the time the next bonus becomes
                // available.
                OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(DailyBonusWorker.class).setInitialDelay(86400000L, TimeUnit.MILLISECONDS).build();
                Intrinsics.checkNotNullExpressionValue(workRequest, "OneTimeWorkRequestBuilde\u2026SECONDS\n        ).build()");
                // Uses no unique work name, so each invocation of kind 0 enqueues its own separate
                // request.
                WorkManagerImpl.getInstance(hostFragment.requireContext()).enqueue(workRequest);
                return unit;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(argument, "it");
                // Enables the entry and resets its title to the daily bonus label string.
                ShopFragment.getActionDailyBonus(((ShopFragment)this.fragment)).setEnabled(true);
                ShopFragment.getActionDailyBonus(((ShopFragment)this.fragment)).setTitle(((ShopFragment)this.fragment).getString(R.string.label_daily_bonus));
                return unit;
            }
            default: {
                throw null;
            }
        }
    }

    public ShopActionLambda(int kind, Object fragment) {
        // Arity 1 matches the single parameter of Function1.
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }
}
