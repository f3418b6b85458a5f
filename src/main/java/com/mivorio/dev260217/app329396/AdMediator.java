/*
 * Chooses a banner ad network for each request by drawing a number from 0 to 99 and matching it
 * against cumulative cut-offs built from per-network percentages, which are split evenly among the
 * enabled networks. All state is static, so every instance shares the same percentages, cut-offs,
 * fallback position and lazily created network objects. A chosen network gets this mediator as its
 * adHost, the FallbackAdListener whose resetFallback and loadNextFallback walk a fallback index
 * and insert the next network's layout through AdViewInserter. The forwardActivity methods pass
 * lifecycle calls to whichever networks exist.
 */
package com.mivorio.dev260217.app329396;

import android.app.Activity;
import android.view.View;

import java.util.Random;

public final class AdMediator implements FallbackAdListener {

	/**
	 * Compile-time false, so every LeadBolt branch below is skipped and countEnabledNetworks never
	 * counts it.
	 */
	private final static boolean leadBoltEnabled = false;
	private static final boolean percentagesEnabled = true;

	/**
	 * Each network's share of the 0-99 draw; -1 means not yet assigned, which makes the total
	 * differ from 100 and triggers the even split in selectNetwork. Only admobPercentage and
	 * leadBoltPercentage are ever assigned.
	 */
	private static int admobPercentage = -1;
	private static int millennialPercentage = -1;
	private static int mobPartnerPercentage = -1;
	private static int adZerkPercentage = -1;
	private static int staticAdPercentage = -1;
	private static int leadBoltPercentage = -1;
	private static int adIQuityPercentage = -1;
	private static int amazonPercentage = -1;
	private static int samsungAdHubPercentage = -1;
	private static int appLovinPercentage = -1;
	private static int startAppPercentage = -1;

	/**
	 * Starts false and is only ever set to false in this class, so the AdMob entry is counted and
	 * selectable.
	 */
	private static boolean adsDisabled = false;

	/**
	 * Exclusive upper bounds of each network's slice of 0-99, accumulated in order; -1 means
	 * unset, and no draw is below -1.
	 */
	private static int admobCutOff = -1;
	private static int millennialCutOff = -1;
	private static int mobPartnerCutOff = -1;
	private static int adZerkCutOff = -1;
	private static int leadBoltCutOff = -1;
	private static int adIQuityCutOff = -1;
	private static int amazonCutOff = -1;
	private static int samsungAdHubCutOff = -1;
	private static int appLovinCutOff = -1;
	private static int startAppCutOff = -1;
	private static int staticAdCutOff = -1;

	/**
	 * Position in the fallback order; 0 after a selection, and each loadNextFallback call with a
	 * non-null view advances it by one.
	 */
	private static int fallbackIndex = 0;
	/**
	 * Nothing in this class sets this true, so the cut-off block in selectNetwork runs on every
	 * call.
	 */
	private static boolean cutOffsComputed = false;

	/**
	 * Last fallback index scanned; countEnabledNetworks returns at most 2, so this is always 7.
	 */
	private static final int maxFallbackIndex;
	static {
		maxFallbackIndex = Math.max(countEnabledNetworks(), 7);
	}

	/**
	 * Created on first use by the getters below and kept for the life of the class; the lifecycle
	 * forwarders skip any still null.
	 */
	private static FallbackBannerNetwork fallbackBannerNetwork;
	private static AdMobBannerNetwork adMobBannerNetwork;
	private static QuaternaryBannerNetwork quaternaryBannerNetwork;
	private static QuinaryBannerNetwork quinaryBannerNetwork;
	private static SecondaryBannerNetwork secondaryBannerNetwork;
	private static TertiaryBannerNetwork tertiaryBannerNetwork;
	
	private static DisabledBannerNetworkOne disabledBannerNetworkOne;
	private static DisabledBannerNetworkTwo disabledBannerNetworkTwo;
	private static DisabledBannerNetworkThree disabledBannerNetworkThree;
	private static DisabledBannerNetworkFour disabledBannerNetworkFour;
	
	private static LeadBoltBannerNetwork leadBoltBannerNetwork;

