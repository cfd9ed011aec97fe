/*
 * Handles the two buttons of the category-passed dialog: type 0 navigates to the category screen,
 * type 1 dismisses the dialog, and any other type throws NullPointerException. target must be the
 * CategoryPassedDialog.
 */
package app.ralvatix.play.ui.game;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import app.ralvatix.play.R;

public final class CategoryDialogClickListener implements View.OnClickListener
{
	public final int type;

	public final Object target;

	@Override
	public void onClick(final View view)
	{
		switch (this.type)
		{
			case 0:
				final var fragment = (CategoryPassedDialog) this.target;
				final var navController = NavHostFragment.findNavController(fragment);

				final NavDestination currentDestination = navController.getCurrentDestination();
				// Navigating only while the dialog is the current destination ignores a second tap
				// that arrives after the first has already moved on.
				if ((currentDestination != null) && (currentDestination.getId() == R.id.navigation_category_passed_dialog))
				{
					final var args = new Bundle();
					navController.navigate(R.id.to_category, args, null);
				}
				break;
			case 1:
				// Close the dialog
				((CategoryPassedDialog) this.target).dismiss();

				break;
			default:
				throw null;
		}
	}

	public CategoryDialogClickListener(final int type, final Object target)
	{
		this.type = type;
		this.target = target;
	}
}
