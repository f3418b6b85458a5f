/*
 * Turns single-pointer gestures on an ImageViewTouch into view actions. Double tap zooms in an
 * animation, fling and drag pan, long press and single tap go to the view's click handlers. Pan
 * gestures are ignored while the view's scale detector reports a pinch in progress.
 */
package com.mivorio.dev260217.app329396;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageViewTouchGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final ImageViewTouch view;

	ImageViewTouchGestureListener(ImageViewTouch imgView)
	{
		super();
		view= imgView;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent e)
	{
		final float scale= view.getScale();
		float targetScale= view.getDoubleTapScale(scale, view.getMaxZoom());
		// The double-tap target is clamped between 0.9 and the view's maximum zoom, the same
		// bounds pinch scaling uses.
		targetScale= Math.min(view.getMaxZoom(), Math.max(targetScale, 0.9f));
		// Storing the target as scaleFactor lets a following pinch multiply from the new scale
		// instead of the old one.
		view.scaleFactor= targetScale;
		view.zoomToAnimated(targetScale, e.getX(), e.getY(), 200.0f);
		view.invalidate();
		return super.onDoubleTap(e);
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		boolean handled= false;
		// Flings are handled only with one pointer and no pinch; the view scrolls by a third of
		// each velocity component.
		if(e1.getPointerCount() <= 1 && e2.getPointerCount() <= 1 && !view.scaleDetector.isInProgress())
		{
			view.scrollByAnimated(velocityX / 3.0f, velocityY / 3.0f);
			view.invalidate();
			handled= super.onFling(e1, e2, velocityX, velocityY);
		}
		return handled;
	}

	@Override
	public final void onLongPress(MotionEvent e)
	{
		super.onLongPress(e);
		// A long press during a pinch is ignored, so scaling does not trigger a long click.
		if(!view.scaling)
		{
			view.performLongClick();
			ImageViewTouch.onLongPressHandled();
		}
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		boolean handled= false;
		// Dragging pans only when zoomed (scale not 1) and when both events exist, since the first
		// event can be null.
		if(e1 != null && e2 != null && e1.getPointerCount() <= 1 && e2.getPointerCount() <= 1
			&& !view.scaleDetector.isInProgress() && view.getScale() != 1.0f)
		{
			// The distances are negated because the gesture detector reports the previous position
			// minus the current one.
			view.scrollBy(-distanceX, -distanceY);
			view.invalidate();
			handled= super.onScroll(e1, e2, distanceX, distanceY);
		}
		return handled;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e)
	{
		return (view.performClick() ? true : super.onSingleTapConfirmed(e)); 
	}
}
