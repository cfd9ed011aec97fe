package app.ralvatix.play;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import androidx.startup.InitializationProvider;

import com.google.firebase.FirebaseApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.analytics.FirebaseTracker;
import app.billing.BillingRepository;
import app.prefs.AppPreferences;
import app.ralvatix.play.db.AppDatabase;
import app.store.repository.CategoryRepository;
import app.store.repository.LevelRepository;
import app.store.repository.UserRepository;

import standin.billing.PlayStoreBillingStandIn;

import java.util.function.Supplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a run under Robolectric: what a device does for the app and Robolectric does
 * not. Tests and the start example call {@link #start()} first and {@link #stop()} last.
 */
public final class AppHost {
    /** The Play Store billing stand-in of this run (stubs/), for a test's deliverPurchase. */
    public static PlayStoreBillingStandIn billing;

    private AppHost() {
    }

    public static Application start() {
        final Application application = RuntimeEnvironment.getApplication();
        // With application meta-data Robolectric leaves the process name unset, and WorkManager
        // then takes this for a secondary process and schedules nothing.
        application.getApplicationInfo().processName = application.getPackageName();
        // Robolectric withholds these; the analytics SDK turns itself off without them.
        shadowOf(application).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // Robolectric's media player knows no media: every sound lasts 200 ms.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // The providers a device starts before the app: Firebase's and androidx.startup's
        // (WorkManager's initializer).
        FirebaseApp.initializeApp(application);
        Robolectric.setupContentProvider(InitializationProvider.class, "app.ralvatix.play.androidx-startup");
        // The Play Store billing service the billing client looks up and binds to: the stand-in.
        billing = new PlayStoreBillingStandIn(application);
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.serviceInfo = new ServiceInfo();
        resolveInfo.serviceInfo.packageName = PlayStoreBillingStandIn.PACKAGE;
        resolveInfo.serviceInfo.name = PlayStoreBillingStandIn.class.getName();
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(new Intent(
            "com.android.vending.billing.InAppBillingService.BIND").setPackage(PlayStoreBillingStandIn.PACKAGE), resolveInfo);
        shadowOf(application).setComponentNameAndServiceForBindService(
            new ComponentName(PlayStoreBillingStandIn.PACKAGE, PlayStoreBillingStandIn.class.getName()), billing);
        return application;
    }

    /** Drops the process-wide singletons, as a new process would. */
    public static void stop() {
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
        UserRepository.instance = null;
        LevelRepository.instance = null;
        CategoryRepository.instance = null;
        AppPreferences.instance = null;
        FirebaseTracker.instance = null;
        BillingRepository.INSTANCE = null;
        FirebaseApp.clearInstancesForTest();
    }

    /** Idles the main looper until the value arrives (non-null, not false): Room and billing work on other threads. */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
