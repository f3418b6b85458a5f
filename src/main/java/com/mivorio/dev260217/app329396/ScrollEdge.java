/*
 * Tells which horizontal edge, if any, a scroll has reached.
 */
package com.mivorio.dev260217.app329396;

enum ScrollEdge
{
	NONE,
	LEFT,
	RIGHT
}
