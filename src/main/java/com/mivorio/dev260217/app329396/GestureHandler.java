/*
 * Abstract touch handler with canHandle, handleTouch and an initially null TouchListener.
 */
package com.mivorio.dev260217.app329396;

import android.view.MotionEvent;

public abstract class GestureHandler
{
	TouchListener listener = null;

	public abstract boolean canHandle();
	public abstract boolean handleTouch(MotionEvent event);
}
