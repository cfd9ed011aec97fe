/*
 * View model that holds no state and adds nothing to ViewModel's defaults.
 */
package app.ralvatix.play.viewmodel.home;

import androidx.lifecycle.ViewModel;

public final class EmptyViewModel extends ViewModel {
    public EmptyViewModel() {
    }
}
