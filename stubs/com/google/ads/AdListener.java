// A stand-in for the AdMob SDK (legacy com.google.ads), no ad server: the one callback the app
// gets, a failed load.
package com.google.ads;

public interface AdListener
{
	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode);
}
