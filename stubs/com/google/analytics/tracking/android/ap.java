// Stand-in for the Google Analytics SDK v3 service (its obfuscated analytics entry point): no
// analytics service is here; it keeps what it is sent.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ap {

	private static ap instance;

	public final Context context;
	public final List<bn> trackers = new ArrayList<bn>();
	public as listener;
	public boolean optOut;

	private ap(Context context) {
		this.context = context;
	}

	public static ap a(Context context) {
		if (instance == null) {
			instance = new ap(context.getApplicationContext());
		}
		return instance;
	}

	public bn a(String trackingId) {
		bn tracker = new bn(trackingId);
		trackers.add(tracker);
		return tracker;
	}

	public void a(as listener) {
		this.listener = listener;
	}

	public void b(boolean optOut) {
		this.optOut = optOut;
	}
}
