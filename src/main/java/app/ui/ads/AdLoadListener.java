package app.ui.ads;

import g.b.b.c.a.m;

/**
 * Load callback for rewarded ads; both outcomes are ignored.
 */
public final class AdLoadListener extends g.b.b.c.a.b0.d_2 {

    /**
     * Both outcomes are dropped, so a failed load is never reported.
     */
    @Override public void b() {
    }

    @Override public void a(m e) {
    }
}
