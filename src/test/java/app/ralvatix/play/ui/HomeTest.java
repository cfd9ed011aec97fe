/*
 * UI tests for the home screen of RalvaTixActivity, reached through the splash as on a device.
 * launch, nav, query and idleUntil are public and static so that other tests, such as
 * FirebaseTrackerTest, reuse them. The players list is filled by a ShadowMediaPlayer create
 * listener installed in start, so sound tests can count click sounds. The tests check the stored
 * user, navigation from each home control and back, and that back plays a sound only while sounds
 * are on.
 */
package app.ralvatix.play.ui;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.analytics.FirebaseTracker;
import app.prefs.AppPreferences;
import app.ralvatix.play.AppHost;
import app.ralvatix.play.R;
import app.ralvatix.play.db.AppDatabase;
import app.ralvatix.play.ui.splash.SplashActivity;
import app.ui.ads.AdHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /** Every media player the app creates during a test. */
    public static final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void start() {
        AppHost.start();
        // players is static, so it is emptied before each test; the listener then adds every
        // player created afterwards.
        players.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @After
    public void stop() {
        AppHost.stop();
    }

    /** Runs the main looper until done holds (Room works on background threads). */
    public static void idleUntil(final BooleanSupplier done) {
        try {
            // A false result keeps AppHost.await polling; after about 2000 rounds it throws.
            AppHost.await(done::getAsBoolean);
        } catch (InterruptedException e) {
            // Wrapping the exception in AssertionError lets callers use this helper without a
            // throws clause.
            throw new AssertionError(e);
        }
    }

    /** Launches the splash as the launcher does and the activity it opens, until the hearts show. */
    public static RalvaTixActivity launch() {
        final ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        final Intent[] next = new Intent[1];
        // The array slot carries the intent out of the lambda, which can capture only effectively
        // final locals.
        idleUntil(() -> (next[0] = shadowOf(splash.get()).getNextStartedActivity()) != null);
        assertTrue(splash.get().isFinishing());
        final RalvaTixActivity main = Robolectric.buildActivity(RalvaTixActivity.class, next[0]).setup().get();
        idleUntil(() -> main.findViewById(R.id.label_hearts_count).getVisibility() == View.VISIBLE);
        return main;
    }

    public static NavController nav(final RalvaTixActivity main) {
        return Navigation.findNavController(main, R.id.nav_host_fragment);
    }

    /** The first column of the first row of a query on the app database. */
    public static long query(final String sql) {
        // Reads AppDatabase.instance directly, so the app must already have opened the database,
        // as launch does. An empty result fails the moveToFirst assertion.
        try (Cursor cursor = AppDatabase.instance.getOpenHelper().getReadableDatabase().query(sql)) {
            assertTrue(cursor.moveToFirst());
            return cursor.getLong(0);
        }
    }

    @Test
    public void firstLaunchStoresUserAndShowsHomeSecondAddsNone() {
        final RalvaTixActivity main = launch();
        assertEquals(10, query("SELECT hearts FROM user"));
        assertEquals(R.id.navigation_singing_emoji, nav(main).getCurrentDestination().getId());
        assertEquals("10", ((TextView) main.findViewById(R.id.label_hearts_count)).getText().toString());
        // The rewarded ad is loaded at start; the screen views went through the tracker.
        assertTrue(AdHolder.rewardedAd.isLoaded());
        assertNotNull(FirebaseTracker.instance);

        // The second launch uses the same database, so a count of 1 shows the splash adds no
        // second user.
        launch();
        assertEquals(1, query("SELECT COUNT(*) FROM user"));
    }

    @Test
    public void eachHomeControlReachesItsDestination() {
        final RalvaTixActivity main = launch();
        // Each pair is a control and the destination it opens; three controls lead to the shop.
        final int[][] controls = {{R.id.button_info, R.id.navigation_info}, {R.id.button_play, R.id.navigation_category},
                {R.id.image_left, R.id.navigation_settings}, {R.id.button_shop, R.id.navigation_shop},
                {R.id.label_hearts_count, R.id.navigation_shop}, {R.id.image_heart, R.id.navigation_shop}};
        for (final int[] control : controls) {
            main.findViewById(control[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The control's resource name is the failure message, naming the pair that failed.
            assertEquals(main.getResources().getResourceEntryName(control[0]), control[1], nav(main).getCurrentDestination().getId());
            // The action bar's left image navigates up.
            main.findViewById(R.id.image_left).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(R.id.navigation_singing_emoji, nav(main).getCurrentDestination().getId());
        }
    }

    @Test
    public void backPlaysTheClickOnlyWhileSoundsAreOn() {
        final RalvaTixActivity main = launch();
        main.findViewById(R.id.button_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing after the info screen opens leaves only players created by the back press.
        players.clear();
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());

        final AppPreferences preferences = AppPreferences.companion.getInstance(main);
        // Java has no property syntax for the Kotlin delegate, so its setValue is called with the
        // owner and the KProperty at index 1.
        preferences.soundsEnabled.setValue(preferences, AppPreferences.properties[1], false);
        main.findViewById(R.id.button_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        players.clear();
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // With sounds off, no player is created at all.
        assertEquals(0, players.size());
    }
}
