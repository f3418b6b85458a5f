package com.mivorio.dev260217.app329396;

/**
 * Cubic ease-out: fast at the start, slowing to rest on the target.
 */
final class Easing
{
	static float ease(float currentMs, float target, float durationMs)
	{
		// t runs from -1 at the start to 0 at durationMs, so the value runs from 0 to target.
		final float t= currentMs / durationMs - 1f;
		return target * (t * t * t + 1f);
	}
}
