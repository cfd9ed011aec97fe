/*
 * Returns the fragment it was given, so LevelsFragmentViewModelStore index 1 can lazily resolve
 * that fragment's own ViewModelStore.
 */
package app.ralvatix.play.ui.game.levels;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LevelsFragmentOwner extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;
    public LevelsFragmentOwner(final Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
    @Override
    public Fragment invoke() {
        return fragment;
    }

}
