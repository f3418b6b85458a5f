// Stand-in for the Google Analytics SDK v3 service (its tracker): no analytics service
// is here; it keeps what it is sent.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

public class Tracker {

	public final String trackingId;
	public boolean anonymizeIp;
	public String appVersion;
	public final List<String> screens = new ArrayList<String>();
	public final List<Object[]> events = new ArrayList<Object[]>();

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void setAnonymizeIp(boolean anonymizeIp) {
		this.anonymizeIp = anonymizeIp;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void sendEvent(String category, String action, String label, Long value) {
		events.add(new Object[] { category, action, label, value });
	}

	public void sendView(String screenName) {
		screens.add(screenName);
	}
}
