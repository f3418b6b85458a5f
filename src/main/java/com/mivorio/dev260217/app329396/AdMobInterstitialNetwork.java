package com.mivorio.dev260217.app329396;

import android.app.Activity;

import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

/**
 * The AdMob interstitial for one ad unit.
 */
public final class AdMobInterstitialNetwork extends InterstitialAdManager
{
	final InterstitialAd interstitialAd;

	public AdMobInterstitialNetwork(String adUnitId)
	{
		interstitialAd = new InterstitialAd(adUnitId);
	}

	@Override
	protected final void load()
	{
		interstitialAd.loadAd(new AdRequest());
	}

	@Override
	protected final boolean isLoaded()
	{
		return interstitialAd.isReady();
	}

	/**
	 * Shows the ad only when one is ready, and tells whether it did.
	 */
	@Override
	protected final boolean showAd(Activity activity)
	{
		final boolean ready = interstitialAd.isReady();
		if (ready)
		{
			interstitialAd.show();
		}
		return ready;
	}
}
