package app.resources;

import g.b.b.c.a.w.c_2;

/**
 * Has no state, so share INSTANCE instead of creating new instances.
 */
public final class EmptyListener implements c_2 {

  public static final EmptyListener INSTANCE = new EmptyListener();

  // Nothing to do when the callback fires.
  @Override
  public final void a(g.b.b.c.a.w.b status) {

  }


}
