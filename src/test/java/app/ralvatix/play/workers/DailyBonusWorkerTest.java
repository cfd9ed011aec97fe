/*
 * Runs DailyBonusWorker directly through WorkManager's TestListenableWorkerBuilder and counts the
 * notifications it posts, once with notifications on as set up and once with them switched off
 * through AppPreferences. notificationsAfterWork asserts that the work succeeds before counting,
 * so both cases require success whatever is posted.
 */
package app.ralvatix.play.workers;

import android.app.Application;
import android.app.NotificationManager;

import androidx.work.ListenableWorker;
import androidx.work.testing.TestListenableWorkerBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.AppPreferences;
import app.ralvatix.play.AppHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DailyBonusWorkerTest {
    private Application app;

    @Before
    public void start() {
        app = AppHost.start();
    }

    @After
    public void stop() {
        AppHost.stop();
    }

    private int notificationsAfterWork() {
        DailyBonusWorker worker = TestListenableWorkerBuilder.from(app, DailyBonusWorker.class).build();
        assertEquals(ListenableWorker.Result.success(), worker.doWork());
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size();
    }

    @Test
    public void theWorkerTellsThePlayerWhileNotificationsAreOn() {
        assertEquals(1, notificationsAfterWork());
    }

    @Test
    public void theWorkerPostsNothingWithNotificationsOff() {
        AppPreferences preferences = AppPreferences.companion.getInstance(app);
        // Setting through the Kotlin delegate from Java needs the owning preferences object and a
        // KProperty, and properties[0] is passed as that property.
        preferences.notificationsEnabled.setValue(preferences, AppPreferences.properties[0], false);
        assertEquals(0, notificationsAfterWork());
    }
}
