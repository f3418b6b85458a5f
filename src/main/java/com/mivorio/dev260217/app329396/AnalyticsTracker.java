/*
 * Wraps the Google Analytics tracker behind a single instance kept in AnalyticsHolder. init builds
 * the tracker from the application context only while the static enabled flag is true. On the call
 * that finds no stored context, init also registers an opt-out listener, a dispatch period and an
 * exception reporter. trackEvent and trackScreen send only when a tracker exists and enabled is
 * true; otherwise they do nothing.
 */
package com.mivorio.dev260217.app329396;

import android.content.Context;

import com.google.analytics.tracking.android.ExceptionReporter;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

public final class AnalyticsTracker
{
    /**
     * Lets AnalyticsHolder build the single instance.
     */
    AnalyticsTracker() {}

    private GoogleAnalytics analytics = null;
    private Tracker defaultTracker = null;
    private static boolean enabled = false;
    Context appContext = null;
    
    public static AnalyticsTracker getInstance() {
        return AnalyticsHolder.instance;
    }
    public final void init(Context context) {
        // Read before appContext is set, so the registration below runs only on a call made while
        // appContext is still null. Later calls with enabled true only rebuild the tracker, and
        // the exception handler is not chained again.
        final boolean isFirstCall = (this.appContext == null);
        if (context != null) {
            if (enabled) {
                this.appContext = context.getApplicationContext();
                this.analytics = GoogleAnalytics.getInstance(context);
                this.defaultTracker = this.analytics.getTracker("UA-XXXXXXXX-X");
                this.defaultTracker.setAnonymizeIp(true);
                this.defaultTracker.setAppVersion("4.0.9");
            }
        }
        if (isFirstCall) {
            if (defaultTracker != null) {
                this.setListener(new OptOutListener(this));
                // Sends queued hits every 300 seconds. ExceptionReporter reports an uncaught
                // exception and then hands it to the handler that was installed before it.
                GAServiceManager.getInstance().setDispatchPeriod(300);
                Thread.setDefaultUncaughtExceptionHandler(new ExceptionReporter(this.defaultTracker,
                        GAServiceManager.getInstance(), Thread.getDefaultUncaughtExceptionHandler(), this.appContext));
            }
        }
    }
    public final void setListener(GoogleAnalytics.AppOptOutCallback trackerListener) {
        if (this.analytics != null) {
            this.analytics.requestAppOptOut(trackerListener);
        }
    }
    public final void trackPage(String pageName) {
        trackScreen(pageName);
    }

    public final void trackEvent(String category, String action, String label, Long value) {
        if (this.defaultTracker != null) {
            if (enabled) {
                if (label == null) {
                    // A null label becomes the package name.
                    label = "com.mivorio.dev260217.app329396";
                }
                this.defaultTracker.sendEvent(category, action, label, value);
            }
        }
    }

    public final void setOptOut(boolean optOut) {
        if (this.analytics != null) {
            this.analytics.setAppOptOut(optOut);
        }
    }

    public final void trackEmptyEvent() {
        this.trackEvent("", "", "", 0L);
    }
    
    public final void trackScreen(String screenName) {
        if (this.defaultTracker != null) {
            if (enabled) {
                this.defaultTracker.sendView(screenName);
            }
        }
    }
}
