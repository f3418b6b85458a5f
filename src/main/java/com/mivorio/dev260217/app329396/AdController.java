/*
 * Holds one static slot per ad network, forwards the Activity lifecycle calls start, resume and
 * pause to every network that has been created, and acts as the FallbackAdListener that picks and
 * shows the next fallback network. All fields are static, so every AdController instance shares
 * the networks and fallbackIndex. A fallback request advances fallbackIndex, searches the indices
 * after it up to maxFallbackCount, and inserts the chosen network's layout into the target view.
 * resetFallback clears the index so the next search starts over from 1.
 */
package com.mivorio.dev260217.app329396;

import android.app.Activity;
import android.view.View;

public final class AdController implements FallbackAdListener
{
    /**
     * Compile-time switch that gates the LeadBolt branch of the fallback search; when true it also
     * makes maxFallbackCount max(1, 7), which is still 7.
     */
    private static final boolean leadBoltEnabled = false;
    private static final boolean loggingEnabled = false;
    /**
     * With leadBoltEnabled false this is max(0, 7) = 7, so the fallback search covers indices
     * fallbackIndex+1 through 7.
     */
    private static final int maxFallbackCount = Math.max(((leadBoltEnabled) ? 1 : 0), 7);
    /**
     * Last fallback index tried, where 0 means none yet. Every loadNextFallback call
     * advances it, and resetFallback clears it.
     */
    private static int fallbackIndex = 0;
    /**
     * Network slots start null. dispatchStart, dispatchResume and dispatchPause test each one
     * before calling it, and loadNextFallback creates leadBoltNetwork the first time LeadBolt is
     * chosen.
     */
    private static AdMobBannerNetwork primaryNetwork = null;
    private static NullInterstitialAd secondNetwork = null;
    private static DisabledBannerNetworkOne thirdNetwork = null;
    private static TertiaryBannerNetwork fourthNetwork = null;
    private static NullBannerAd leadBoltNetwork = null;
    private static FallbackBannerNetwork fifthNetwork = null;
    private static AuxiliaryBannerNetwork sixthNetwork = null;
    private static DisabledBannerNetworkTwo seventhNetwork = null;
    private static NullAdNetwork eighthNetwork = null;
    private static DisabledBannerNetworkThree ninthNetwork = null;
    private static DisabledBannerNetworkFour tenthNetwork = null;
    private static int slotOne = -1;
    private static int slotTwo = -1;
    private static int slotThree = -1;
    private static int slotFour = -1;
    private static int slotFive = 0;
    private static int slotSix = -1;
    private static int slotSeven = -1;
    private static int slotEight = -1;
    private static int slotNine = -1;
    private static int slotTen = -1;
    private static int slotEleven = -1;
    private static int slotTwelve = -1;
    private static int slotThirteen = -1;
    private static int slotFourteen = -1;
    private static int slotFifteen = -1;
    private static int slotSixteen = -1;
    private static int slotSeventeen = -1;
    private static int slotEighteen = -1;
    private static int slotNineteen = -1;
    private static int slotTwenty = -1;
    private static int slotTwentyOne = -1;
    private static int slotTwentyTwo = -1;
    private static boolean ready = false;

