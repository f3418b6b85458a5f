// Stand-in for the Google Analytics SDK v3 service (its dispatcher): no analytics
// service is here; it keeps the dispatch period it is sent.
package com.google.analytics.tracking.android;

public class GAServiceManager {

	private static final GAServiceManager instance = new GAServiceManager();

	public int dispatchPeriod;

	private GAServiceManager() {
	}

	public static GAServiceManager getInstance() {
		return instance;
	}

	public void setDispatchPeriod(int dispatchPeriod) {
		this.dispatchPeriod = dispatchPeriod;
	}
}
