// Stand-in for the Google Analytics SDK v3 service (its uncaught-exception reporter):
// no analytics service is here; it hands every exception on to the previous handler.
package com.google.analytics.tracking.android;

import android.content.Context;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {

	public final Tracker tracker;
	public final GAServiceManager dispatcher;
	public final Thread.UncaughtExceptionHandler previous;
	public final Context context;

	public ExceptionReporter(Tracker tracker, GAServiceManager dispatcher, Thread.UncaughtExceptionHandler previous, Context context) {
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
