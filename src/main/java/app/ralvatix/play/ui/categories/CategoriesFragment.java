package app.ralvatix.play.ui.categories;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.fragment.NavHostFragment;

import app.ralvatix.play.R;
import app.ralvatix.play.db.AppDatabase;
import app.analytics.FirebaseTracker;
import app.model.Category;
import app.prefs.AppPreferences;
import app.store.repository.CategoryRepository;
import app.store.repository.UserRepository;
import app.ralvatix.play.viewmodel.RepositoryViewModelFactory;
import app.ralvatix.play.viewmodel.UserViewModel;
import app.ralvatix.play.viewmodel.categories.CategoriesViewModel;
import app.ralvatix.play.viewmodel.categories.CategoriesViewModelFactory;
import app.ui.binding.ActionBarBinding;
import app.ui.feedback.EventObserver;
import app.ui.list.CategoryAdapter;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Lists the categories. An unlocked one opens its levels; a locked one is bought with hearts, or
 * the shop opens when there are too few.
 */
public final class CategoriesFragment extends Fragment {
    //region Properties
    /**
     * Shared UserViewModel from the activity's store, built with the user repository factory.
     */
    public final Lazy sharedViewModel;
    /**
     * Scoped to this fragment's own store.
     */
    public final Lazy categoriesViewModel;
    //endregion

    //region Constructors
    {
        // Store: the activity's, the same store LevelsFragment and SettingsFragment use for their
        // UserViewModel.
        sharedViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserViewModel.class), new Function0<ViewModelStore>() {
            @Override
            public ViewModelStore invoke() {
                return requireActivity().getViewModelStore();
            }
        }, new Function0<ViewModelProvider.Factory>() {
            @Override
            public ViewModelProvider.Factory invoke() {
                AppDatabase database = AppDatabase.Companion.getInstance(requireContext().getApplicationContext());
                return new RepositoryViewModelFactory(UserRepository.Companion.getInstance(database.userDao()));
            }
        });
        // Store: this fragment's own. The factory needs the fragment attached when the value is
        // first read.
        categoriesViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CategoriesViewModel.class), new Function0<ViewModelStore>() {
            @Override
            public ViewModelStore invoke() {
                return getViewModelStore();
            }
        }, new Function0<ViewModelProvider.Factory>() {
            @Override
            public ViewModelProvider.Factory invoke() {
                Context applicationContext = requireContext().getApplicationContext();
                AppDatabase database = AppDatabase.Companion.getInstance(applicationContext);
                return new CategoriesViewModelFactory(CategoryRepository.Companion.getInstance(database.categoryDao()),
                        UserRepository.Companion.getInstance(database.userDao()), AppPreferences.companion.getInstance(applicationContext));
            }
        });
    }//endregion
    //region Life cycle

    /**
     * {@inheritDoc}
     */
    @NotNull
    @Override
    public View onCreateView(@NotNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final CategoriesViewModel viewModel = (CategoriesViewModel) categoriesViewModel.getValue();
        //region Initialize adapter
        // Locked categories come back here; unlocked ones open their levels from the adapter.
        final CategoryAdapter adapter = new CategoryAdapter(new Function1<Category, Unit>() {
            @Override
            public Unit invoke(Category category) {
                viewModel.unlockCategory(category);
                return Unit.INSTANCE;
            }
        });
        final ActionBarBinding binding = ActionBarBinding.inflate(inflater, container, false);
        binding.setViewModel((UserViewModel) sharedViewModel.getValue());
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.categoryList.setAdapter(adapter);
        //endregion
        //region Categories
        viewModel.categories.observe(getViewLifecycleOwner(), new Observer<List<Category>>() {
            @Override
            public void onChanged(List<Category> categories) {
                adapter.categories = categories;
                adapter.notifyDataSetChanged();
            }
        });
        //endregion
        //region Events
        // Too few hearts for a locked category: open the shop.
        viewModel.navigateEvent.observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Unit, Unit>() {
            @Override
            public Unit invoke(Unit it) {
                NavHostFragment.findNavController(CategoriesFragment.this).navigate(R.id.to_shop);
                return Unit.INSTANCE;
            }
        }));
        // First visit: point at the daily bonus in the shop.
        viewModel.firstRunEvent.observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Unit, Unit>() {
            @Override
            public Unit invoke(Unit it) {
                Toast.makeText(requireContext(), R.string.categories_daily_bonus_hint, Toast.LENGTH_LONG).show();
                return Unit.INSTANCE;
            }
        }));
        //endregion
        //region Screen view
        FirebaseTracker.Companion.getInstance().logScreenView("Categories", requireActivity());//endregion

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
