/*
 * Supplies an activity's ViewModelStore as a no-argument Kotlin function, which is the store
 * argument ViewModelLazy takes. The store is fetched on each invoke, so it is read only when the
 * lazy view model is first requested.
 */
package app.ralvatix.play.ui.splash;

import androidx.activity.ComponentActivity;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity activity;

    @Override
    public ViewModelStore invoke() {
        ViewModelStore g = this.activity.getViewModelStore();
        return g;
    }

    public ViewStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
