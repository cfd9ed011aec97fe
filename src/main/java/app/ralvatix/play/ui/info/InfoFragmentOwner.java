/*
 * Returns the given fragment, so InfoFragmentViewModelStore can ask it for its own ViewModelStore
 * when the view model is first read.
 */
package app.ralvatix.play.ui.info;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InfoFragmentOwner extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;
    public InfoFragmentOwner(final Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
    @Override
    public Fragment invoke() {
        return fragment;
    }

}
