/*
 * Click wrapper whose forwarded listener may be null. The sound still plays when the preference
 * allows it, and the click is passed on only if a listener was given. Each sound gets its own
 * MediaPlayer, which the shared CompletionSoundListener releases on completion.
 */
package app.ui.feedback;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import app.prefs.AppPreferences;
import app.ralvatix.play.R;

/**
 * Plays the click sound if the preferences allow it, then forwards the click to an optional listener.
 */
public final class NullableClickSoundListener implements View.OnClickListener {

    public final View view;
    public final View.OnClickListener listener;

    public NullableClickSoundListener(View view, View.OnClickListener listener) {

        this.view = view;
        this.listener = listener;
    }

    @Override public final void onClick(View v) {

        Context context = view.getContext();

        if (AppPreferences.companion.getInstance(context).getSoundsEnabled()) {

            MediaPlayer player = MediaPlayer.create(context, R.raw.sound_click);
            player.setOnCompletionListener(CompletionSoundListener.instance);
            player.start();
        }

        // A null listener makes this a sound-only click handler.
        if (listener != null) {

            listener.onClick(v);
        }
    }
}
