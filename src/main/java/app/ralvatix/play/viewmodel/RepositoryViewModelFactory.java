/*
 * Supplies a UserViewModel built on one non-null UserRepository. create only null-checks the
 * requested class, so callers must ask only for UserViewModel.
 */
package app.ralvatix.play.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.store.repository.UserRepository;

import kotlin.jvm.internal.Intrinsics;

public final class RepositoryViewModelFactory implements ViewModelProvider.Factory {
    public final UserRepository repository;

    public RepositoryViewModelFactory(UserRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        return (T) new UserViewModel(repository);
    }
}
