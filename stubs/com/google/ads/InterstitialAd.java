// A stand-in for the AdMob SDK (legacy com.google.ads) interstitial, no ad server: a load brings
// nothing, so it is never ready unless a test calls setReadyForTest(true); showing uses it up.
package com.google.ads;

public class InterstitialAd implements Ad
{
	private boolean ready;

	public InterstitialAd(String adUnitId)
	{
	}

	public void loadAd(AdRequest request)
	{
	}

	public boolean isReady()
	{
		return ready;
	}

	public void show()
	{
		ready = false;
	}

	/** For tests only: the one way to make an ad ready. */
	public void setReadyForTest(boolean ready)
	{
		this.ready = ready;
	}
}
