/*
 * Supplies, when invoked, the ViewModelStore of the fragment's host activity, so view models built
 * with it are scoped to the activity rather than to the fragment.
 */
package app.ralvatix.play.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore>
{
	public final Fragment fragment;

	@Override
	public ViewModelStore invoke()
	{
		// requireActivity throws IllegalStateException if this runs before the fragment is
		// attached.
		final FragmentActivity activity = this.fragment.requireActivity();
		final ViewModelStore viewModelStore = activity.getViewModelStore();

		return viewModelStore;
	}

	public ActivityViewModelStoreProvider(final Fragment fragment)
	{
		super(0);
		this.fragment = fragment;
	}
}
