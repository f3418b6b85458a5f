package com.mivorio.dev260217.app329396;

/**
 * Tells whether sharing can be offered now.
 */
public interface ShareAvailability
{
	boolean isAvailable();
}
