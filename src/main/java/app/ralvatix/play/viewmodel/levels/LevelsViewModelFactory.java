/*
 * Keeps a level repository and a category id, both checked non-null, and builds a LevelsViewModel
 * from them on each create call. The requested class is only null-checked and the result is cast
 * to it, so this factory should be asked only for LevelsViewModel.
 */
package app.ralvatix.play.viewmodel.levels;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.store.repository.LevelRepository;

import kotlin.jvm.internal.Intrinsics;

public final class LevelsViewModelFactory implements ViewModelProvider.Factory {
    public final String categoryId;

    public final LevelRepository repository;

    public LevelsViewModelFactory(LevelRepository repository, String categoryId) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        this.repository = repository;
        this.categoryId = categoryId;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        return (T) new LevelsViewModel(repository, categoryId);
    }
}
