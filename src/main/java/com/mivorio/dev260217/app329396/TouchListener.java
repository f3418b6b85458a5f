package com.mivorio.dev260217.app329396;

/**
 * Receives each step of a pinch: spanRatio is the ratio of the pinch's span to the previous one,
 * and focusX, focusY its focus.
 */
public interface TouchListener
{
	boolean onScaleChange(float spanRatio, float focusX, float focusY);
}
