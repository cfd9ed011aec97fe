/*
 * Supplies the fragment's argument bundle to the NavArgsLazy in LevelsFragment, which parses it
 * into LevelsFragmentArgs.
 */
package app.ralvatix.play.ui.game.levels;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LevelsFragmentArguments extends Lambda<Bundle> implements Function0<Bundle> {
    public final Fragment fragment;
    public LevelsFragmentArguments(final Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
    @Override
    public Bundle invoke() {
        // A fragment created without arguments fails here with an IllegalStateException instead of
        // yielding empty args.
        Bundle result = fragment.getArguments();
        if (result == null) {
            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        } else {
            return result;
        }
    }

}
