/*
 * Sharing counts as available only when the provider has a shareReadiness set and it reports
 * ready; a null readiness means unavailable.
 */
package com.mivorio.dev260217.app329396;

final class ShareProviderCondition implements ShareAvailability {

	final ShareActionProvider provider;

	ShareProviderCondition(ShareActionProvider provider) {
		this.provider = provider;
	}

	@Override
	public final boolean isAvailable() {
		return (provider.shareReadiness != null && provider.shareReadiness.isReady());
	}
}
