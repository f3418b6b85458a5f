package com.mivorio.dev260217.app329396;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Joins a page's lifecycle to the ads: one banner mediator shared by every page, and the
 * interstitial on the back key.
 */
public final class LifecycleHelper {

	private static final AdMediator adMediator = new AdMediator();

	private LifecycleHelper() {
	}

	/**
	 * Shows the selected banner network in the page's layout, unless ads are disabled. A
	 * selection with no match returns null and shows nothing.
	 */
	public static void setUpLayout(Activity activity, LinearLayout layout, LayoutMode mode) {
		if (!AdStateFlags.isDisabled()) {
			AdNetwork network = adMediator.selectNetwork();
			if (network != null) {
				network.show(activity, layout, mode);
			}
		}
	}

	public static void onStart(Activity activity) {
		AdMediator.forwardActivityStart(activity);
	}

	public static void onResume(Activity activity) {
		AdMediator.forwardActivityResume(activity);
	}

	public static void onPause(Activity activity) {
		AdMediator.forwardActivityPause(activity);
	}

	public static void onDestroy(Activity activity) {
		AdMediator.releaseNetworks();
		InterstitialAdSelector.clearAllNetworks();
	}

	/** Counts the back key towards the interstitial, which shows when its countdown runs out. */
	public static void onBackPressed(Activity activity) {
		InterstitialAdManager interstitial = InterstitialAdSelector.pickInterstitialNetwork();
		if (interstitial != null) {
			interstitial.shouldShow(activity);
		}
	}

	public static void pause() {
		InterstitialAdSelector.resetNetworks();
	}

	public static void stop() {
		InterstitialAdSelector.releaseNetworks();
	}
}
