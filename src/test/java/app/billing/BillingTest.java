/*
 * Exercises the billing view model's client against the Play Store billing service that AppHost
 * registers. The tests cover four things: querying the four heart packs, ignoring delivered
 * purchases that are pending or fail verification, staying unconnected when no service resolves,
 * and rebinding after a disconnect. They also check that a setup whose binder never answers times
 * out. Each test gets a fresh application from AppHost.start and drops the singletons in stop.
 * Waits go through AppHost.await, which idles the main looper between polls.
 */
package app.billing;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.billing2.BillingClientImpl;
import app.model.AugmentedSkuDetails;
import app.model.User;
import app.ralvatix.play.AppHost;
import app.ralvatix.play.db.AppDatabase;
import app.ralvatix.play.viewmodel.CreateUserCoroutine;
import app.ralvatix.play.viewmodel.UserViewModel;
import app.store.repository.UserRepository;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import standin.billing.PlayStoreBillingStandIn;

import static app.ralvatix.play.AppHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private Application app;

    @Before
    public void start() {
        app = AppHost.start();
    }

    @After
    public void stop() {
        AppHost.stop();
    }


    /**
     * The cast exposes isReady and connectionState; a repository holding another client type would
     * throw ClassCastException here.
     */
    private BillingClientImpl client(BillingViewModel viewModel) {
        return (BillingClientImpl) viewModel.repository.playStoreBillingClient;
    }

    @Test
    public void connectionStoresTheFourPacks() throws Exception {
        BillingViewModel viewModel = new BillingViewModel(app);
        // Keeps skuDetails observed, so the LiveData counts as active while the test polls
        // getValue.
        viewModel.skuDetails.observeForever(list -> { });
        // Returns null, and so keeps await polling, until the list exists and holds all four
        // packs.
        List<AugmentedSkuDetails> packs = await(() -> viewModel.skuDetails.getValue() != null
            && viewModel.skuDetails.getValue().size() == 4 ? viewModel.skuDetails.getValue() : null);
        // Sorting by SKU string lines the packs up with the arrays below: hearts_option_1 to
        // hearts_option_4 differ in one digit, so they sort in that order.
        packs.sort((a, b) -> a.sku.compareTo(b.sku));
        int[] hearts = {10, 25, 60, 150};
        String[] prices = {"$0.99", "$1.99", "$3.99", "$7.99"};
        for (int i = 0; i < 4; i++) {
            assertEquals("hearts_option_" + (i + 1), packs.get(i).sku);
            assertEquals(hearts[i], packs.get(i).heartsCount);
            assertEquals(prices[i], packs.get(i).price);
        }
    }

    @Test
    public void deliveredPurchasesAreNeitherConsumedNorCredited() throws Exception {
        UserRepository users = UserRepository.Companion.getInstance(AppDatabase.Companion.getInstance(app).userDao());
        // Stores the first user (10 hearts) first, so a credited purchase would show in the hearts
        // count read at the end.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> new CreateUserCoroutine(new UserViewModel(users)).invoke(c));
        BillingViewModel viewModel = new BillingViewModel(app);
        // Purchases are delivered only once the client is connected; await treats false as not
        // yet.
        await(client(viewModel)::isReady);
        // One purchased (fails the signature check: no key) and one pending (dropped before it).
        AppHost.billing.deliverPurchase("hearts_option_1", "paid", 0, "c2lnbmF0dXJl");
        AppHost.billing.deliverPurchase("hearts_option_2", "pending", 4, "c2lnbmF0dXJl");
        // With no value to wait for, the client gets about half a second to act: 50 rounds of
        // idling plus 10 ms of sleep.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Neither was consumed: both tokens are still the stand-in's to consume.
        assertEquals(0, AppHost.billing.consumePurchase(3, app.getPackageName(), "paid"));
        assertEquals(0, AppHost.billing.consumePurchase(3, app.getPackageName(), "pending"));
        // Ten hearts means neither purchase added anything to the starting balance.
        assertEquals(10, ((User) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> users.getUser(c))).hearts);
        assertNull(viewModel.purchaseEvents.getValue());
    }

    @Test
    public void withoutTheServiceBillingIsUnavailable() {
        // Removing the resolve entry that AppHost.start added leaves the client no service to
        // find.
        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(new Intent(
            "com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), "com.android.vending");
        BillingClientImpl client = client(new BillingViewModel(app));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(client.isReady());
        // This is the same value the timeout test sees once the client gives up.
        assertEquals(0, client.connectionState);
        // No bind was attempted at all, rather than one that failed.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void aDroppedServiceReconnects() throws Exception {
        BillingClientImpl client = client(new BillingViewModel(app));
        await(client::isReady);
        // Calls the recorded connection's callback directly, as the system would when the service
        // dies.
        shadowOf(app).getBoundServiceConnections().get(0).onServiceDisconnected(null);
        // The client notices the loss at once, before any looper idling.
        assertFalse(client.isReady());
        await(client::isReady);
        // Two recorded connections show that the client bound a second time.
        assertEquals(2, shadowOf(app).getBoundServiceConnections().size());
    }

    @Test
    public void aSetupThatNeverAnswersTimesOut() {
        // A service whose every call hangs until the client gives up on it.
        shadowOf(app).setComponentNameAndServiceForBindService(
            new ComponentName(PlayStoreBillingStandIn.PACKAGE, PlayStoreBillingStandIn.class.getName()), new Binder() {
                @Override
                protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                    try {
                        // The latch is never counted down, so the binder thread blocks until it is
                        // interrupted. It then restores the interrupt flag and fails the call.
                        new CountDownLatch(1).await();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    throw new RemoteException("cancelled");
                }
            });
        BillingClientImpl client = client(new BillingViewModel(app));
        // One idle starts the setup; state 1 is the client waiting on the hung call.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, client.connectionState);
        // idleFor advances the main looper's clock too, so the client's timeout must be due within
        // these 29 seconds for the check below to pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(0, client.connectionState);
        assertFalse(client.isReady());
    }
}
