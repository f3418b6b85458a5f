/*
 * InterstitialAdManager whose load does nothing and whose isLoaded and showAd always return false.
 */
package com.mivorio.dev260217.app329396;

import android.app.Activity;

public final class DisabledInterstitialNetworkTwo extends InterstitialAdManager {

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
