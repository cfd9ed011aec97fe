/*
 * Builds the home screen by inflating a data-bound layout, binding it to a UserViewModel shared at
 * activity scope, and wiring the four buttons to NavigationClickListener instances that pick their
 * action by index. The view model is created lazily. Its factory opens the user repository from
 * the app database, and its store comes from the host activity, so both are resolved only on the
 * first getValue call in onCreateView.
 */
package app.ralvatix.play.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.ralvatix.play.R;
import app.ralvatix.play.db.AppDatabase;

import app.ui.binding.HomeBaseBinding;
import app.data.dao.UserDao;
import app.store.repository.UserRepository;
import app.analytics.FirebaseTracker;
import app.ralvatix.play.viewmodel.RepositoryViewModelFactory;
import app.ralvatix.play.viewmodel.UserViewModel;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class RalvaTixFragment extends Fragment
{
	public static final int DEFAULT_ARG = 0;

	public final Lazy viewModel;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle bundle)
	{
		final HomeBaseBinding binding = HomeBaseBinding.inflate(inflater,
				container, false);

		// This first access runs the store and factory lambdas, so it must happen after attach,
		// since both call require methods.
		binding.setViewModel((UserViewModel) this.viewModel.getValue());

		// Using the view lifecycle owner stops LiveData updates to the binding once the view is
		// destroyed, even while the fragment itself lives on.
		binding.setLifecycleOwner(this.getViewLifecycleOwner());

		// Indexes 0 to 3 must match the cases in NavigationClickListener.onClick.
		binding.setProfileClickListener(new NavigationClickListener(0, this));
		binding.setPlayClickListener(new NavigationClickListener(1, this));
		binding.setSettingsClickListener(new NavigationClickListener(2, this));
		binding.setShopClickListener(new NavigationClickListener(3, this));

		FirebaseTracker.Companion.getInstance().logScreenView("Home",
				this.requireActivity());

		return binding.getRoot();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	public RalvaTixFragment()
	{
		class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory>
		{
			@Override
			public ViewModelProvider.Factory invoke()
			{
				final Context context = RalvaTixFragment.this.requireContext();
				final var userDao = AppDatabase.Companion.getInstance(
						context.getApplicationContext()).userDao();
				final var userRepository = UserRepository.Companion.getInstance(userDao);

				return new RepositoryViewModelFactory(userRepository);
			}

			ViewModelFactoryProvider()
			{
				super(0);
			}
		}
		final var viewModelFactoryProvider = new ViewModelFactoryProvider();

		final var viewModelProducer = new ActivityViewModelStoreProvider(this);

		this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
				Reflection.getOrCreateKotlinClass(UserViewModel.class), viewModelProducer,
				viewModelFactoryProvider);
	}
}
