/*
 * Shows the info screen: a score layout filled with a contact line and a version label, bound to a
 * fragment-scoped EmptyViewModel, plus a piece of music. Each onCreateView creates and starts a
 * new MediaPlayer. The completion listener and the destroy callbacks release it.
 */
package app.ralvatix.play.ui.info;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.ralvatix.play.R;
import app.ui.binding.ScoreBaseBinding;
import app.analytics.FirebaseTracker;
import app.ralvatix.play.viewmodel.home.EmptyViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

/**
 * Info screen with version and support e-mail
 */
public final class InfoFragment extends Fragment {
    //region Properties
    public final Lazy viewModel;
    /**
     * Assigned in onCreateView and released in onDestroyView.
     */
    public MediaPlayer mediaPlayer;
    //endregion

    //region Constructors
    {
        // No factory is passed, so the fragment's default factory builds EmptyViewModel in the
        // fragment's own store.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(InfoFragment.this, Reflection.getOrCreateKotlinClass(EmptyViewModel.class), new InfoFragmentViewModelStore(new InfoFragmentOwner(this)), null);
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
        final ScoreBaseBinding binding = ScoreBaseBinding.inflate(inflater, container, false);
        {
            binding.setItem((EmptyViewModel) viewModel.getValue());
            // The score layout's two text slots are reused for the contact line and the version
            // label.
            binding.setFirstText("support@mail.example");
            binding.setSecondText("0.3");
        }
//endregion
        //region Screen view
        FirebaseTracker.Companion.getInstance().logScreenView("Info", requireActivity());//endregion
        //region Music
        final MediaPlayer mp = MediaPlayer.create(getContext(), R.raw.alan_walker_faded_piano);
        // Set before start, so a track that plays to the end is released by the shared listener.
        mp.setOnCompletionListener(InfoCompletionListener.INSTANCE);
        mediaPlayer = mp;
        // Playback starts as soon as the view is built. A recreated view starts a new player,
        // which takes mediaPlayer's place.
        mediaPlayer.start();//endregion

        return binding.getRoot();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mediaPlayer.release();
    }//endregion
}
