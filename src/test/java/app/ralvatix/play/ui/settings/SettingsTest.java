/*
 * Checks the settings screen, reached through the home screen's left image: the toggles, the
 * outgoing intents and the reset progress dialog. Setup starts AppHost, launches the activity and
 * idles the main looper. click then performs a click, idles again and returns the view's text, so
 * toggle labels can be compared right away. Database rows are changed with raw SQL through
 * AppDatabase's open helper and read back with HomeTest.query.
 */
package app.ralvatix.play.ui.settings;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.prefs.AppPreferences;
import app.ralvatix.play.AppHost;
import app.ralvatix.play.R;
import app.ralvatix.play.db.AppDatabase;
import app.ralvatix.play.ui.HomeTest;
import app.ralvatix.play.ui.RalvaTixActivity;
import app.ralvatix.play.viewmodel.settings.SettingsViewModel;

import static app.ralvatix.play.ui.HomeTest.idleUntil;
import static app.ralvatix.play.ui.HomeTest.query;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private RalvaTixActivity main;

    @Before
    public void start() {
        AppHost.start();
        // main is shared by click and dialog, so it has to be set here before any test uses them.
        main = HomeTest.launch();
        main.findViewById(R.id.image_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        AppHost.stop();
    }

    /**
     * The text is read after idling, so it is the label as the click updated it.
     */
    private String click(final int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void eachToggleFlipsAndIsKept() {
        // Each label reads off after one click, so all three start on; a second click on
        // vibrations turns it back on.
        assertEquals("Sounds: off", click(R.id.button_sounds));
        assertEquals("Notifications: off", click(R.id.button_notifications));
        assertEquals("Vibrations: off", click(R.id.button_vibrations));
        assertEquals("Vibrations: on", click(R.id.button_vibrations));
        // Clearing AppPreferences.instance means the SettingsViewModel below is built without the
        // earlier preferences object, so the values checked come from what was stored.
        AppPreferences.instance = null;
        final SettingsViewModel model = new SettingsViewModel(main.getApplication());
        assertFalse(model.soundEnabled.getValue());
        assertFalse(model.notificationsEnabled.getValue());
        assertTrue(model.vibrationEnabled.getValue());
    }

    @Test
    public void rateContactAndPrivacyStartTheirIntents() {
        // getNextStartedActivity removes each intent it returns, so every check sees only what the
        // click just before it started.
        final ShadowActivity activity = shadowOf(main);
        click(R.id.button_rate);
        assertEquals("market://details?id=app.ralvatix.play", activity.getNextStartedActivity().getDataString());
        // No mail app: nothing starts.
        click(R.id.button_contact);
        assertNull(activity.getNextStartedActivity());
        click(R.id.button_privacy);
        final Intent privacy = activity.getNextStartedActivity();
        assertEquals("https://docs.example/privacy-policy", privacy.getDataString());
        // The session extra shows the privacy page is opened as a Custom Tabs intent.
        assertTrue(privacy.hasExtra("android.support.customtabs.extra.SESSION"));

        // These filters register a mail app for mailto sends and a web app for http views with the
        // shadow package manager, so the contact intent can now resolve.
        final IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
        mail.addDataScheme("mailto");
        mail.addCategory(Intent.CATEGORY_DEFAULT);
        final IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("http");
        web.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(new ComponentName("mail.app", "Mail"));
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(new ComponentName("mail.app", "Mail"), mail);
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(new ComponentName("web.app", "Web"));
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(new ComponentName("web.app", "Web"), web);
        click(R.id.button_contact);
        assertEquals("mailto:feedback@mail.example", activity.getNextStartedActivity().getDataString());
        // No store app answers the market intent: the web page opens instead.
        shadowOf(main.getApplication()).checkActivities(true);
        click(R.id.button_rate);
        assertEquals("http://play.google.com/store/apps/details?id=app.ralvatix.play", activity.getNextStartedActivity().getDataString());
    }

    @Test
    public void confirmResetsProgressCancelKeepsIt() {
        // The writable database is used directly to set 3 hearts, progress 2 and every level
        // passed and unlocked, so a reset has something to undo.
        final androidx.sqlite.db.SupportSQLiteDatabase db = AppDatabase.instance.getOpenHelper().getWritableDatabase();
        db.execSQL("UPDATE user SET hearts = 3");
        db.execSQL("UPDATE category SET progress = 2");
        db.execSQL("UPDATE level SET is_passed = 1, is_locked = 0");
        final long levels = query("SELECT COUNT(*) FROM level");
        // More than three levels are needed so that the last check covers levels that must be
        // locked again, not only those with order below 3.
        assertTrue(levels > 3);

        click(R.id.button_reset_progress);
        // Cancel is clicked on the dialog's own view; the return to settings and the unchanged
        // rows show that it closes without resetting.
        dialog().requireDialog().findViewById(R.id.button_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_settings, HomeTest.nav(main).getCurrentDestination().getId());
        assertEquals(3, query("SELECT hearts FROM user"));
        assertEquals(levels, query("SELECT COUNT(*) FROM level WHERE is_passed = 1"));

        click(R.id.button_reset_progress);
        dialog().requireDialog().findViewById(R.id.button_reset).performClick();
        // idleUntil waits for hearts to read 10, the count after a reset, rather than relying on
        // one idle pass.
        idleUntil(() -> query("SELECT hearts FROM user") == 10);
        assertEquals(0, query("SELECT SUM(progress) FROM category"));
        assertEquals(0, query("SELECT COUNT(*) FROM level WHERE is_passed = 1"));
        // Every level must either have order below 3 or be locked again; with 5 levels in a
        // category, for example, orders 3 and 4 are locked.
        assertEquals(levels, query("SELECT COUNT(*) FROM level WHERE is_locked = 1 OR `order` < 3"));
        assertEquals(R.id.navigation_settings, HomeTest.nav(main).getCurrentDestination().getId());
    }

    private DialogFragment dialog() {
        assertEquals(R.id.navigation_confirm_reset_progress_dialog, HomeTest.nav(main).getCurrentDestination().getId());
        final Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The dialog is taken as the last child fragment of the nav host, where the newest
        // destination sits.
        final DialogFragment dialog = (DialogFragment) host.getChildFragmentManager().getFragments().get(host.getChildFragmentManager().getFragments().size() - 1);
        assertTrue(dialog.requireDialog().isShowing());
        return dialog;
    }
}
