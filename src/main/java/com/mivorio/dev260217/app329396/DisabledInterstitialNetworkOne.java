package com.mivorio.dev260217.app329396;

import android.app.Activity;

/**
 * Interstitial network stub that never loads or shows an ad.
 */
public final class DisabledInterstitialNetworkOne extends InterstitialAdManager {

	/**
	 * Loading does nothing, so isLoaded stays false and showAd never displays.
	 */
	@Override
	protected void load() {
	}

	@Override
	protected boolean isLoaded() {
		return false;
	}

	@Override
	protected boolean showAd(Activity activity) {
		return false;
	}

}
