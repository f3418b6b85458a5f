/*
 * Chooses an interstitial ad manager by drawing 0-99 against cut-offs, the same slicing scheme as
 * the banner mediator, but only the AdMob slice is ever filled. Percentages and cut-offs are
 * static and shared; the chosen manager is created once, cached in a static field and marked
 * enabled before being returned.
 */
package com.mivorio.dev260217.app329396;

import java.util.Random;

public final class InterstitialAdSelector {

	/**
	 * Per-network shares of the 0-99 draw; -1 means unassigned, and only adMobPercentage is ever
	 * assigned.
	 */
	private static int tapgagePercentage = -1;
	private static int mobPartnerPercentage = -1;
	private static int appBrainPercentage = -1;
	private static int adMobPercentage = -1;
	private static int amazonPercentage = -1;
	private static int samsungAdHubPercentage = -1;
	private static int appLovinPercentage = -1;
	private static int startAppPercentage = -1;
	private static int millennialMediaPercentage = -1;
	private static int mobileCorePercentage = -1;

	/**
	 * Exclusive upper bounds on the draw; apart from adMobCutOff they stay -1, which no draw can
	 * fall below.
	 */
	private static int tapgageCutOff = -1;
	private static int mobPartnerCutOff = -1;
	private static int appBrainCutOff = -1;
	private static int adMobCutOff = -1;
	private static int amazonCutOff = -1;
	private static int samsungAdHubCutOff = -1;
	private static int appLovinCutOff = -1;
	private static int startAppCutOff = -1;
	private static int millennialMediaCutOff = -1;
	private static int mobileCoreCutOff = -1;

	/**
	 * Never set true in this class, so the cut-off block runs on every pick.
	 */
	private static boolean initialized = false;

	/**
	 * Lazily created managers shared across all calls; only the AdMob one is built in this class.
	 */
	private static DisabledInterstitialNetworkOne disabledInterstitialNetworkOne;
	private static AdMobInterstitialNetwork adMobInterstitialNetwork;
	private static DisabledInterstitialNetworkTwo disabledInterstitialNetworkTwo;

	static void prepareNetworks() {
	}

	static void resetNetworks() {
	}

	static void releaseNetworks() {
	}

	static void clearAllNetworks() {
		if (disabledInterstitialNetworkTwo != null) {
			DisabledInterstitialNetworkTwo network = disabledInterstitialNetworkTwo;
		}
		if (disabledInterstitialNetworkOne != null) {
			DisabledInterstitialNetworkOne network = disabledInterstitialNetworkOne;
		}
	}

	static void clearDisabledNetworkTwo() {
		if (disabledInterstitialNetworkTwo != null) {
			DisabledInterstitialNetworkTwo network = disabledInterstitialNetworkTwo;
		}
	}
	static void clearDisabledNetworkOne() {
		if (disabledInterstitialNetworkOne != null) {
			DisabledInterstitialNetworkOne network = disabledInterstitialNetworkOne;
		}
	}

	/**
	 * Never returns null: adMobCutOff ends at 100 on every call and the draw is at most 99, so the
	 * AdMob manager is returned each time.
	 */
	public static InterstitialAdManager pickInterstitialNetwork() {
		InterstitialAdManager chosenNetwork = null;
		int nRandomValue = new Random().nextInt(100);
		// Forces the AdMob share to 100 whatever it held, e.g. the initial -1.
		if (adMobPercentage != 100) {
			adMobPercentage = 100;
		}
		if (!initialized) {
			// With one slice the cut-off equals its share, 100.
			adMobCutOff = adMobPercentage;

			// Diagnostic messages are built but not written anywhere.
			String message = "initAdPercentages mTapgagePercentage: " + tapgagePercentage;
			message = "initAdPercentages mMobPartnerPercentage: " + mobPartnerPercentage;
			message = "initAdPercentages mAppBrainPercentage: " + appBrainPercentage;
			message = "initAdPercentages mAdMobPercentage: " + adMobPercentage;
			message = "initAdPercentages mAmazonPercentage: " + amazonPercentage;
			message = "initAdPercentages mSamsungAdHubPercentage: " + samsungAdHubPercentage;
			message = "initAdPercentages mAppLovinPercentage: " + appLovinPercentage;
			message = "initAdPercentages mStartAppPercentage: " + startAppPercentage;
			message = "initAdPercentages mMillennialMediaPercentage: " + millennialMediaPercentage;
			message = "initAdPercentages mMobileCorePercentage: " + mobileCorePercentage;

			message = "initAdPercentages mTapgageCutOff: " + tapgageCutOff;
			message = "initAdPercentages mMobPartnerCutOff: " + mobPartnerCutOff;
			message = "initAdPercentages mAppBrainCutOff: " + appBrainCutOff;
			message = "initAdPercentages mAdMobCutOff: " + adMobCutOff;
			message = "initAdPercentages mAmazonOff: " + amazonCutOff;
			message = "initAdPercentages mSamsungAdHubOff: " + samsungAdHubCutOff;
			message = "initAdPercentages mAppLovinHubOff: " + appLovinCutOff;
			message = "initAdPercentages mStartAppCutOff: " + startAppCutOff;
			message = "initAdPercentages mMillennialMediaCutOff: " + millennialMediaCutOff;
			message = "initAdPercentages mMobileCoreCutOff: " + mobileCoreCutOff;
		}
		String selectionMessage = "nRandomValue - " + nRandomValue;
		selectionMessage = "mSamsungAdHubCutOff - " + samsungAdHubCutOff;
		// A draw of 0-99 is always below 100, so this branch is taken.
		if (nRandomValue < adMobCutOff) {
			// Built on the first pick and reused afterwards.
			if (adMobInterstitialNetwork == null) {
				adMobInterstitialNetwork = new AdMobInterstitialNetwork(
						"ca-app-pub-0000000000000000/0000000000");
			}
			chosenNetwork = adMobInterstitialNetwork;
		}

		// Marks the manager enabled each time it is handed out.
		if (chosenNetwork != null) {
			chosenNetwork.enabled = true;
		}
		return chosenNetwork;
	}

}