    /**
     * Calls onStart on each created network in a fixed order: primary through fourth, then
     * LeadBolt, then fifth through tenth. dispatchResume and dispatchPause use the same order.
     * AdNetwork's own onStart is empty, so only subclasses that override it react.
     */
    static void dispatchStart(Activity activity) {
        if (primaryNetwork != null) {
            primaryNetwork.onStart(activity);
        }
        if (secondNetwork != null) {
            secondNetwork.onStart(activity);
        }
        if (thirdNetwork != null) {
            thirdNetwork.onStart(activity);
        }
        if (fourthNetwork != null) {
            fourthNetwork.onStart(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onStart(activity);
        }
        if (fifthNetwork != null) {
            fifthNetwork.onStart(activity);
        }
        if (sixthNetwork != null) {
            sixthNetwork.onStart(activity);
        }
        if (seventhNetwork != null) {
            seventhNetwork.onStart(activity);
        }
        if (eighthNetwork != null) {
            eighthNetwork.onStart(activity);
        }
        if (ninthNetwork != null) {
            ninthNetwork.onStart(activity);
        }
        if (tenthNetwork != null) {
            tenthNetwork.onStart(activity);
        }
    }
    
    /**
     * Mirrors dispatchStart for onResume; null slots are skipped, so calling it before any network
     * exists does nothing.
     */
    static void dispatchResume(Activity activity)
    {
        if (primaryNetwork != null)
        {
            primaryNetwork.onResume(activity);
        }
        if ( secondNetwork != null )
        {
        	secondNetwork.onResume( activity );
        }
        if ( thirdNetwork != null )
        {
        	thirdNetwork.onResume( activity );
        }
        if ( fourthNetwork != null )
        {
        	fourthNetwork.onResume( activity );
        }
        if ( leadBoltNetwork != null )
        {
        	leadBoltNetwork.onResume( activity );
        }
        if ( fifthNetwork != null )
        {
        	fifthNetwork.onResume( activity );
        }
        if ( sixthNetwork != null )
        {
        	sixthNetwork.onResume( activity );
        }
        if ( seventhNetwork != null )
        {
        	seventhNetwork.onResume( activity );
        }
        if ( eighthNetwork != null )
        {
        	eighthNetwork.onResume( activity );
        }
        if ( ninthNetwork != null )
        {
        	ninthNetwork.onResume( activity );
        }
        if ( tenthNetwork != null )
        {
        	tenthNetwork.onResume( activity );
        }
    }

    static void resetState() {
    }

    /**
     * Mirrors dispatchStart for onPause, over the same networks in the same order.
     */
    static void dispatchPause(Activity activity)
    {
        if (primaryNetwork != null)
        {
            primaryNetwork.onPause(activity);
        }
        if ( secondNetwork != null )
        {
        	secondNetwork.onPause( activity );
        }
        if ( thirdNetwork != null )
        {
        	thirdNetwork.onPause( activity );
        }
        if ( fourthNetwork != null )
        {
        	fourthNetwork.onPause( activity );
        }
        if ( leadBoltNetwork != null )
        {
        	leadBoltNetwork.onPause( activity );
        }
        if ( fifthNetwork != null )
        {
        	fifthNetwork.onPause( activity );
        }
        if ( sixthNetwork != null )
        {
        	sixthNetwork.onPause( activity );
        }
        if ( seventhNetwork != null )
        {
        	seventhNetwork.onPause( activity );
        }
        if ( eighthNetwork != null )
        {
        	eighthNetwork.onPause( activity );
        }
        if ( ninthNetwork != null )
        {
        	ninthNetwork.onPause( activity );
        }
        if ( tenthNetwork != null )
        {
        	tenthNetwork.onPause( activity );
        }
    }

    static void prepareNetworks()
    {
        if (primaryNetwork != null)
        {
            AdMobBannerNetwork network = primaryNetwork;
        }
        if ( secondNetwork != null )
        {
        	NullInterstitialAd network = secondNetwork;
        }
        if ( thirdNetwork != null )
        {
        	DisabledBannerNetworkOne network = thirdNetwork;
        }
        if ( fourthNetwork != null )
        {
        	TertiaryBannerNetwork network = fourthNetwork;
        }
        if ( leadBoltNetwork != null )
        {
        	NullBannerAd network = leadBoltNetwork;
        }
        if ( fifthNetwork != null )
        {
        	FallbackBannerNetwork network = fifthNetwork;
        }
        if ( sixthNetwork != null )
        {
        	AuxiliaryBannerNetwork network = sixthNetwork;
        }
        if ( seventhNetwork != null )
        {
        	DisabledBannerNetworkTwo network = seventhNetwork;
        }
        if ( eighthNetwork != null )
        {
        	NullAdNetwork network = eighthNetwork;
        }
        if ( ninthNetwork != null )
        {
        	DisabledBannerNetworkThree network = ninthNetwork;
        }
        if ( tenthNetwork != null )
        {
        	DisabledBannerNetworkFour network = tenthNetwork;
        }
    }

    /**
     * Does nothing for a null targetView and leaves fallbackIndex unchanged. Otherwise it moves
     * fallbackIndex one step and searches from there up to maxFallbackCount. The first match gets
     * this controller as its host, is marked shown, and has its layout inserted into targetView.
     * Example: after a reset, the first call searches indices 1 to 7 and leaves fallbackIndex at
     * 1; the next call starts at 2.
     */
    @Override
    public final void loadNextFallback(View targetView) {
        if (targetView != null)
        {
            String startMessage = "getNextFallbackNetwork starting from: " + (fallbackIndex + 1);
            AdNetwork nextFallbackNetwork = null;
            int layoutResId = 0;
            // fallbackIndex stores the last fallback network id; so continue with fallbackIndex+1
            int candidateIndex = fallbackIndex + 1;
            // The index is stored before the search, so every call moves one step on even when no
            // network matches, and the next call never starts from the same index again.
            fallbackIndex = candidateIndex;
            // maxFallbackCount is inclusive: with a value of 7, candidate 7 is still tried.
            for( ; candidateIndex<=maxFallbackCount; ++candidateIndex )
            {
                // The first matching index wins. The LeadBolt network is created on its first
                // choice and reused afterwards, and break ends the search there.
                if ( leadBoltEnabled && -1 == candidateIndex )
                {
                    if ( leadBoltNetwork == null )
                    {
                        leadBoltNetwork = new NullBannerAd();
                    }
                    nextFallbackNetwork = leadBoltNetwork;
                    String chosenMessage = "chose LeadBolt, index: " + candidateIndex;
                    break;
                }
            }
                
                /* Handle layout resource id */
                if ( nextFallbackNetwork != null )
                {
                	// adHost lets the network reach this controller as its FallbackAdListener;
                	// shown records that it has been picked.
                	nextFallbackNetwork.adHost = this;
                	nextFallbackNetwork.shown = true;
                	layoutResId = nextFallbackNetwork.getLayoutResId();
                }
            
            // With no network chosen, targetView is left unchanged.
            if (nextFallbackNetwork != null)
            {
                // AdViewInserter places a view for layoutResId under targetView. prepareView runs
                // only on the view it returns, so a null result leaves the network unprepared.
                View adView = AdViewInserter.insertAdView(targetView, layoutResId);
                if (adView != null)
                {
                    nextFallbackNetwork.prepareView(adView);
                }
            }
        }
    }

    @Override
    public final void resetFallback() {
        // After this, the next loadNextFallback call starts again from index 1.
        String message = "resetting mCurrentFallbackIndex from " + fallbackIndex + " to 0";
        fallbackIndex = 0;
    }
}
