package com.mivorio.dev260217.app329396;

/**
 * Implementations decide readiness; ShareProviderCondition treats a missing one as not ready.
 */
public interface ShareReadiness
{
	/**
	 * @return true if ready, false otherwise.
	 */
	public boolean isReady();
}
