// Stand-in for the Google Analytics SDK v3 service (its obfuscated uncaught-exception reporter):
// no analytics service is here; it hands every exception on to the previous handler.
package com.google.analytics.tracking.android;

import android.content.Context;

public class s implements Thread.UncaughtExceptionHandler {

	public final bn tracker;
	public final v dispatcher;
	public final Thread.UncaughtExceptionHandler previous;
	public final Context context;

	public s(bn tracker, v dispatcher, Thread.UncaughtExceptionHandler previous, Context context) {
		this.tracker = tracker;
		this.dispatcher = dispatcher;
		this.previous = previous;
		this.context = context;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		if (previous != null) {
			previous.uncaughtException(thread, throwable);
		}
	}
}
