package com.mivorio.dev260217.app329396;

import android.app.Activity;

/**
 * Runs once a page is created: the interstitial is picked and starts loading, so it can be
 * ready by the time the back key asks for it.
 */
public final class SessionHelper {

	private SessionHelper() {
	}

	public static void start(Activity activity) {
		InterstitialAdManager interstitial = InterstitialAdSelector.pickInterstitialNetwork();
		if (interstitial != null) {
			interstitial.load();
		}
	}
}
