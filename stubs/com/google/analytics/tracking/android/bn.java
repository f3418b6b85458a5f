// Stand-in for the Google Analytics SDK v3 service (its obfuscated tracker): no analytics service
// is here; it keeps what it is sent.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

public class bn {

	public final String trackingId;
	public boolean anonymizeIp;
	public String appVersion;
	public final List<String> screens = new ArrayList<String>();
	public final List<Object[]> events = new ArrayList<Object[]>();

	bn(String trackingId) {
		this.trackingId = trackingId;
	}

	public void a(boolean anonymizeIp) {
		this.anonymizeIp = anonymizeIp;
	}

	public void b(String appVersion) {
		this.appVersion = appVersion;
	}

	public void a(String category, String action, String label, Long value) {
		events.add(new Object[] { category, action, label, value });
	}

	public void c(String screenName) {
		screens.add(screenName);
	}
}
