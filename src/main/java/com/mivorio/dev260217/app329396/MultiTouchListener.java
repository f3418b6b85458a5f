/*
 * Callback that receives the tracker on each scale step.
 */
package com.mivorio.dev260217.app329396;

public interface MultiTouchListener {
	public boolean onScale(MultiTouchTracker multiTouchTracker);
}
