package com.mivorio.dev260217.app329396;

import android.content.Context;

/**
 * Process-wide analytics wrapper reached through getInstance. Tracking calls act only while
 * enabled is true and init has set defaultTracker.
 */
public final class AnalyticsTracker
{
    private AnalyticsTracker() {}

    /**
     * Lets AnalyticsHolder build the single instance. The byte argument is ignored.
     */
    AnalyticsTracker(byte unused) {
        this();
    }

    private com.google.analytics.tracking.android.ap tracker = null;
    private com.google.analytics.tracking.android.bn defaultTracker = null;
    private static boolean enabled = false;
    Context appContext = null;
    
    public static AnalyticsTracker getInstance() {
        return AnalyticsHolder.instance;
    }
    public final void init(Context context) {
        // Stays true until a call stores appContext. The listener and uncaught-exception handler
        // below are added only on such a call.
        final boolean isFirstCall = (this.appContext == null);
        if (context != null) {
            if (enabled) {
                this.appContext = context.getApplicationContext();
                this.tracker = com.google.analytics.tracking.android.ap.a(context);
                this.defaultTracker = this.tracker.a("UA-XXXXXXXX-X");
                this.defaultTracker.a(true);
                this.defaultTracker.b("4.0.9");
            }
        }
        if (isFirstCall) {
            if (defaultTracker != null) {
                this.setListener(new OptOutListener(this));
                com.google.analytics.tracking.android.v.a().a(300);
                // The previous default handler is passed in, so the new handler receives it.
                Thread.setDefaultUncaughtExceptionHandler(new com.google.analytics.tracking.android.s(this.defaultTracker,
                        com.google.analytics.tracking.android.v.a(), Thread.getDefaultUncaughtExceptionHandler(), this.appContext));
            }
        }
    }
    public final void setListener(com.google.analytics.tracking.android.as trackerListener) {
        if (this.tracker != null) {
            this.tracker.a(trackerListener);
        }
    }
    public final void trackPage(String pageName) {
        trackScreen(pageName);
    }

    public final void trackEvent(String category, String action, String label, Long value) {
        if (this.defaultTracker != null) {
            if (enabled) {
                if (label == null) {
                    // A null label is replaced with the package name before the event is sent.
                    label = "com.mivorio.dev260217.app329396";
                }
                this.defaultTracker.a(category, action, label, value);
            }
        }
    }

    public final void setOptOut(boolean optOut) {
        if (this.tracker != null) {
            this.tracker.b(optOut);
        }
    }

    public final void trackEmptyEvent() {
        this.trackEvent("", "", "", 0L);
    }
    
    public final void trackScreen(String screenName) {
        if (this.defaultTracker != null) {
            if (enabled) {
                this.defaultTracker.c(screenName);
            }
        }
    }
}
