package app.ralvatix.play.ui.game;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import app.ralvatix.play.R;
import app.ralvatix.play.databinding.DialogCategoryPassedBinding;
import app.analytics.FirebaseTracker;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Shown after a category is passed. It logs a "Category Passed" screen view on every view
 * creation.
 */
public final class CategoryPassedDialog extends DialogFragment
{
	public static final int DEFAULT_ARG = 0;
	public DialogCategoryPassedBinding binding;

	@Override
	public Dialog u0(final Bundle icicle)
	{
		final var dialog = new MaterialAlertDialogBuilder(this.j0()).a();

		return dialog;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle icicle)
	{
		final var inflaterToUse = this.o();

		// binding is assigned only here, and E dereferences it. Calling E before this runs throws
		// NullPointerException.
		this.binding = (DialogCategoryPassedBinding) ViewDataBinding.inflateInternal(inflaterToUse,
				R.layout.dialog_category_passed, container, false, null);

		FirebaseTracker.Companion.getInstance().logScreenView("Category Passed",
				this.i0());

		return this.binding.f_4;
	}

	@Override
	public void P()
	{
		super.P();
	}

	@Override
	public void E(final Bundle icicle)
	{
		super.E(icicle);

		// Listener type 0 navigates to the category screen, and type 1 closes this dialog.
		this.binding.setSecondListener(
				new CategoryDialogClickListener(0, this));
		this.binding.setFirstListener(
				new CategoryDialogClickListener(1, this));

		// Only when shown as a dialog
		if (this.f0)
		{
			final var dialog = (AlertDialog) this.v0();
			dialog.d(this.binding.f_4);
		}
	}
}
