/*
 * Decides whether an interstitial ad is shown, keeping its state in private shared preferences.
 * After an ad is shown, a 10-minute lockout begins and a countdown of 2 to 4 events is stored.
 * Each call to shouldShow after the lockout lowers the countdown by one, and the ad appears once
 * it reaches 0. Subclasses supply loading and display.
 */
package com.mivorio.dev260217.app329396;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

public abstract class InterstitialAdManager
{
	boolean enabled= true;

	protected abstract boolean isLoaded();
	protected abstract void load();
	protected abstract boolean showAd(Activity activity);

	public final boolean shouldShow(Activity activity)
	{
		// Returns true only when an ad was shown on this call; false for a null activity, an
		// unloaded ad, an active lockout or a pending countdown.
		boolean ret= false;

		if(activity != null)
		{
			ret= true;
			if(isLoaded())
			{
				// A missing expiration reads as -1, so the first call after install is never
				// locked out.
				final boolean timeOut= System.currentTimeMillis() > activity.getSharedPreferences("com.mivorio.dev260217.app329396.interstitial", Context.MODE_PRIVATE).getLong("interstitialAdExpiration", -1l);
				ret= ret && timeOut;
				if(timeOut)
				{
					final SharedPreferences preferences= activity.getSharedPreferences("com.mivorio.dev260217.app329396.interstitial", Context.MODE_PRIVATE);
					int eventCount= 0;
					if(preferences != null)
					{
						eventCount= preferences.getInt("interstitialAdEventCount", -1);
						// A missing count is drawn at random and saved, then decremented below, so
						// a draw of 3 gives saves of 2, 1, 0 and the ad shows on the fourth call.
						if(eventCount == -1) eventCount= randomizeEventCount(activity);
					}
					boolean show= false;
					// Any count of 0 or below shows the ad.
					if(eventCount > 0)
					{ 
						eventCount--;
						saveEventCount(activity, eventCount);
					}
					else
					{
						show= true;
					}
					ret= ret && show;
					if(show)
					{
						showAd(activity);

						final SharedPreferences.Editor editor= activity.getSharedPreferences("com.mivorio.dev260217.app329396.interstitial", Context.MODE_PRIVATE).edit();
						// The lockout ends 600000 ms (10 minutes) after the ad is shown.
						final long expiration= System.currentTimeMillis() + 600000L;
						editor.putLong("interstitialAdExpiration", expiration);
						editor.commit();
						randomizeEventCount(activity);	
					}
				}
			}
			else
			{
				ret= false;
			}
		}

		return ret;
	}

	private static void saveEventCount(Activity activity, int eventCount)
	{
		final SharedPreferences.Editor editor= activity.getSharedPreferences("com.mivorio.dev260217.app329396.interstitial", Context.MODE_PRIVATE).edit();
		editor.putInt("interstitialAdEventCount", eventCount);
		editor.commit();
	}

	/**
	 * Draws a new countdown, saves it and returns it; it is called both for a missing count and
	 * after each ad.
	 */
	private static int randomizeEventCount(Activity activity)
	{
		final Random rand= new Random();
		// 2 - 4
		final int count= rand.nextInt(3) + 2;
		saveEventCount(activity, count);
		return count;
	}
}
