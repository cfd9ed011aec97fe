package app.ui.feedback;

import android.media.MediaPlayer;

/**
 * Releases a player once its playback has finished.
 */
public final class CompletionSoundListener implements MediaPlayer.OnCompletionListener {

    /**
     * It holds no state, so one shared instance serves every player.
     */
    public static final CompletionSoundListener instance = new CompletionSoundListener();

    @Override public final void onCompletion(MediaPlayer mp) {

        mp.release();
    }
}
