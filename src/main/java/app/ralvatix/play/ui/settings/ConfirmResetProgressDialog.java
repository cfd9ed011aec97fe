package app.ralvatix.play.ui.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.ui.binding.BaseChoiceBinding;
import app.analytics.FirebaseTracker;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.jetbrains.annotations.NotNull;

/**
 * Dialog to confirm reset of progress
 */
public final class ConfirmResetProgressDialog extends DialogFragment {
    //region Properties
    public BaseChoiceBinding binding;
    //endregion

    //region Constructors
    public ConfirmResetProgressDialog() {
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // Starts as an empty dialog. The content view is attached in onActivityCreated, after the
        // binding exists.
        return new MaterialAlertDialogBuilder(requireContext()).create();
    }
//endregion

    //region Life cycle

    /**
     * Called when the fragment's activity has been created and this fragment's view hierarchy instantiated.
     *
     * @param savedInstanceState If the fragment is being re-created from a previous saved state, this is the state.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so binding is already inflated.
        super.onActivityCreated(savedInstanceState);
        //region Initialize views
        binding.setFirstListener(new ConfirmResetClickListener(1, this));
        // The first listener (index 1) only dismisses. The second (index 0) resets progress, logs
        // the event, then dismisses.
        binding.setSecondListener(new ConfirmResetClickListener(0, this));
        // When shown embedded rather than as a dialog, getDialog has nothing to attach to and the
        // view from onCreateView is used directly.
        if (getShowsDialog()) {
            final AlertDialog dialog = (AlertDialog) getDialog();
            // Puts the inflated layout inside the dialog created by onCreateDialog.
            dialog.setView(binding.getRoot());
        }
        //endregion
    }
//endregion

    //region Inherited members

    /**
     * {@inheritDoc}
     */
    @NotNull
    @Override
    public View onCreateView(@NotNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        //region Initialize binding
        binding = BaseChoiceBinding.inflate(getLayoutInflater(), container, false);
        //endregion
        //region Screen view
        FirebaseTracker.Companion.getInstance().logScreenView("Confirm Reset Progress", requireActivity());//endregion

        // The same root is later placed into the dialog with setView.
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
