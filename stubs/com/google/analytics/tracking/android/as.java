// Stand-in for the Google Analytics SDK v3 service (its obfuscated opt-out listener): no
// analytics service is here.
package com.google.analytics.tracking.android;

public interface as {

	void a(boolean optOut);
}
