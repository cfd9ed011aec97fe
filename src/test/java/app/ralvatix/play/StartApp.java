/*
 * Runs the launch path end to end and reports on stdout instead of asserting. It waits for the
 * splash to start its next activity, builds the main activity from that intent, then waits for the
 * hearts label to become visible. It then prints the current navigation destination and every
 * visible non-empty text. AppHost.stop runs in finally, so the singletons are dropped even when a
 * step throws.
 */
package app.ralvatix.play;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.FragmentNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ralvatix.play.ui.RalvaTixActivity;
import app.ralvatix.play.ui.splash.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a device would: the host's part ({@link AppHost#start()}), then the launcher
 * activity, then the main looper until the home screen shows; prints what the screen shows.
 * Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        AppHost.start();
        try {
            final ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
            // The splash opens the main activity once the user is stored (a Room query off the main thread).
            Intent next = null;
            // Each round idles the main looper, then looks for a started activity, and sleeps only
            // if none has started. 2000 rounds of 10 ms cap the wait near 20 seconds.
            for (int i = 0; i < 2000 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(splash.get()).getNextStartedActivity();
                if (next == null) {
                    sleep();
                }
            }
            // Printed before the main activity is built, so the splash's state shows up even if a
            // later step throws.
            System.out.println("splash finished: " + splash.get().isFinishing() + ", started: " + next);
            final RalvaTixActivity main = Robolectric.buildActivity(RalvaTixActivity.class, next).setup().get();
            final View root = main.findViewById(android.R.id.content);
            final TextView hearts = main.findViewById(R.id.label_hearts_count);
            // Stops once the label is visible, after 2000 rounds, or at once if the layout has no
            // such view.
            for (int i = 0; i < 2000 && hearts != null && hearts.getVisibility() != View.VISIBLE; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                sleep();
            }
            final NavDestination screen = Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination();
            // The destination is cast to a fragment destination so its class name shows which
            // fragment holds the screen.
            System.out.println("screen: " + main.getResources().getResourceEntryName(screen.getId()) + " (" + ((FragmentNavigator.Destination) screen).getClassName() + ")");
            print(root);
        } finally {
            AppHost.stop();
        }
    }

    /** The visible texts, one a line. */
    private static void print(final View view) {
        // A hidden view is skipped along with all its children, so only what could be seen is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Views without an id print an empty name instead of failing the resource lookup.
            final String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            System.out.println("  " + view.getClass().getSimpleName() + " " + id + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth first in index order, so the lines follow the layout
            // tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of throwing, so the calling loop goes on.
            Thread.currentThread().interrupt();
        }
    }
}
