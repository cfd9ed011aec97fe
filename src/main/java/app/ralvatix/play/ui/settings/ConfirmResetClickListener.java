/*
 * Handles the two buttons of ConfirmResetProgressDialog, chosen by index. Index 1, set as the
 * first listener, only dismisses the dialog. Index 0, the second listener, wipes progress through
 * ResetDatabase, logs a reset_progress event and then dismisses.
 */
package app.ralvatix.play.ui.settings;

import android.content.Context;
import android.view.View;

import app.data.ResetDatabase;
import app.ralvatix.play.db.AppDatabase;
import app.analytics.FirebaseTracker;
import app.platform.util.AppUtils;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class ConfirmResetClickListener implements View.OnClickListener {
    public final int index;
    public final Object dialog;
    public ConfirmResetClickListener(final int index, final Object dialog) {
        this.index = index;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(final View it) {
        // Indexes other than 0 and 1 reach throw null, which raises a NullPointerException.
        if (index != 0) {        if (index != 1) {
            throw null;
        }
            // Close dialog
            ((ConfirmResetProgressDialog)dialog).dismiss();
        } else {        //region Get database
            AppDatabase.Companion companion = AppDatabase.Companion;
            Context context = ((ConfirmResetProgressDialog)dialog).requireContext();
            // The database is fetched first, while the dialog is still attached and requireContext
            // can succeed.
            AppDatabase database = companion.getInstance(context);

            //endregion
            //region Reset progress
            final CompletableJob job = SupervisorKt.SupervisorJob(null);
            // The scope is built on a fresh SupervisorJob with no parent, so it is not tied to the
            // dialog's lifecycle and the reset keeps going after the dismiss below.
            final CoroutineScope coroutineScope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getMain()));
            // launch only schedules the reset on the main dispatcher, so the code below runs
            // without waiting for it.
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ResetDatabase(database).reset(continuation));
            //endregion
            //region Events

            AppUtils.trackEvent(FirebaseTracker.Companion.getInstance(), "reset_progress", null, 2, null);

            //endregion

            // Close dialog
            ((ConfirmResetProgressDialog)dialog).dismiss();}
        }
}
