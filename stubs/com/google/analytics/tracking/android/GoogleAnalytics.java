// Stand-in for the Google Analytics SDK v3 service (its analytics entry point): no
// analytics service is here; it keeps what it is sent.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalytics {

	/** The opt-out listener. */
	public interface AppOptOutCallback {

		void reportAppOptOut(boolean optOut);
	}

	private static GoogleAnalytics instance;

	public final Context context;
	public final List<Tracker> trackers = new ArrayList<Tracker>();
	public AppOptOutCallback listener;
	public boolean optOut;

	private GoogleAnalytics(Context context) {
		this.context = context;
	}

	public static GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics(context.getApplicationContext());
		}
		return instance;
	}

	public Tracker getTracker(String trackingId) {
		Tracker tracker = new Tracker(trackingId);
		trackers.add(tracker);
		return tracker;
	}

	public void requestAppOptOut(AppOptOutCallback listener) {
		this.listener = listener;
	}

	public void setAppOptOut(boolean optOut) {
		this.optOut = optOut;
	}
}
