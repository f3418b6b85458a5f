package com.mivorio.dev260217.app329396;

/**
 * Receives each step of a pinch: span is the ratio of the pinch's span to the previous one, and
 * spanX, spanY its focus.
 */
public interface TouchListener
{
	boolean onScaleChange(float span, float spanX, float spanY);
}
