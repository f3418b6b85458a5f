package com.mivorio.dev260217.app329396;

import android.app.Activity;
import android.content.Context;

/**
 * The pages' way into AnalyticsTracker. While the tracker's own flag is off, every call here
 * runs but sends nothing.
 */
public final class Analytics {

	private Analytics() {
	}

	public static void init(Context context) {
		AnalyticsTracker.getInstance().init(context);
	}

	public static void trackActivityStart(Activity activity, String name) {
		AnalyticsTracker.getInstance().trackPage(name);
	}

	public static void trackActivityStop(Activity activity) {
		AnalyticsTracker.getInstance().trackEmptyEvent();
	}

	public static void setEnabled(Context context, boolean enabled) {
		AnalyticsTracker.getInstance().setOptOut(!enabled);
	}
}
