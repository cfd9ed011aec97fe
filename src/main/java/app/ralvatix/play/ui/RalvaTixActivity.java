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

import g.b.b.c.e.a.gi;
import g.b.b.c.e.a.xj2;

import java.util.Objects;

/**
 * Back presses play a click sound only while the sound preference is enabled. Back handling itself
 * runs before that check, so it happens even with sound off.
 */
public final class RalvaTixActivity extends AppCompatActivity
{
	@Override
	public void onBackPressed()
	{
		// Default back handling
		i.b();

		if (AppPreferences.Companion.getInstance(this).isSoundEnabled())
		{
			final var player = MediaPlayer.create(this, R.raw.sound_click);
			// The completion listener is attached before start(), so it is in place when playback
			// ends. Each back press creates a new player.
			player.setOnCompletionListener(CompletionSoundListener.INSTANCE);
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

		// The new ad is also stored in AdHolder.rewardedAd, replacing whatever instance an earlier
		// onCreate stored there.
		final var rewardedAd = AdHolder.rewardedAd = new RewardedAd(this,
				this.getString(R.string.rewarded_ad_unit_id));

		final var adLoadListener = new AdLoadListener();

		final var adRequest = new AdRequest.Builder().a();

		final var rewardedAdImpl = rewardedAd.a;
		final var adRequestImpl = adRequest.a;
		// Throws NullPointerException before any load request is sent if rewardedAd.a is null.
		Objects.requireNonNull(rewardedAdImpl);
		// A RemoteException is only logged, not rethrown, so onCreate still finishes, just without
		// an ad loaded.
		try
		{
			rewardedAdImpl.a.K3(xj2.a(rewardedAdImpl.b, adRequestImpl), new gi(adLoadListener));
		}
		catch (final RemoteException e)
		{
			g.b.b.c.b.l.a.k2("#007 Could not call remote method.", e);
		}
	}
}
