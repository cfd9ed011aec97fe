package app.ralvatix.play.ui.game;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import app.analytics.FirebaseTracker;
import app.deck.shuffle.GameFragmentArgs;
import app.deck.shuffle.GameNavigationAction;
import app.deck.shuffle.GameViewModel;
import app.deck.shuffle.GameViewModelFactory;
import app.model.Level;
import app.ralvatix.play.R;
import app.ralvatix.play.db.AppDatabase;
import app.ralvatix.play.viewmodel.RepositoryViewModelFactory;
import app.ralvatix.play.viewmodel.UserViewModel;
import app.ralvatix.play.widgets.GameOptionButton;
import app.store.repository.CategoryRepository;
import app.store.repository.LevelRepository;
import app.store.repository.UserRepository;
import app.ui.ads.AdHolder;
import app.ui.ads.InterstitialAdLoader;
import app.ui.binding.GameBaseBinding;
import app.ui.feedback.EventObserver;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The game screen of one level (the song argument): its emoji, four options and three hints. The
 * next level replaces this screen; the last level of a category opens CategoryPassedDialog, and a
 * pick without hearts opens the shop.
 */
public final class GameFragment extends Fragment {
    public GameBaseBinding binding;
    public GameViewModel gameViewModel;
    public UserViewModel userViewModel;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final Context context = requireContext().getApplicationContext();
        final AppDatabase database = AppDatabase.Companion.getInstance(context);
        final UserRepository userRepository = UserRepository.Companion.getInstance(database.userDao());
        final String song = GameFragmentArgs.fromBundle(requireArguments()).song;
        // The game model lives in this fragment's store (one per song); the user model is the
        // activity's shared one.
        gameViewModel = new ViewModelProvider(this, new GameViewModelFactory(requireActivity().getApplication(),
                LevelRepository.Companion.getInstance(database.levelDao()),
                CategoryRepository.Companion.getInstance(database.categoryDao()), userRepository, song))
                .get(GameViewModel.class);
        userViewModel = new ViewModelProvider(requireActivity(), new RepositoryViewModelFactory(userRepository))
                .get(UserViewModel.class);

        binding = GameBaseBinding.inflate(inflater, container, false);
        binding.setHandler(gameViewModel);
        binding.setViewModel(userViewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // The interstitial is created and first loaded where the game first needs it.
        if (AdHolder.interstitialAd == null) {
            final InterstitialAd interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
            interstitialAd.loadAd(new AdRequest.Builder().build());
            AdHolder.interstitialAd = interstitialAd;
        }

        final LifecycleOwner owner = getViewLifecycleOwner();
        gameViewModel.getLevelNameEvent().observe(owner, new EventObserver<String>(new GameFragmentCallback(this)));
        gameViewModel.getLevelPassedEvent().observe(owner, new EventObserver<Unit>(unit -> {
            binding.actionBar.pulseHearts();
            return Unit.INSTANCE;
        }));
        gameViewModel.getWrongOptionEvent().observe(owner, new EventObserver<Integer>(option -> {
            optionButton(option).setIsFailed(true);
            return Unit.INSTANCE;
        }));
        gameViewModel.getGameOverEvent().observe(owner, new EventObserver<Unit>(unit -> {
            NavHostFragment.findNavController(this).navigate(R.id.to_category_passed_dialog);
            return Unit.INSTANCE;
        }));
        gameViewModel.getFinishedEvent().observe(owner, new EventObserver<Unit>(unit -> {
            NavHostFragment.findNavController(this).navigate(R.id.to_shop);
            return Unit.INSTANCE;
        }));
        // The binding shows the hints area once uncover is used; its words are filled in here.
        gameViewModel.currentLevel.observe(owner, this::showHintWords);

        FirebaseTracker.Companion.getInstance().logScreenView("Game: " + song, requireActivity());

        return binding.getRoot();
    }

    /**
     * The button that shows the given option: the buttons show options 0, 3, 1, 2.
     */
    public GameOptionButton optionButton(final int option) {
        switch (option) {
            case 0:
                return binding.option1Button;
            case 3:
                return binding.option2Button;
            case 1:
                return binding.option3Button;
            default:
                return binding.option4Button;
        }
    }

    public void showHintWords(final Level level) {
        binding.hintsLayout.removeAllViews();
        if (level == null) {
            return;
        }
        for (final String word : level.hintUncover) {
            final TextView wordView = (TextView) getLayoutInflater().inflate(R.layout.view_game_hint_word, binding.hintsLayout, false);
            wordView.setText(word);
            binding.hintsLayout.addView(wordView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Receives the next level's song. Every level change counts in AdHolder.showCount; with ads on
     * and an interstitial loaded, the ad shows first and InterstitialAdLoader runs the navigation
     * when it closes (and loads the next ad); otherwise the next level opens at once.
     */
    public static final class GameFragmentCallback extends Lambda<Unit> implements Function1<String, Unit> {
        public final GameFragment this$0;

        public GameFragmentCallback(final GameFragment fragment) {
            super(1);
            this.this$0 = fragment;
        }

        @Override
        public Unit invoke(final String song) {
            final GameNavigationAction navigation = new GameNavigationAction(this, song);
            AdHolder.showCount++;
            final InterstitialAd interstitialAd = AdHolder.interstitialAd;
            if (AdHolder.adsEnabled && interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.setAdListener(new InterstitialAdLoader(navigation));
                interstitialAd.show();
            } else {
                navigation.invoke();
            }
            return Unit.INSTANCE;
        }
    }
}
