/*
 * Builds a GameViewModel from an application, the level, category and user repositories, and a
 * song, all checked non-null at construction. create hands the same five stored values to every
 * view model it makes.
 */
package app.deck.shuffle;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.store.repository.CategoryRepository;
import app.store.repository.LevelRepository;
import app.store.repository.UserRepository;

import kotlin.jvm.internal.Intrinsics;

public final class GameViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;

    public final CategoryRepository categoryRepository;

    public final LevelRepository levelRepository;

    public final String song;

    public final UserRepository userRepository;

    public GameViewModelFactory(Application application, LevelRepository levelRepository,
            CategoryRepository categoryRepository, UserRepository userRepository,
            String song) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(levelRepository, "levelRepository");
        Intrinsics.checkNotNullParameter(categoryRepository, "categoryRepository");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(song, "song");
        this.application = application;
        this.levelRepository = levelRepository;
        this.categoryRepository = categoryRepository;
        this.userRepository = userRepository;
        this.song = song;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // modelClass is only null-checked, and the object returned is a GameViewModel whatever
        // class is requested, so this factory must be asked only for that type.
        return (T) new GameViewModel(
                application, levelRepository, categoryRepository, userRepository, song);
    }
}
