/*
 * Holds two shared integer flags; isDisabled always reports false.
 */
package com.mivorio.dev260217.app329396;

public final class AdStateFlags
{
	public static int primaryFlag;
	public static int secondaryFlag;

	public static boolean isDisabled()
	{
		return false;
	}

}
