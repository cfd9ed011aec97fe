/*
 * Builds the view model factories for LevelsFragment, choosing by index. Index 0 gives a
 * LevelsViewModelFactory for the fragment's category, and index 1 gives a
 * RepositoryViewModelFactory for the shared user data. Both take their DAO from the app database
 * singleton obtained with the application context.
 */
package app.ralvatix.play.ui.game.levels;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.ralvatix.play.db.AppDatabase;
import app.store.repository.LevelRepository;
import app.store.repository.UserRepository;
import app.ralvatix.play.viewmodel.RepositoryViewModelFactory;
import app.ralvatix.play.viewmodel.levels.LevelsFragmentArgs;
import app.ralvatix.play.viewmodel.levels.LevelsViewModelFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LevelsFragmentFactories extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final int index;
    public final Object fragment;
    public LevelsFragmentFactories(final int index, final Object fragment) {
        super(0);
        this.index = index;
        this.fragment = fragment;
    }
    @Override
    public final ViewModelProvider.Factory invoke() {
        AppDatabase.Companion companion = AppDatabase.Companion;
        // Any index other than 0 or 1 skips both branches and reaches throw null, which raises a
        // NullPointerException.
        if (index != 0) {        if (index == 1) {
            Context context = ((LevelsFragment)fragment).requireContext();
            UserRepository.Companion repositoryCompanion = UserRepository.Companion;
            Context applicationContext = context.getApplicationContext();
            UserRepository userRepository = repositoryCompanion.getInstance(companion.getInstance(applicationContext).userDao());


            // The same factory class backs the UserViewModel that SettingsFragment requests.
            return new RepositoryViewModelFactory(userRepository);
        }
        } else {        Context context = ((LevelsFragment)fragment).requireContext();
            // Reading the arguments here forces the NavArgsLazy, so a missing bundle surfaces as
            // an IllegalStateException when the view model is first created.
            final String categoryId = ((LevelsFragmentArgs) ((LevelsFragment)fragment).categoryViewModel.getValue()).categoryId;
            LevelRepository.Companion repositoryCompanion = LevelRepository.Companion;
            Context applicationContext = context.getApplicationContext();
            LevelRepository levelRepository = repositoryCompanion.getInstance(companion.getInstance(applicationContext).levelDao());


            return new LevelsViewModelFactory(levelRepository, categoryId);}
        throw null;    }

}
