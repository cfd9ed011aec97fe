/*
 * Holds the app's start screen until a stored user exists. The activity lazily gets a
 * UserViewModel, built by a factory over the app database's user repository and kept in the
 * activity's ViewModelStore, and observes its user LiveData. A null user starts user creation in
 * the view model's coroutine scope. The first non-null user opens RalvaTixActivity and closes this
 * screen. The view model must not be read before onCreate, because its factory needs the
 * application context.
 */
package app.ralvatix.play.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.ralvatix.play.db.AppDatabase;
import app.ralvatix.play.ui.RalvaTixActivity;
import app.ralvatix.play.viewmodel.CreateUserCoroutine;
import app.ralvatix.play.viewmodel.RepositoryViewModelFactory;
import app.ralvatix.play.viewmodel.UserViewModel;
import app.store.repository.UserRepository;
import app.analytics.FirebaseTracker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Entry screen that waits for a stored user before moving on to RalvaTixActivity.
 */
public final class SplashActivity extends AppCompatActivity {
    /**
     * A ViewModelLazy: the first getValue creates the UserViewModel and later calls return the
     * stored instance, so the observer and the null branch share one view model.
     */
    public final Lazy viewModel;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ((UserViewModel) this.viewModel.getValue()).user.observe(this, new Observer() {
            @Override
            public final void onChanged(Object user) {
                if (user == null) {
                    // No user stored yet: create one, the observer fires again afterwards
                    UserViewModel viewModel = (UserViewModel) SplashActivity.this.viewModel.getValue();
                    // The coroutine runs in viewModelScope, so it is cancelled when the view model
                    // is cleared, not when this callback returns.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new CreateUserCoroutine(viewModel).invoke(continuation));
                    return;
                }
                SplashActivity.this.startActivity(new Intent(SplashActivity.this, RalvaTixActivity.class));
                // Finishing takes the splash off the back stack, so Back from RalvaTixActivity
                // does not return here.
                SplashActivity.this.finish();
            }
        });
        FirebaseTracker.getInstance().logScreenView("Splash", this);
    }

    /**
     * Only builds the lazy holder; no context is read here because an Activity has none attached
     * while it is being constructed.
     */
    public SplashActivity() {
        final class ViewModelInitializer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            public ViewModelInitializer() {
                super(0);
            }

            @Override
            public ViewModelProvider.Factory invoke() {
                Context context = SplashActivity.this;
                UserRepository.Companion repositoryCompanion = UserRepository.Companion;
                AppDatabase.Companion databaseCompanion = AppDatabase.Companion;
                Context applicationContext = context.getApplicationContext();
                UserRepository repository = repositoryCompanion.getInstance(databaseCompanion.getInstance(applicationContext).userDao());
                return new RepositoryViewModelFactory(repository);
            }
        }
        ViewModelInitializer factoryProducer = new ViewModelInitializer();
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UserViewModel.class), new ViewStoreProvider(this), factoryProducer);
    }
}
