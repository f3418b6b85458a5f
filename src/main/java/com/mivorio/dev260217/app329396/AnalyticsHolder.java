/*
 * Holds the one AnalyticsTracker, built when this holder first loads.
 */
package com.mivorio.dev260217.app329396;

final class AnalyticsHolder
{
    public final static AnalyticsTracker instance = new AnalyticsTracker();
}
