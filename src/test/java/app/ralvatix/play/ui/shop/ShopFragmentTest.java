/*
 * Exercises the shop end to end, starting from the splash screen, with billing, rewarded ads and
 * the daily bonus. openShop starts AppHost, builds SplashActivity, waits for the intent it starts
 * and builds RalvaTixActivity from that intent. It then clicks the shop button and waits for the
 * shop's UserViewModel to hold a user. storedHearts reads the user from the repository on the IO
 * dispatcher, so checks see the stored count and not only the LiveData. AppHost.await is given
 * suppliers that return null or false until the work they watch is done.
 */
package app.ralvatix.play.ui.shop;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.time.Duration;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.billing2.BillingClientImpl;
import app.model.User;
import app.ralvatix.play.AppHost;
import app.ralvatix.play.R;
import app.ralvatix.play.ui.RalvaTixActivity;
import app.ralvatix.play.ui.splash.SplashActivity;
import app.ralvatix.play.viewmodel.UserViewModel;
import app.ralvatix.play.workers.DailyBonusWorker;
import app.ui.ads.AdHolder;
import com.google.android.gms.ads.rewarded.RewardedAd;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import static app.ralvatix.play.AppHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {
    private Application app;
    private RalvaTixActivity activity;
    private ShopFragment shop;

    /** From the launcher: the splash creates the user, the home screen's shop button opens the shop. */
    @Before
    public void openShop() throws Exception {
        app = AppHost.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The main activity is built from the very intent the splash starts, not from a fresh one.
        Intent main = await(() -> shadowOf(splash).getNextStartedActivity());
        activity = Robolectric.buildActivity(RalvaTixActivity.class, main).setup().get();
        activity.findViewById(R.id.button_shop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shop = (ShopFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
            .getChildFragmentManager().getPrimaryNavigationFragment();
        // The user value is null until loaded, so setup holds here until users() and storedHearts
        // have a user to work on.
        await(() -> shop.getShopViewModel().user.getValue());
    }

    @After
    public void stop() {
        AppHost.stop();
    }

    private UserViewModel users() {
        return shop.getShopViewModel();
    }

    private int storedHearts() {
        try {
            // The suspending getUser is called from Java by passing it the continuation c that
            // runBlocking's block receives; the result comes back untyped, hence the cast to User.
            return ((User) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> users().getRepository().getUser(c))).hearts;
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private RecyclerView packs() throws Exception {
        RecyclerView list = activity.findViewById(R.id.recycler_purchases);
        // Four packs and at least one bound child are awaited, so getChildAt(0) in the tests is a
        // bound row.
        return await(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() > 0 ? list : null);
    }

    @Test
    public void theShopListsThePacksAndATapLeavesHeartsUnchanged() throws Exception {
        View first = packs().getChildAt(0);
        assertEquals("10 Hearts", text(first, R.id.label_sku_title));
        assertEquals("10", text(first, R.id.label_hearts_count));
        assertEquals("$0.99", text(first, R.id.label_title));
        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The stand-in answers unpaid: no purchase screen opens and no hearts are added.
        assertTrue(ShadowLog.getLogsForTag("BillingClient").stream()
            .anyMatch(log -> log.msg.equals("Unable to buy item, Error response code: 1")));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The count stays at the starting 10, so the unpaid purchase added nothing.
        assertEquals(10, storedHearts());
    }

    @Test
    public void aTapWhileDisconnectedReportsItAndTheClientReconnects() throws Exception {
        View first = packs().getChildAt(0);
        // The same bind intent is used both to find the billing service and to remove and restore
        // it below.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo service = app.getPackageManager().queryIntentServices(bind, 0).get(0);
        // The service drops and cannot be found again: the client stays disconnected.
        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(bind, "com.android.vending");
        // Disconnecting the first bound connection while the service cannot be resolved leaves the
        // client unable to bind again, so connectionState reads 0.
        shadowOf(app).getBoundServiceConnections().get(0).onServiceDisconnected(null);
        BillingClientImpl client = (BillingClientImpl) shop.getBillingViewModel().repository.playStoreBillingClient;
        assertEquals(0, client.connectionState);
        // The service is made findable again before the tap, so the reconnect that follows the
        // failed flow can bind.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, service);
        // The flow finds the client not ready and reports SERVICE_DISCONNECTED; the repository reconnects.
        first.performClick();
        await(client::isReady);
        // A second bound connection shows that the reconnect made a new binding rather than
        // reusing the first.
        assertEquals(2, shadowOf(app).getBoundServiceConnections().size());
    }

    @Test
    public void aShownAdAddsItsRewardAndAnUnloadedOneStartsALoad() throws Exception {
        View watchAd = activity.findViewById(R.id.action_watch_ad);
        watchAd.performClick();
        // The next ad is still loading.
        RewardedAd loading = AdHolder.rewardedAd;
        // The second click finds the next ad not yet loaded: it shows the toast and starts a fresh
        // load, so AdHolder.rewardedAd becomes another object.
        watchAd.performClick();
        assertEquals("The rewarded ad wasn't loaded yet. Try again in 10 seconds.", ShadowToast.getTextOfLatestToast());
        assertNotSame(loading, AdHolder.rewardedAd);
        // The first ad's reward takes stored hearts from 10 to 11, and the ad loaded by the second
        // click is ready afterwards.
        await(() -> storedHearts() == 11);
        assertTrue(AdHolder.rewardedAd.isLoaded());
    }

    @Test
    public void collectingTheBonusAddsAHeartAndSchedulesTheWorker() throws Exception {
        View bonus = activity.findViewById(R.id.action_daily_bonus);
        assertTrue(bonus.isEnabled());
        bonus.performClick();
        await(() -> storedHearts() == 11);
        User user = users().user.getValue();
        // The next bonus date must lie more than 86,000,000 ms ahead, just under a day's
        // 86,400,000 ms, which leaves room for the time the test itself takes.
        assertTrue(user.dailyBonusDate.getTime() - new Date().getTime() > 86_000_000L);
        // The main looper is idled so the button reflects the updated user before isEnabled is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(bonus.isEnabled());
        // The worker is looked up by its class-name tag, and exactly one enqueued entry shows it
        // was scheduled once.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag(DailyBonusWorker.class.getName()).get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
    }

    @Test
    public void theCountdownShowsTheTimeLeftAndEndsEnabled() throws Exception {
        View bonus = activity.findViewById(R.id.action_daily_bonus);
        // 3,725,500 ms is 1 h 2 min 5.5 s, so the countdown reads 01:02:05.
        users().user.getValue().dailyBonusDate = new Date(new Date().getTime() + 3_725_500L);
        users().saveCurrentUser();
        await(() -> text(bonus, R.id.label_title).equals("01:02:05"));
        assertFalse(bonus.isEnabled());
        // idleFor moves the looper clock 3,726 s ahead and runs the countdown's delayed updates
        // past the bonus date, so the label and the enabled state return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3726));
        assertEquals("Daily bonus", text(bonus, R.id.label_title));
        assertTrue(bonus.isEnabled());
    }
}
