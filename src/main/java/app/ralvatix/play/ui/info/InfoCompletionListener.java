/*
 * Releases a MediaPlayer once playback finishes. The shared INSTANCE holds no state, so one object
 * serves every player.
 */
package app.ralvatix.play.ui.info;

import android.media.MediaPlayer;

public final class InfoCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(final MediaPlayer mediaPlayer) {
        mediaPlayer.release();

    }

    public static final InfoCompletionListener INSTANCE = new InfoCompletionListener();
}
