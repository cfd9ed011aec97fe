/*
 * WorkManager entry point. doWork reads the notifications preference, creates the channel on API
 * 26 and above, and posts one auto-cancelling notification whose tap starts SplashActivity in a
 * fresh task. It reports success whether or not anything was posted.
 */
package app.ralvatix.play.workers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.prefs.AppPreferences;
import app.ralvatix.play.R;
import app.ralvatix.play.ui.splash.SplashActivity;

/**
 * Runs a day after the daily bonus was collected (see ShopActionLambda) and, while notifications
 * are on, tells the player the next bonus is ready; a tap opens the app. With notifications off it
 * posts nothing.
 */
public final class DailyBonusWorker extends Worker {
    /**
     * Used both to create the channel and to build the notification. On API 26 and above, a
     * notification built for a channel that does not exist is not shown.
     */
    public static final String CHANNEL_ID = "daily_bonus";
    /**
     * A fixed id, so a new bonus notification replaces an earlier one that is still showing
     * instead of adding a second.
     */
    public static final int NOTIFICATION_ID = 1;

    public DailyBonusWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        if (AppPreferences.companion.getInstance(context).getNotificationsEnabled()) {
            // Channels exist only from API 26. Creating a channel that already exists keeps its
            // current settings, so repeating this on every run changes nothing.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationManager manager = context.getSystemService(NotificationManager.class);
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.daily_bonus_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
            }
            // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TASK
            // drops the app's existing task, so the tap always starts from the splash screen.
            Intent intent = new Intent(context, SplashActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // FLAG_IMMUTABLE exists from API 23, and Android requires a mutability flag on
            // PendingIntents from API 31. Older versions get no flags.
            int flags = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, flags);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_notification_daily_bonus)
                    .setContentTitle(context.getString(R.string.daily_bonus_notification_title))
                    .setContentText(context.getString(R.string.daily_bonus_notification_text))
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true);
            NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
        }
        // Success is returned on both paths, so WorkManager does not retry this work.
        return Result.success();
    }
}
