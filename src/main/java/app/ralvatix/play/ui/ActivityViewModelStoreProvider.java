package app.ralvatix.play.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the ViewModelStore for the view-model lookup. It reads through the held fragment on
 * each call, not at construction.
 */
public final class ActivityViewModelStoreProvider extends Lambda implements Function0<ViewModelStore>
{
	public final Fragment fragment;

	@Override
	public ViewModelStore a()
	{
		final var activity = this.fragment.i0();
		final var viewModelStore = activity.g();

		return viewModelStore;
	}

	public ActivityViewModelStoreProvider(final Fragment fragment)
	{
		super(0);
		this.fragment = fragment;
	}
}
