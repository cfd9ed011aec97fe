package app.ralvatix.play.ui.splash;

import androidx.activity.ComponentActivity;

import e.q.k0;

import j.o.b.a;
import j.o.c.h_2;

/**
 * Nothing is cached here: the activity's g() is read again on each call to a().
 */
public final class ViewStoreProvider extends h_2 implements a<k0> {
    public final ComponentActivity activity;

    @Override
    public k0 a() {
        k0 g = this.activity.g();
        return g;
    }

    public ViewStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
