package app.ralvatix.play.widgets;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

/**
 * A stateless handler, so a single shared instance serves every bar.
 */
public final class NavigateUpClickListener implements View.OnClickListener {
    public static final NavigateUpClickListener INSTANCE = new NavigateUpClickListener();

    @Override
    public final void onClick(View view) {
        NavController findNavController = Navigation.findNavController(view);
        // With one entry on the back stack this relaunches the first ancestor graph whose start
        // destination is not the current one; otherwise it pops the back stack.
        findNavController.navigateUp();
    }
}