	/**
	 * Counts the AdMob entry unless ads are disabled, plus LeadBolt when enabled, so the result is
	 * 0, 1 or 2; selectNetwork divides 100 by it.
	 */
	private static int countEnabledNetworks() {
		int numEnabledNetworks = 0;
		if (!adsDisabled) {
			numEnabledNetworks++;
		}

		if (leadBoltEnabled)
			numEnabledNetworks++;
		return numEnabledNetworks;
	}

	/**
	 * Clears every cut-off to -1 only if ads were disabled, then re-enables ads so the next
	 * selectNetwork rebuilds the slices.
	 */
	static void resetCutOffs() {
		if (adsDisabled) {
			cutOffsComputed = false;
			admobCutOff = millennialCutOff = mobPartnerCutOff = adZerkCutOff = leadBoltCutOff = adIQuityCutOff = amazonCutOff = samsungAdHubCutOff = appLovinCutOff = startAppCutOff = staticAdCutOff = -1;
		}
		adsDisabled = false;
	}

	static void checkNetworkFields() {
		if (adMobBannerNetwork != null) {
			AdMobBannerNetwork network = adMobBannerNetwork;
		}
		if (secondaryBannerNetwork != null) {
			SecondaryBannerNetwork network = secondaryBannerNetwork;
		}
		if (disabledBannerNetworkOne != null) {
			DisabledBannerNetworkOne network = disabledBannerNetworkOne;
		}
		if (tertiaryBannerNetwork != null) {
			TertiaryBannerNetwork network = tertiaryBannerNetwork;
		}
		if (disabledBannerNetworkTwo != null) {
			DisabledBannerNetworkTwo network = disabledBannerNetworkTwo;
		}
		if (leadBoltBannerNetwork != null) {
			LeadBoltBannerNetwork network = leadBoltBannerNetwork;
		}
		if (disabledBannerNetworkThree != null) {
			DisabledBannerNetworkThree network = disabledBannerNetworkThree;
		}
		if (disabledBannerNetworkFour != null) {
			DisabledBannerNetworkFour network = disabledBannerNetworkFour;
		}
		if (fallbackBannerNetwork != null) {
			FallbackBannerNetwork network = fallbackBannerNetwork;
		}
		if (quaternaryBannerNetwork != null) {
			QuaternaryBannerNetwork network = quaternaryBannerNetwork;
		}
		if (quinaryBannerNetwork != null) {
			QuinaryBannerNetwork network = quinaryBannerNetwork;
		}

	}

	static void releaseNetworks() {
	}

	/**
	 * Networks receive onStart in a fixed order; the resume and pause forwarders below use the
	 * same order.
	 */
	static void forwardActivityStart(Activity cx) {
		// Networks are created lazily, so each one is null-checked.
		if (adMobBannerNetwork != null) {
			adMobBannerNetwork.onStart(cx);
		}
		if (secondaryBannerNetwork != null) {
			secondaryBannerNetwork.onStart(cx);
		}
		if (disabledBannerNetworkOne != null) {
			disabledBannerNetworkOne.onStart(cx);
		}
		if (tertiaryBannerNetwork != null) {
			tertiaryBannerNetwork.onStart(cx);
		}
		if (leadBoltBannerNetwork != null) {
			leadBoltBannerNetwork.onStart(cx);
		}
		if (fallbackBannerNetwork != null) {
			fallbackBannerNetwork.onStart(cx);
		}
		if (quaternaryBannerNetwork != null) {
			quaternaryBannerNetwork.onStart(cx);
		}
		if (disabledBannerNetworkTwo != null) {
			disabledBannerNetworkTwo.onStart(cx);
		}
		if (quinaryBannerNetwork != null) {
			quinaryBannerNetwork.onStart(cx);
		}
		if (disabledBannerNetworkThree != null) {
			disabledBannerNetworkThree.onStart(cx);
		}
		if (disabledBannerNetworkFour != null) {
			disabledBannerNetworkFour.onStart(cx);
		}
	}

