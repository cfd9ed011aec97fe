/*
 * Shows one category's levels in a grid. A fragment-scoped LevelsViewModel, built for the category
 * id from the navigation arguments, feeds the adapter, and an activity-scoped UserViewModel is
 * bound to the layout. The arguments and both view models are resolved lazily on the first
 * getValue call in onCreateView, after the fragment is attached.
 */
package app.ralvatix.play.ui.game.levels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavArgsLazy;

import app.ralvatix.play.R;
import app.ui.binding.LevelsBaseBinding;
import app.ui.list.LevelAdapter;
import app.analytics.FirebaseTracker;
import app.ralvatix.play.viewmodel.UserViewModel;
import app.ralvatix.play.viewmodel.levels.LevelsFragmentArgs;
import app.ralvatix.play.viewmodel.levels.LevelsViewModel;
import app.ralvatix.play.widgets.AutoFitGridLayoutManager;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

/**
 * Holder for levels
 */
public final class LevelsFragment extends Fragment {
    //region Properties
    public final NavArgsLazy<LevelsFragmentArgs> categoryViewModel = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(LevelsFragmentArgs.class), new LevelsFragmentArguments(this));
    /**
     * Scoped to this fragment's own ViewModelStore, so the level list lives and dies with this
     * screen.
     */
    public final Lazy levelsViewModel;
    /**
     * Scoped to the hosting activity's store, so other fragments of that activity can reach the
     * same UserViewModel.
     */
    public final Lazy sharedViewModel;
    //endregion

    //region Constructors
    {
        // Store index 0 selects the activity's store, and factory index 1 builds a
        // RepositoryViewModelFactory over the user repository.
        sharedViewModel = FragmentViewModelLazyKt.createViewModelLazy(LevelsFragment.this, Reflection.getOrCreateKotlinClass(UserViewModel.class), new LevelsFragmentViewModelStore(0, LevelsFragment.this), new LevelsFragmentFactories(1, LevelsFragment.this));
        Function0<Fragment> fragmentProducer = new LevelsFragmentOwner(this);
        // Store index 1 resolves the store through the producer, here the fragment itself. Factory
        // index 0 passes the category id from the arguments to LevelsViewModelFactory.
        levelsViewModel = FragmentViewModelLazyKt.createViewModelLazy(LevelsFragment.this, Reflection.getOrCreateKotlinClass(LevelsViewModel.class), new LevelsFragmentViewModelStore(1, fragmentProducer), new LevelsFragmentFactories(0, LevelsFragment.this));
    }//endregion
    //region Life cycle

    /**
     * {@inheritDoc}
     */
    @NotNull
    @Override
    public View onCreateView(@NotNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        //region Columns
        final float levelItemWidth = getResources().getDimension(R.dimen.level_item_width);
        // Each cell needs its width plus a margin on both sides. With a 100px item and an 8px
        // margin, the grid gets a 116px minimum column width, which the int cast truncates to
        // whole pixels.
        final float levelItemMargin = getResources().getDimension(R.dimen.level_item_margin);
        // We have to add the margin since every item has (left and right)
        final float minWidth = (levelItemMargin * 2) + levelItemWidth;

        //endregion
        //region Initialize adapter
        final LevelAdapter adapter = new LevelAdapter();
        final LevelsBaseBinding binding = LevelsBaseBinding.inflate(inflater, container, false);
        binding.setViewModel((UserViewModel) sharedViewModel.getValue());
        binding.setLifecycleOwner(getViewLifecycleOwner());
        {
            // Use auto fit grid layout manager to fill the entire screen without blank space on the sides
            binding.list.setLayoutManager(new AutoFitGridLayoutManager(requireContext(), (int) minWidth));
            binding.list.setAdapter(adapter);
            // With no item animator, the full refresh done by the list observer redraws without
            // change animations.
            binding.list.setItemAnimator(null);
            binding.list.setHasFixedSize(true);
        }
        //endregion
        //region Levels
        ((LevelsViewModel) levelsViewModel.getValue()).levels.observe(getViewLifecycleOwner(), new LevelsListObserver<>(adapter));//endregion
        //region Screen view
        final String screenView = "Levels: " + categoryViewModel.getValue().categoryId;
        FirebaseTracker.Companion.getInstance().logScreenView(screenView, requireActivity());//endregion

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
