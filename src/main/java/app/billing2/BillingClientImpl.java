/*
 * Manages the connection to the in-app billing service and runs service calls off the main thread.
 * The constructor resolves an SDK version string by reflection, keeps the application context and
 * builds a PurchasesHelper around the purchases listener. When the service connects,
 * ServiceConnectionImpl stores a service stub and submits a setup task through submitWithTimeout.
 * That method runs tasks on a lazily created fixed thread pool and schedules a main-thread
 * TimeoutRunnable that cancels slow tasks. Results and errors reach listeners through a
 * main-looper Handler, and isReady depends on connectionState together with the service and
 * listener fields.
 */
package app.billing2;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.ResultReceiver;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BillingClientImpl extends BillingClientBase {

    public boolean ready;

    public boolean disposed;
    public ExecutorService executor;

    /**
     * Connection state code: 0 means disconnected and 2 connected, and getStateErrorResult treats
     * 3 the same as 0.
     */
    public int connectionState = 0; // disconnected

    public Context context;
    public final String sdkVersion;
    public boolean pendingPurchasesEnabled;
    public PurchasesHelper serviceHelper;

    public ServiceConnectionImpl listener;

    public IInAppBillingService service;

    /**
     * Bound to the main looper, so posted results and timeout checks run on the UI thread.
     */
    public final Handler handler =
        new Handler(Looper.getMainLooper());

    public final ResultReceiver receiver = new BillingResultReceiver(this, handler);

    public boolean subscriptionsSupported;
    public boolean subscriptionsUpdateSupported;
    // featuresSupported: extra params for the buy intent (API 6+); pendingPurchasesSupported: API 9.
    public boolean featuresSupported;
    public boolean pendingPurchasesSupported;

    public boolean closed;
    public boolean connecting;

    public BillingClientImpl
        (boolean enablePendingPurchases, Context context, PurchasesListener listener) {

        super();

        String version;

        // Reads VERSION_NAME reflectively; any failure, including the class being absent, falls
        // back to the fixed default string.
        try {
            Field field = Class.forName("com.android.billingclient.ktx.BuildConfig").getField("VERSION_NAME");
            version = (String) field.get(null);
        } catch (Exception e) {
            version = "3.0.0";
        }
        this.sdkVersion = version;

        // Keeps the application context rather than the caller's context, so the client does not
        // hold a reference to an activity.
        Context appContext = context.getApplicationContext();
        this.context = appContext;

        PurchasesHelper helper = new PurchasesHelper(appContext, listener);
        this.serviceHelper = helper;

        this.pendingPurchasesEnabled = enablePendingPurchases;
    }

    @Override public boolean isReady() {

        // Ready only when the state is 2 and both the service stub and the connection listener are
        // set; onServiceDisconnected clears the service and the state, which turns this false.
        return this.connectionState == 2 // connected
            && this.service != null && this.listener != null;
    }

    public final BillingResult postResult(BillingResult result) {

        // Sends the result to the purchases listener with a null purchase list, then returns the
        // same result unchanged.
        this.serviceHelper.receiver.listener.onPurchasesResponse(result, null);

        return result;
    }

    public final <T> Future<T> submitWithTimeout(Callable<T> callable, long timeout, Runnable onTimeout) {

        // Use 95% of the given timeout.
        long reducedTimeout = (long) (timeout * 0.95);
        Future<T> future = null;

        // The pool is created on first use and sized by BillingHelper.NUMBER_OF_CORES; later calls
        // reuse it.
        if (this.executor == null) {
            this.executor = Executors.newFixedThreadPool(BillingHelper.NUMBER_OF_CORES);
        }

        try {
            future = executor.submit(callable);
        } catch (Exception e) {
            // If submission throws, the warning is logged and null is returned; onServiceConnected
            // treats null as failure and reports getStateErrorResult instead.
            BillingHelper.logWarn("BillingClient", "Async task throws exception " + e);
            return null;
        }

        // The cancel check is posted after 95% of the timeout; for the 30000 ms setup call that is
        // 28500 ms.
        this.handler.postDelayed(new TimeoutRunnable(future, onTimeout), reducedTimeout);

        return future;
    }

    public final void postToMainThread(Runnable runnable) {

        // Thread.interrupted also clears the calling thread's interrupt flag; an interrupted
        // caller, such as a task hit by cancel(true), posts nothing.
        if (!Thread.interrupted()) {
            this.handler.post(runnable);
        }
    }

    public final BillingResult getStateErrorResult() {

        // Maps state 0 or 3 to SERVICE_DISCONNECTED, and every other state, including connected,
        // to INTERNAL_ERROR.
        switch (this.connectionState) {
            case 0: // disconnected
            case 3:

                BillingResult result = BillingResults.SERVICE_DISCONNECTED;
                return result;
            default:
                return BillingResults.INTERNAL_ERROR;
        }

    }

    public final class ServiceConnectionImpl implements ServiceConnection {

        /**
         * Guards reads of listener in ServiceResultRunnable and onServiceDisconnected, so result
         * delivery and the disconnect notice are serialized.
         */
        public final Object lock = new Object();

        public boolean connected = false;

        public BillingListener listener;

        public ServiceConnectionImpl(BillingListener listener, BillingResultReceiver receiver) {

            this.listener = listener;
        }

        // Delivers the result to the listener on the main thread.
        public void notifyResult(ServiceConnectionImpl connection, BillingResult result) {

            connection.outer().postToMainThread(new ServiceResultRunnable(connection, result));
        }

        /**
         * Gives helper runnables such as DisconnectRunnable access to the enclosing client's
         * state.
         */
        BillingClientImpl outer() {

            return BillingClientImpl.this;
        }

        @Override public final void onServiceConnected
            (ComponentName name, IBinder service) {

            BillingHelper.logVerbose("BillingClient", "Billing service connected.");

            BillingClientImpl $this = BillingClientImpl.this;

            IInAppBillingService serviceStub;

            if (service == null) {

                serviceStub = null;
            } else {

                // queryLocalInterface returns the implementation when the service is in this
                // process; otherwise a Proxy wraps the binder for cross-process calls.
                IInterface localInterface =
                    service.queryLocalInterface("com.android.vending.billing.IInAppBillingService");
                serviceStub = localInterface instanceof IInAppBillingService
                    ? (IInAppBillingService) localInterface : new IInAppBillingService.Proxy(service);
            }

            $this.service = serviceStub;

            // Setup runs on the pool with a 30000 ms limit; on timeout, DisconnectRunnable resets
            // the state and reports SERVICE_TIMEOUT.
            Future<?> future = BillingClientImpl.this.submitWithTimeout(new ServiceSetupCallable(this), 30000L,
                new DisconnectRunnable(this));

            // A null future means submission failed, so the listener gets the error for the
            // current state instead of waiting for setup.
            if (future == null) {

                BillingResult stateErrorResult = BillingClientImpl.this.getStateErrorResult();
                BillingClientImpl.this.postToMainThread(new ServiceResultRunnable(this, stateErrorResult));
            }
        }

        @Override public final void onServiceDisconnected
            (ComponentName name) {

            BillingHelper.logWarn("BillingClient", "Billing service disconnected.");

            BillingClientImpl $this = BillingClientImpl.this;
            {
                // Clearing the stub and the state first makes isReady false before the listener
                // hears of the disconnect.
                $this.service = null;
                $this.connectionState = 0; // disconnected
            }
            synchronized (this.lock) {

                if (this.listener != null) {

                    this.listener.onDisconnected();
                }
            }
        }
    }
}