	static void forwardActivityResume(Activity cx) {
		if (adMobBannerNetwork != null) {
			adMobBannerNetwork.onResume(cx);
		}
		if (secondaryBannerNetwork != null) {
			secondaryBannerNetwork.onResume(cx);
		}
		if (disabledBannerNetworkOne != null) {
			disabledBannerNetworkOne.onResume(cx);
		}
		if (tertiaryBannerNetwork != null) {
			tertiaryBannerNetwork.onResume(cx);
		}
		if (leadBoltBannerNetwork != null) {
			leadBoltBannerNetwork.onResume(cx);
		}
		if (fallbackBannerNetwork != null) {
			fallbackBannerNetwork.onResume(cx);
		}
		if (quaternaryBannerNetwork != null) {
			quaternaryBannerNetwork.onResume(cx);
		}
		if (disabledBannerNetworkTwo != null) {
			disabledBannerNetworkTwo.onResume(cx);
		}
		if (quinaryBannerNetwork != null) {
			quinaryBannerNetwork.onResume(cx);
		}
		if (disabledBannerNetworkThree != null) {
			disabledBannerNetworkThree.onResume(cx);
		}
		if (disabledBannerNetworkFour != null) {
			disabledBannerNetworkFour.onResume(cx);
		}
	}

	static void forwardActivityPause(Activity cx) {

		if (adMobBannerNetwork != null) {
			adMobBannerNetwork.onPause(cx);
		}
		if (secondaryBannerNetwork != null) {
			secondaryBannerNetwork.onPause(cx);
		}
		if (disabledBannerNetworkOne != null) {
			disabledBannerNetworkOne.onPause(cx);
		}
		if (tertiaryBannerNetwork != null) {
			tertiaryBannerNetwork.onPause(cx);
		}
		if (leadBoltBannerNetwork != null) {
			leadBoltBannerNetwork.onPause(cx);
		}
		if (fallbackBannerNetwork != null) {
			fallbackBannerNetwork.onPause(cx);
		}
		if (quaternaryBannerNetwork != null) {
			quaternaryBannerNetwork.onPause(cx);
		}
		if (disabledBannerNetworkTwo != null) {
			disabledBannerNetworkTwo.onPause(cx);
		}
		if (quinaryBannerNetwork != null) {
			quinaryBannerNetwork.onPause(cx);
		}
		if (disabledBannerNetworkThree != null) {
			disabledBannerNetworkThree.onPause(cx);
		}
		if (disabledBannerNetworkFour != null) {
			disabledBannerNetworkFour.onPause(cx);
		}
	}

	/**
	 * Returns the cached instance, creating it on first call; selectNetwork and loadNextFallback
	 * share it.
	 */
	private static AdNetwork getAdMobBannerNetwork() {
		if (adMobBannerNetwork == null) {
			adMobBannerNetwork = new AdMobBannerNetwork();
		}
		return adMobBannerNetwork;
	}

	private static AdNetwork getLeadBoltBannerNetwork() {
		if (leadBoltBannerNetwork == null) {
			leadBoltBannerNetwork = new LeadBoltBannerNetwork();
		}
		return leadBoltBannerNetwork;
	}

