/*
 * Checks the info screen opened from the home screen: its labels and the media player it starts
 * and releases. Each test starts and stops AppHost around it and launches the activity through
 * HomeTest. The main looper is idled after every click or back press so that navigation and
 * lifecycle callbacks run before the asserts. The InfoFragment is reached as the primary
 * navigation fragment of the nav host, and its mediaPlayer field is inspected through
 * Robolectric's media player shadow.
 */
package app.ralvatix.play.ui.info;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.ralvatix.play.AppHost;
import app.ralvatix.play.R;
import app.ralvatix.play.ui.HomeTest;
import app.ralvatix.play.ui.RalvaTixActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {
    @Before
    public void start() {
        AppHost.start();
    }

    @After
    public void stop() {
        AppHost.stop();
    }

    @Test
    public void infoShowsItsTextsAndPlaysTheMusicUntilClosed() {
        final RalvaTixActivity main = HomeTest.launch();
        main.findViewById(R.id.button_info).performClick();
        // Idling runs the navigation posted by the click; without it the info views are not there
        // to read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("support@mail.example", ((TextView) main.findViewById(R.id.label_email)).getText().toString());
        assertEquals("0.3", ((TextView) main.findViewById(R.id.label_version)).getText().toString());
        assertEquals("Info", ((TextView) main.findViewById(R.id.label_title)).getText().toString());
        final Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        final InfoFragment info = (InfoFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(info.mediaPlayer.isPlaying());

        // Leaving the screen must release the player, and State.END is the shadow's state after
        // release.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(info.mediaPlayer).getState());
    }

    @Test
    public void leavingInfoForTheShopAndComingBackLeavesOnePlayerPlaying() {
        final RalvaTixActivity main = HomeTest.launch();
        main.findViewById(R.id.button_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        final InfoFragment info = (InfoFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The first player is kept so the test can tell it apart from any player the fragment
        // makes when it comes back.
        final MediaPlayer first = info.mediaPlayer;

        // The hearts count label opens the shop, which takes info off screen.
        main.findViewById(R.id.label_hearts_count).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The first player has ended while the field now holds a player that is playing, so it is
        // a different instance and only one plays after the return.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(info.mediaPlayer.isPlaying());
    }
}
