/*
 * Pans the view toward a target offset over 500 ms. Each run eases both axes toward the target,
 * pans by the change since the previous frame, and reposts itself on the view's handler. After the
 * last frame it scrolls by any offset the view's center rectangle reports.
 */
package com.mivorio.dev260217.app329396;

import android.graphics.RectF;

final class ZoomAnimationRunnable implements Runnable
{
	final ImageViewTouchBase	view;
	final float					duration;
	final long					startTime;
	final float					targetX;
	final float					targetY;

	/**
	 * The eased positions reached so far; each frame pans only by the difference, e.g. eased X of
	 * 10 then 25 pans 10 then 15.
	 */
	float						lastX;
	float						lastY;

	ZoomAnimationRunnable(ImageViewTouchBase imgView, long start, float x, float y)
	{
		super();
		view= imgView;
		duration= 500f;
		startTime= start;
		targetX= x;
		targetY= y;

		lastX= 0;
		lastY= 0;
	}

	@Override
	public final void run()
	{
		final long now= System.currentTimeMillis();
		final float currentMs= Math.min(duration, now - startTime);
		final float newX= Easing.ease(currentMs, targetX, duration);
		final float newY= Easing.ease(currentMs, targetY, duration);
		view.panBy(newX - lastX, newY - lastY);
		lastX= newX;
		lastY= newY;
		if(currentMs < duration)
		{
			view.handler.post(this);
		}
		else
		{
			RectF centre= view.getCenter();
			// Scrolling happens only for a nonzero left or top offset, which leaves an already
			// centered image unmoved.
			if(centre.left != 0 || centre.top != 0) view.scrollBy(centre.left, centre.top);
		}
	}
}