	/**
	 * Returns null only when no slice covers the draw; with the current flags admobCutOff is 100,
	 * so every draw from 0 to 99 picks AdMob.
	 */
	public final AdNetwork selectNetwork() {
		AdNetwork chosenNetwork = null;
		if (percentagesEnabled) {
			// Uniform draw in 0-99; a value v falls in the first slice whose cut-off is greater
			// than v.
			final int nRandomValue = new Random().nextInt(100);
			int nNumEnabledNetworks = countEnabledNetworks();
			int totalPercentage = (adsDisabled ? 0 : admobPercentage) + (leadBoltEnabled ? leadBoltPercentage : 0);
			// Worked example: one enabled network gives 100 / 1 = 100 with remainder 0, so
			// admobPercentage becomes 100; two would get 50 each, since 100 % 2 leaves 0.
			if (totalPercentage != 100 && nNumEnabledNetworks > 0) {
				int remainingPercent = 100 % nNumEnabledNetworks;
				final int percentage = (nNumEnabledNetworks != 1 ? (100 / nNumEnabledNetworks) : 100);
				// The remainder goes to the first enabled network only.
				if (!adsDisabled) {
					admobPercentage = percentage + remainingPercent;
					remainingPercent = 0;
				}
				if (leadBoltEnabled)
					leadBoltPercentage = percentage + remainingPercent;
			}
			// Cut-offs are running sums, e.g. AdMob 50 then LeadBolt 50 give cut-offs 50 and 100,
			// so a draw of 73 fails the first test and passes the second.
			if (!cutOffsComputed) {
				int limit = 0;
				if (!adsDisabled)
					admobCutOff = limit = limit + admobPercentage;
				if (leadBoltEnabled)
					leadBoltCutOff = limit = limit + leadBoltPercentage;
				// Diagnostic messages are built but not written anywhere.
				String message = "initAdPercentages mAdMobPercentage: " + admobPercentage;
				message = "initAdPercentages mMillennialMediaPercentage: " + millennialPercentage;
				message = "initAdPercentages mMobPartnerPercentage: " + mobPartnerPercentage;
				message = "initAdPercentages mAdZerkPercentage: " + adZerkPercentage;
				message = "initAdPercentages mLeadBoltPercentage: " + leadBoltPercentage;
				message = "initAdPercentages mAdIQuityPercentage: " + adIQuityPercentage;
				message = "initAdPercentages mAmazonPercentage: " + amazonPercentage;
				message = "initAdPercentages mSamsungAdHubPercentage: " + samsungAdHubPercentage;
				message = "initAdPercentages mAppLovinPercentage: " + appLovinPercentage;
				message = "initAdPercentages mStartAppPercentage: " + startAppPercentage;
				message = "initAdPercentages mStaticAdPercentage: " + staticAdPercentage;

				message = "initAdPercentages mAdMobCutOff: " + admobCutOff;
				message = "initAdPercentages mMillennialMediaCutOff: " + millennialCutOff;
				message = "initAdPercentages mMobPartnerCutOff: " + mobPartnerCutOff;
				message = "initAdPercentages mAdZerkCutOff: " + adZerkCutOff;
				message = "initAdPercentages mLeadBoltCutOff: " + leadBoltCutOff;
				message = "initAdPercentages mAdIQuityCutOff: " + adIQuityCutOff;
				message = "initAdPercentages mAmazonCutOff: " + amazonCutOff;
				message = "initAdPercentages mSamsungAdHubCutOff: " + samsungAdHubCutOff;
				message = "initAdPercentages mAppLovinCutOff: " + appLovinCutOff;
				message = "initAdPercentages mStartAppCutOff: " + startAppCutOff;
				message = "initAdPercentages mStaticAdCutOff: " + staticAdCutOff;
			}
			// Checked in the same order the sums were built, so each network owns the range from
			// the previous cut-off up to its own.
			if (!adsDisabled && nRandomValue < admobCutOff) {
				chosenNetwork = getAdMobBannerNetwork();
			} else if (leadBoltEnabled && nRandomValue < leadBoltCutOff) {
				chosenNetwork = getLeadBoltBannerNetwork();
			}
			// Resetting fallbackIndex to 0 makes the next loadNextFallback start scanning at index
			// 1.
			if (chosenNetwork != null) {
				chosenNetwork.adHost = this;
				chosenNetwork.shown = false;
				fallbackIndex = 0;
			}
		}
		return chosenNetwork;
	}

	@Override
	public void resetFallback() {
		String message = "resetting mCurrentFallbackIndex from " + fallbackIndex + " to 0";
		fallbackIndex = 0;
	}

	@Override
	public void loadNextFallback(View callingView) {
		if (callingView != null) {
			String message = "getNextFallbackNetwork starting from: " + (fallbackIndex + 1);
			AdNetwork network = null;
			// The loop variable, not fallbackIndex, moves through the scan, so fallbackIndex
			// records where this scan began rather than the slot that matched.
			for (int index = ++fallbackIndex; index <= maxFallbackIndex; index++) {
				// Index 1 is the AdMob slot and 4 the LeadBolt slot; other indexes up to
				// maxFallbackIndex match nothing.
				if (!adsDisabled && index == 1) {
					network = getAdMobBannerNetwork();
					message = "chose AdMob, index: " + index;
					break;
				} else if (leadBoltEnabled && index == 4) {
					network = getLeadBoltBannerNetwork();
					message = "chose LeadBolt, index: " + index;
					break;
				}
			}
			if (network != null) {
				network.adHost = this;
				network.shown = false;
			}
			if (network != null) {
				// The network's layout is inserted relative to callingView; prepareView runs only
				// when insertion returned a view.
				final View view = AdViewInserter.insertAdView(callingView, network.getLayoutResId());
				if (view != null) {
					network.prepareView(view);
				}
			}
		}
	}

}
