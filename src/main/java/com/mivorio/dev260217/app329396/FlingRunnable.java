/*
 * Runs a linear zoom animation: each run turns elapsed milliseconds into a scale, applies it at a
 * fixed pivot, and reposts itself on the view's handler until the duration has passed.
 */
package com.mivorio.dev260217.app329396;

final class FlingRunnable implements Runnable
{
	final ImageViewTouchBase	view;
	final float					duration;
	final long					startTime;
	final float					velocity;
	final float					pivotX;
	final float					pivotY;
	final float					startValue;

	FlingRunnable(ImageViewTouchBase imgView, float dur, long start, float startScale, float vel, float pivX, float pivY)
	{
		super();
		view= imgView;
		duration= dur;
		startTime= start;
		startValue= startScale;
		velocity= vel;
		pivotX= pivX;
		pivotY= pivY;
	}

	@Override
	public final void run()
	{
		final long now= System.currentTimeMillis();
		// Elapsed time is capped at the duration, so the last frame lands exactly on startValue +
		// velocity × duration; with start 1, velocity 0.002 and duration 500 it ends at scale 2.
		final float currentMs= Math.min(duration, now - startTime);
		final float target= startValue + (velocity * currentMs);
		view.zoomTo(target, pivotX, pivotY);
		if(currentMs < duration) view.handler.post(this);
	}
}
