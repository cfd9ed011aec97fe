/*
 * Holds the category and user repositories and the daily bonus preference store, each checked
 * non-null, and passes them to a new CategoriesViewModel on every create call. The requested class
 * is only null-checked and the result is cast to it, so this factory is for CategoriesViewModel
 * alone. That view model's constructor may set its first-run event, so create should be called on
 * the main thread.
 */
package app.ralvatix.play.viewmodel.categories;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.prefs.DailyBonusStore;
import app.store.repository.CategoryRepository;
import app.store.repository.UserRepository;

import kotlin.jvm.internal.Intrinsics;

public final class CategoriesViewModelFactory implements ViewModelProvider.Factory {
    public final CategoryRepository categoryRepository;

    public final DailyBonusStore preferenceStorage;

    public final UserRepository userRepository;

    public CategoriesViewModelFactory(CategoryRepository categoryRepository,
            UserRepository userRepository, DailyBonusStore preferenceStorage) {
        Intrinsics.checkNotNullParameter(categoryRepository, "categoryRepository");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(preferenceStorage, "preferenceStorage");
        this.categoryRepository = categoryRepository;
        this.userRepository = userRepository;
        this.preferenceStorage = preferenceStorage;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        return (T) new CategoriesViewModel(
                categoryRepository, userRepository, preferenceStorage);
    }
}
