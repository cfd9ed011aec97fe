/*
 * Hosts the app's main layout, plays a click sound on back presses when sounds are enabled, and
 * starts loading a rewarded ad each time the activity is created.
 */
package app.ralvatix.play.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatActivity;

import app.ralvatix.play.R;

import app.prefs.AppPreferences;
import app.ui.feedback.CompletionSoundListener;
import app.ui.ads.AdHolder;
import app.ui.ads.AdLoadListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import java.util.Objects;

public final class RalvaTixActivity extends AppCompatActivity
{
	@Override
	public void onBackPressed()
	{
		// Default back handling
		super.onBackPressed();

		if (AppPreferences.companion.getInstance(this).getSoundsEnabled())
		{
			// Each back press gets its own player, and completion goes to the shared listener.
			final var player = MediaPlayer.create(this, R.raw.sound_click);
			player.setOnCompletionListener(CompletionSoundListener.instance);
			player.start();
		}
	}

	public RalvaTixActivity()
	{
		super(R.layout.activity_singing_emoji);
	}

	@Override
	public void onCreate(final Bundle icicle)
	{
		super.onCreate(icicle);

		// The ad is stored in the static AdHolder field, so each creation, including recreation
		// after a configuration change, replaces the previously held ad.
		final var rewardedAd = AdHolder.rewardedAd = new RewardedAd(this,
				this.getString(R.string.rewarded_ad_unit_id));

		final var adLoadListener = new AdLoadListener();

		final AdRequest adRequest = new AdRequest.Builder().build();

		rewardedAd.loadAd(adRequest, adLoadListener);
	}
}
