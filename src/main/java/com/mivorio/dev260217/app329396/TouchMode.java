package com.mivorio.dev260217.app329396;

/**
 * Five touch modes, each named after what the touch does.
 */
public enum TouchMode
{
	Center,
	Move,
	Zoom,
	Layout,
	Reset
}
