/*
 * Shows the settings screen. An activity-scoped UserViewModel and a fragment-scoped
 * SettingsViewModel are bound to the layout, and one click handler opens the reset-progress
 * confirmation dialog. Both view models are lazy and are resolved in onCreateView through this
 * package's store helpers, so the context and activity are not touched before the fragment is
 * attached.
 */
package app.ralvatix.play.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import app.ralvatix.play.R;
import app.ui.binding.SettingsBaseBinding;
import app.ralvatix.play.db.AppDatabase;
import app.store.repository.UserRepository;
import app.analytics.FirebaseTracker;
import app.ralvatix.play.viewmodel.RepositoryViewModelFactory;
import app.ralvatix.play.viewmodel.UserViewModel;
import app.ralvatix.play.viewmodel.settings.SettingsViewModel;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

/**
 * Container for all settings
 */
public final class SettingsFragment extends Fragment {
    //region Properties
    public static final int DEFAULT_ARG;
    /**
     * Lives in the activity's store, so it is shared with other fragments of the same activity
     * that ask for UserViewModel.
     */
    public final Lazy sharedViewModel;
    /**
     * Lives in this fragment's own store and is dropped with it.
     */
    public final Lazy settingsViewModel;
    //endregion

    static {
        DEFAULT_ARG = 0;
    }

    //region Constructors
    {
        // Builds a RepositoryViewModelFactory over the user repository, taking the DAO from the
        // app database singleton opened with the application context. It runs only when
        // sharedViewModel is first read.
        final class SettingsFragmentViewModelFactory extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            SettingsFragmentViewModelFactory() {
                super(0);
            }

            @Override
            public ViewModelProvider.Factory invoke() {
                Context context = SettingsFragment.this.requireContext();
                UserRepository.Companion repositoryCompanion = UserRepository.Companion;
                AppDatabase.Companion databaseCompanion = AppDatabase.Companion;
                Context applicationContext = context.getApplicationContext();
                UserRepository userRepository = repositoryCompanion.getInstance(databaseCompanion.getInstance(applicationContext).userDao());


                return new RepositoryViewModelFactory(userRepository);            }

        }
        SettingsFragmentViewModelFactory factory = new SettingsFragmentViewModelFactory();
        // Store index 0 selects the activity's store. LevelsFragment requests UserViewModel from
        // the same store with an equivalent factory, so both screens bind one instance.
        sharedViewModel = FragmentViewModelLazyKt.createViewModelLazy((Fragment) this, Reflection.getOrCreateKotlinClass(UserViewModel.class), new SettingsFragmentViewModelStore(0, this), factory);
        Function0<Fragment> fragmentProducer = new SettingsFragmentOwner(this);
        // With a null factory producer, the fragment's default factory creates SettingsViewModel,
        // so its constructor must be one that factory can call.
        settingsViewModel = FragmentViewModelLazyKt.createViewModelLazy((Fragment) this, Reflection.getOrCreateKotlinClass(SettingsViewModel.class), new SettingsFragmentViewModelStore(1, fragmentProducer), null);
    //endregion
    }
    //region Life cycle

    /**
     * {@inheritDoc}
     */
    @NotNull
    @Override
    public View onCreateView(@NotNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        //region Initialize binding
        final SettingsBaseBinding binding = SettingsBaseBinding.inflate(inflater, container, false);
        {
            binding.setViewModel((UserViewModel) sharedViewModel.getValue());
            binding.setSettingsModel((SettingsViewModel) settingsViewModel.getValue());
            // The view lifecycle owner lets LiveData in the binding stop updating once the view is
            // destroyed.
            binding.setLifecycleOwner(getViewLifecycleOwner());
            binding.setClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View it) {
                    NavController navController = NavHostFragment.findNavController(SettingsFragment.this);
                    final int startId = R.id.navigation_settings;
                    final NavDestination currentDestination = navController.getCurrentDestination();
                    // The guard drops repeat taps. After the first tap the dialog is the current
                    // destination, the action would not be found from there, and navigate would
                    // throw IllegalArgumentException.
                    if (currentDestination != null && currentDestination.getId() == startId) {
                        // Navigate only when we still are at the settings destination.
                        navController.navigate(R.id.to_confirm_reset_progress_dialog, null);
                    }


                }
            });
        }
//endregion
        //region Screen view
        FirebaseTracker.Companion.getInstance().logScreenView("Settings", requireActivity());//endregion

        return binding.getRoot();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
//endregion
}
