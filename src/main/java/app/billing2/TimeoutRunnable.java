package app.billing2;

import java.util.concurrent.Future;

/**
 * Main-thread check posted by submitWithTimeout. If the task is still running, it is cancelled
 * with interruption, a warning is logged and the optional timeout action runs.
 */
public final class TimeoutRunnable implements Runnable {

    public final Future future;
    public final Runnable runnable;

    public TimeoutRunnable(Future future, Runnable runnable) {

        this.future = future;
        this.runnable = runnable;
    }

    @Override public final void run() {

        // A task that already finished or was cancelled is left alone, and the timeout action is
        // skipped.
        if (!this.future.isDone() && !this.future.isCancelled()) {

            this.future.cancel(true);
            BillingHelper.logWarn("BillingClient", "Async task is taking too long, cancel it!");

            Runnable runnable = this.runnable;

            if (runnable != null) {

                runnable.run();
            }
        }
    }
}
