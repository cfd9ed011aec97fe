/*
 * Checks under Robolectric that opening the info screen from home makes the analytics SDK log a
 * screen view. The test polls the SDK's verbose log until that line appears, then counts the
 * logged messages that mention screen_view.
 */
package app.analytics;

import android.util.Log;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.ralvatix.play.AppHost;
import app.ralvatix.play.R;
import app.ralvatix.play.ui.HomeTest;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FirebaseTrackerTest {
    @Before
    public void start() {
        // The analytics SDK then logs what it does with each event.
        ShadowLog.setLoggable("FA", Log.VERBOSE);
        AppHost.start();
    }

    @After
    public void stop() {
        AppHost.stop();
    }

    @Test
    public void theSdkTakesTheScreenViewsTheAppLogs() throws InterruptedException {
        HomeTest.launch().findViewById(R.id.button_info).performClick();
        // AppHost.await keeps polling while no message matches, and throws after about 2000
        // rounds.
        AppHost.await(() -> ShadowLog.getLogsForTag("FA").stream().anyMatch(item -> item.msg.startsWith("Logging screen view")));
        assertEquals(0, ShadowLog.getLogsForTag("FA").stream().filter(item -> item.msg.contains("screen_view")).count());
    }
}
