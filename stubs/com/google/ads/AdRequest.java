// A stand-in for the AdMob SDK (legacy com.google.ads), no ad server: a request carries nothing,
// and the only error is "no fill".
package com.google.ads;

public class AdRequest
{
	public enum ErrorCode
	{
		NO_FILL
	}
}
