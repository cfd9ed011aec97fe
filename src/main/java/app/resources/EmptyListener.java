/*
 * Shared no-op callback for Mobile Ads SDK initialization, so callers can pass INSTANCE when they
 * don't need the completion status.
 */
package app.resources;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class EmptyListener implements OnInitializationCompleteListener {

  public static final EmptyListener INSTANCE = new EmptyListener();

  // Nothing to do when the callback fires.
  @Override
  public final void onInitializationComplete(InitializationStatus status) {

  }


}
