/*
 * Two-value enum naming movement toward the previous or next item.
 */
package com.mivorio.dev260217.app329396;

enum Direction 
{
	TO_PREVIOUS, TO_NEXT
}
