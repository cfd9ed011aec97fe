package app.billing;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import app.model.AugmentedSkuDetails;
import app.ralvatix.play.db.AppDatabase;
import app.ui.feedback.Event;

import j.o.c.g_2;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * View model that shares a single BillingRepository across instances and exposes its SKU details
 * and purchase events.
 */
public final class BillingViewModel extends e.q.a {
    public final BillingRepository repository;
    public final LiveData<List<AugmentedSkuDetails>> skuDetails;
    public final LiveData<Event<Boolean>> purchaseEvents;

    public BillingViewModel(Application application) {
        super(application);
        g_2.e(application, "application");
        BillingRepository.Companion companion = BillingRepository.Companion;
        g_2.e(application, "application");
        BillingRepository instance = BillingRepository.INSTANCE;
        // Double-checked creation: the second read inside the lock stops two threads from each
        // building a repository.
        if (instance == null) {
            synchronized (companion) {
                instance = BillingRepository.INSTANCE;
                if (instance == null) {
                    instance = new BillingRepository(application, null);
                    BillingRepository.INSTANCE = instance;
                }
            }
        }

        this.repository = instance;
        Context applicationContext = instance.application.getApplicationContext();
        // Fails fast when the application gives no context, instead of building a client around
        // null.
        if (applicationContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // Every construction creates a new client, replaces the one the shared repository held,
        // and starts a connection.
        g.a.a.a.b billingClient = new g.a.a.a.b(true, applicationContext, instance);
        g_2.d(billingClient, "BillingClient.newBuilder\u2026setListener(this).build()");
        instance.playStoreBillingClient = billingClient;
        instance.appDatabase = AppDatabase.companion.getInstance(instance.application);
        instance.startConnection();
        skuDetails = (LiveData) instance.skuDetailsLazy.getValue();
        purchaseEvents = instance.purchaseEvents;
    }

    @Override
    public void b() {
        g.a.a.a.a billingClient = this.repository.playStoreBillingClient;
        // With no client set, this path ends in an exception instead of a teardown.
        if (billingClient == null) {
            g_2.j("playStoreBillingClient");
            throw null;
        }
        g.a.a.a.b clientImpl = (g.a.a.a.b) billingClient;
        try {
            clientImpl.d.a();
            g.a.a.a.b.a connection = clientImpl.g_3;
            if (connection != null) {
                // Both fields change under the connection's own lock, so a reader holding that
                // lock sees them change together.
                synchronized (connection.e) {
                    connection.g_3 = null;
                    connection.f = true;
                }
            }

            // Unbinds only when both the connection and f are set. Clearing g_3 afterwards makes a
            // second call skip this block.
            if (clientImpl.g_3 != null && clientImpl.f != null) {
                g.b.b.c.e.e.b.c("BillingClient", "Unbinding from service.");
                clientImpl.e.unbindService(clientImpl.g_3);
                clientImpl.g_3 = null;
            }

            clientImpl.f = null;
            ExecutorService executor = clientImpl.o;
            if (executor != null) {
                executor.shutdownNow();
                clientImpl.o = null;
            }
        } catch (Exception exception) {
            String message = String.valueOf(exception);
            // 48 is the length of the prefix appended below. For example, a 20-character message
            // gives a capacity of 68.
            int capacity = message.length() + 48;
            StringBuilder builder = new StringBuilder(capacity);
            builder.append("There was an exception while ending connection: ");
            builder.append(message);
            g.b.b.c.e.e.b.f("BillingClient", builder.toString());
        } finally {
            clientImpl.a = 3;
        }
    }
}
