/*
 * Turns a tap on one of the home screen buttons into a navigation action, but only while the nav
 * graph is still showing the home destination. Each case gets the controller from the owning
 * fragment, checks the current destination, and navigates with an empty argument bundle and no
 * options.
 */
package app.ralvatix.play.ui;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import app.ralvatix.play.R;

/**
 * Handles the four home buttons. type picks the destination, and target must be a
 * RalvaTixFragment or the cast throws ClassCastException.
 */
public final class NavigationClickListener implements View.OnClickListener
{
	/**
	 * 0 maps to the info action, 1 to start game, 2 to settings and 3 to shop; any other value
	 * makes onClick throw NullPointerException.
	 */
	public final int type;

	public final Object target;

	@Override
	public void onClick(final View view)
	{
		switch (this.type)
		{
			case 0:
				final var fragment = (RalvaTixFragment) this.target;
				final var navController = NavHostFragment.findNavController(fragment);

				final NavDestination currentDestination = navController.getCurrentDestination();
				// The destination check makes a repeat tap harmless: once the first tap has left
				// the home destination, later taps fall through without calling navigate with an
				// action the new destination may not define.
				if ((currentDestination != null) && (currentDestination.getId() == R.id.navigation_singing_emoji))
				{
					final var args = new Bundle();
					// The empty bundle carries no arguments, and null options leave only whatever
					// options the action itself defines.
					navController.navigate(R.id.to_info, args, null);
				}
				break;
			case 1:
				final var fragment1 = (RalvaTixFragment) this.target;
				final var navController1 = NavHostFragment.findNavController(fragment1);

				final NavDestination currentDestination1 = navController1.getCurrentDestination();
				if ((currentDestination1 != null) && (currentDestination1.getId() == R.id.navigation_singing_emoji))
				{
					final var args1 = new Bundle();
					navController1.navigate(R.id.to_start_game, args1, null);
				}
				break;
			case 2:
				final var fragment2 = (RalvaTixFragment) this.target;
				final var navController2 = NavHostFragment.findNavController(fragment2);

				final NavDestination currentDestination2 = navController2.getCurrentDestination();
				if ((currentDestination2 != null) && (currentDestination2.getId() == R.id.navigation_singing_emoji))
				{
					final var args2 = new Bundle();
					navController2.navigate(R.id.to_settings, args2, null);
				}
				break;
			case 3:
				final var fragment3 = (RalvaTixFragment) this.target;
				final var navController3 = NavHostFragment.findNavController(fragment3);

				final NavDestination currentDestination3 = navController3.getCurrentDestination();
				if ((currentDestination3 != null) && (currentDestination3.getId() == R.id.navigation_singing_emoji))
				{
					final var args3 = new Bundle();
					navController3.navigate(R.id.to_shop, args3, null);
				}
				break;
			default:
				throw null;
		}
	}

	public NavigationClickListener(final int type, final Object target)
	{
		this.type = type;
		this.target = target;
	}
}
