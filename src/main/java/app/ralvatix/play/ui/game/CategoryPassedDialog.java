/*
 * Shows the category-passed screen as a Material alert dialog whose body is a two-button
 * data-bound layout. The view is inflated in onCreateView. Then, in onActivityCreated, the buttons
 * get their listeners and, when the fragment is displayed as a dialog, the root is installed into
 * the alert dialog.
 */
package app.ralvatix.play.ui.game;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import app.analytics.FirebaseTracker;
import app.ui.binding.AbstractLabeledButtonsBinding;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class CategoryPassedDialog extends DialogFragment
{
	public static final int DEFAULT_ARG = 0;
	public AbstractLabeledButtonsBinding binding;

	@Override
	public Dialog onCreateDialog(final Bundle icicle)
	{
		// The builder's create returns an AlertDialog, which the cast in onActivityCreated relies
		// on.
		final Dialog dialog = new MaterialAlertDialogBuilder(this.requireContext()).create();

		return dialog;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle icicle)
	{
		final LayoutInflater inflaterToUse = this.getLayoutInflater();

		this.binding = AbstractLabeledButtonsBinding.inflate(inflaterToUse,
				container, false);

		FirebaseTracker.Companion.getInstance().logScreenView("Category Passed",
				this.requireActivity());

		return this.binding.getRoot();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	@Override
	public void onActivityCreated(final Bundle icicle)
	{
		super.onActivityCreated(icicle);

		// binding is non-null here because onCreateView runs first. The second button navigates on
		// and the first closes the dialog.
		this.binding.setSecondListener(
				new CategoryDialogClickListener(0, this));
		this.binding.setFirstListener(
				new CategoryDialogClickListener(1, this));

		// Only when shown as a dialog
		if (this.getShowsDialog())
		{
			final AlertDialog dialog = (AlertDialog) this.getDialog();
			dialog.setView(this.binding.getRoot());
		}
	}
}
