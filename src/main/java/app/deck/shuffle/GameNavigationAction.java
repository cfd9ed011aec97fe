/*
 * No-argument callback that reopens the game destination for a given song. It takes the callback's
 * fragment and looks up that fragment's NavController. When the current destination is the game
 * screen, it navigates along to_game with a Bundle whose "song" key matches what
 * GameFragmentArgs.fromBundle reads.
 */
package app.deck.shuffle;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import app.ralvatix.play.R;
import app.ralvatix.play.ui.game.GameFragment;
import app.ralvatix.play.ui.game.GameFragment.GameFragmentCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GameNavigationAction extends Lambda<Unit> implements Function0<Unit> {
    public final GameFragmentCallback $callback;
    public final String $song;
    
    public GameNavigationAction(final GameFragmentCallback callback, final String song) {
        // Arity 0 matches Function0, so invoke takes no arguments.
        super(0);
        this.$callback = callback;
        this.$song = song;
    }
    
    @Override
    public Unit invoke() {
        final GameFragment fragment = this.$callback.this$0;
        final String song = this.$song;
        final NavController findNavController = NavHostFragment.findNavController(fragment);
        final NavDestination currentDestination = findNavController.getCurrentDestination();
        // only navigate while the game screen is still the current destination
        if (currentDestination != null && currentDestination.getId() == R.id.navigation_game) {
            Bundle arguments = new Bundle();
            arguments.putString("song", song);
            NavHostFragment.findNavController(fragment).navigate(R.id.to_game, arguments, null);
        }
        // The only result is Unit, so callers get no value back from this action.
        return Unit.INSTANCE;
    }
}
