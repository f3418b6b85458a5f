package com.mivorio.dev260217.app329396;

/**
 * Where a banner sits in its page: NONE stays put, UP and DOWN slide it away after a while.
 */
public enum LayoutMode
{
	NONE,
	UP,
	DOWN
}
