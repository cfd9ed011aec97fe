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

import e.b.c.h_2;
import e.i.b.f_2;
import e.q.e0;
import e.q.g0;
import e.q.t;

import j.c_2;
import j.o.b.a;
import j.o.c.p;

/**
 * Entry screen that waits for a stored user before moving on to RalvaTixActivity.
 */
public final class SplashActivity extends h_2 {
    public final c_2 viewModel;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ((UserViewModel) this.viewModel.getValue()).user.f(this, new t() {
            @Override
            public final void d(Object user) {
                if (user == null) {
                    // No user stored yet: create one, the observer fires again afterwards
                    UserViewModel viewModel = (UserViewModel) SplashActivity.this.viewModel.getValue();
                    g.b.b.d.a.H(f_2.I(viewModel), null, null, new CreateUserCoroutine(viewModel, null), 3, null);
                    return;
                }
                // The main screen opens only once a user exists, and finish() keeps Back from
                // returning to the splash.
                SplashActivity.this.startActivity(new Intent(SplashActivity.this, RalvaTixActivity.class));
                SplashActivity.this.finish();
            }
        });
        // This is logged on every onCreate, so a recreated activity logs the view again.
        FirebaseTracker.getInstance().logScreenView("Splash", this);
    }

    public SplashActivity() {
        final class ViewModelInitializer extends j.o.c.h_2 implements a<g0> {
            public ViewModelInitializer() {
                super(0);
            }

            @Override
            public g0 a() {
                // The repository is built from the application context, not from this activity.
                Context context = SplashActivity.this;
                UserRepository.Companion repositoryCompanion = UserRepository.Companion;
                AppDatabase.Companion databaseCompanion = AppDatabase.Companion;
                Context applicationContext = context.getApplicationContext();
                UserRepository repository = repositoryCompanion.getInstance(databaseCompanion.getInstance(applicationContext).userDao());
                return new RepositoryViewModelFactory(repository);
            }
        }
        ViewModelInitializer factoryProducer = new ViewModelInitializer();
        // UserViewModel is looked up in this activity's store through ViewStoreProvider and built
        // by the repository factory above.
        this.viewModel = new e0(p.a(UserViewModel.class), new ViewStoreProvider(this), factoryProducer);
    }
}
