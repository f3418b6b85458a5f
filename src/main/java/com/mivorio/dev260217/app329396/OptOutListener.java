/*
 * Receives the Google Analytics opt-out state and passes its inverse to Analytics.setEnabled:
 * opting out true gives enabled false.
 */
package com.mivorio.dev260217.app329396;

import com.google.analytics.tracking.android.GoogleAnalytics;

final class OptOutListener implements GoogleAnalytics.AppOptOutCallback
{
    final AnalyticsTracker tracker;
    OptOutListener(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }
    @Override
    public final void reportAppOptOut(boolean isOptOut) {
    	Analytics.setEnabled(this.tracker.appContext, !isOptOut);
    }
}
