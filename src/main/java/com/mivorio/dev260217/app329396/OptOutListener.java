package com.mivorio.dev260217.app329396;

final class OptOutListener implements com.google.analytics.tracking.android.as
{
    final AnalyticsTracker tracker;
    OptOutListener(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }
    @Override
    public final void a(boolean isOptOut) {
    	Analytics.setEnabled(this.tracker.appContext, !isOptOut);
    }
}
