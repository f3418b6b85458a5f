// Stand-in for the Google Analytics SDK v3 service (its obfuscated dispatcher): no analytics
// service is here; it keeps the dispatch period it is sent.
package com.google.analytics.tracking.android;

public class v {

	private static final v instance = new v();

	public int dispatchPeriod;

	private v() {
	}

	public static v a() {
		return instance;
	}

	public void a(int dispatchPeriod) {
		this.dispatchPeriod = dispatchPeriod;
	}
}
