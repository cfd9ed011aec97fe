/*
 * Keeps one shared BillingRepository for the process and wires a billing client to it each time a
 * view model is built. The constructor gets or creates the repository, gives it a new client that
 * reports back to it, attaches the app database and starts the connection. It then publishes the
 * repository's SKU details LiveData and purchase events to the UI. When the view model is cleared,
 * onCleared tears down whatever client the shared repository holds at that moment: it frees the
 * helper, detaches and unbinds the service connection, and stops the executor.
 */
package app.billing;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.billing2.BillingClientBase;
import app.billing2.BillingClientImpl;
import app.billing2.BillingHelper;
import app.model.AugmentedSkuDetails;
import app.ralvatix.play.db.AppDatabase;
import app.ui.feedback.Event;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.ExecutorService;

public final class BillingViewModel extends AndroidViewModel {
    public final BillingRepository repository;
    public final LiveData<List<AugmentedSkuDetails>> skuDetails;
    public final LiveData<Event<Boolean>> purchaseEvents;

    public BillingViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        BillingRepository.Companion companion = BillingRepository.Companion;
        Intrinsics.checkNotNullParameter(application, "application");
        // Double-checked locking on the companion. The unsynchronized read skips the lock once a
        // repository exists. The second read inside the lock stops two racing constructors from
        // each building one, so every view model shares the first repository created.
        BillingRepository instance = BillingRepository.INSTANCE;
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
        // A missing application context fails here, before any client is built or stored on the
        // repository.
        if (applicationContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // Each construction replaces the shared repository's client with a new one that has the
        // repository as its listener. Because of this, a later onCleared acts on the most recently
        // assigned client, not necessarily the one this instance created.
        BillingClientImpl billingClient = new BillingClientImpl(true, applicationContext, instance);
        Intrinsics.checkNotNullExpressionValue(billingClient, "BillingClient.newBuilder\u2026setListener(this).build()");
        instance.playStoreBillingClient = billingClient;
        instance.appDatabase = AppDatabase.companion.getInstance(instance.application);
        instance.startConnection();
        // The SKU details stream is the value held by the repository's delegate, cast to LiveData.
        skuDetails = (LiveData) instance.billingClient$delegate.getValue();
        purchaseEvents = instance.purchasesLiveData;
    }

    @Override
    public void onCleared() {
        // The client is a late-initialized property. Reading it before any constructor has set it
        // throws instead of returning null.
        BillingClientBase billingClient = this.repository.playStoreBillingClient;
        if (billingClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
            throw null;
        }
        BillingClientImpl clientImpl = (BillingClientImpl) billingClient;
        try {
            clientImpl.serviceHelper.destroy();
            BillingClientImpl.ServiceConnectionImpl connection = clientImpl.listener;
            if (connection != null) {
                // The listener and the connected flag are cleared together under the connection's
                // own lock, so any code reading them under that lock never sees only half of the
                // change.
                synchronized (connection.lock) {
                    connection.listener = null;
                    connection.connected = false;
                }
            }

            // Unbinding needs both a connection object and a bound service. The service reference
            // is cleared afterwards either way, so a later call skips unbinding.
            if (clientImpl.listener != null && clientImpl.service != null) {
                BillingHelper.logVerbose("BillingClient", "Unbinding from service.");
                clientImpl.context.unbindService(clientImpl.listener);
                clientImpl.listener = null;
            }

            clientImpl.service = null;
            ExecutorService executor = clientImpl.executor;
            if (executor != null) {
                // shutdownNow interrupts running tasks and drops queued ones. Nulling the field
                // makes a second teardown skip this step.
                executor.shutdownNow();
                clientImpl.executor = null;
            }
        } catch (Exception exception) {
            String message = String.valueOf(exception);
            // The fixed prefix "There was an exception while ending connection: " is exactly 48
            // characters, so the builder is sized for prefix plus message. A 20-character
            // exception text gives capacity 68.
            int capacity = message.length() + 48;
            StringBuilder builder = new StringBuilder(capacity);
            builder.append("There was an exception while ending connection: ");
            builder.append(message);
            BillingHelper.logWarn("BillingClient", builder.toString());
        } finally {
            // Runs whether teardown succeeded or threw, so connectionState is 3 after every call
            // that gets past the uninitialized-client check.
            clientImpl.connectionState = 3;
        }
    }
}
