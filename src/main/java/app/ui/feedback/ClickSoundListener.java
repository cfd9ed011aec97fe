/*
 * Click wrapper that plays the click sound when the sounds preference is on, then always calls the
 * wrapped listener. Each click creates its own MediaPlayer, which CompletionSoundListener releases
 * when playback ends.
 */
package app.ui.feedback;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import app.prefs.AppPreferences;
import app.ralvatix.play.R;

/**
 * Plays the click sound if the preferences allow it, then forwards the click.
 */
public final class ClickSoundListener implements View.OnClickListener {

    public final View view;
    public final View.OnClickListener listener;

    public ClickSoundListener(View view, View.OnClickListener listener) {

        this.view = view;
        this.listener = listener;
    }

    @Override public final void onClick(View v) {

        // The context comes from the stored view, not the clicked one, for reading preferences and
        // loading the sound.
        Context context = view.getContext();

        if (AppPreferences.companion.getInstance(context).getSoundsEnabled()) {

            MediaPlayer player = MediaPlayer.create(context, R.raw.sound_click);
            player.setOnCompletionListener(CompletionSoundListener.instance);
            player.start();
        }

        // listener is called without a check, so it must be non-null; NullableClickSoundListener
        // covers the absent case.
        listener.onClick(v);
    }
}
