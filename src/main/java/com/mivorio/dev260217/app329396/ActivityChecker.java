package com.mivorio.dev260217.app329396;

import android.app.Activity;

final class ActivityChecker
{
	/**
	 * True while the activity is not finishing.
	 */
	static boolean canAnimate(Activity activity)
	{
		return !activity.isFinishing();
	}
}
