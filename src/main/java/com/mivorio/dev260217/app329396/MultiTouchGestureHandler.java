package com.mivorio.dev260217.app329396;

import android.view.MotionEvent;

/**
 * Drives a MultiTouchTracker from a view's touch events: a pinch runs from the second finger down
 * until all fingers are up, and each move with two fingers reports the ratio of the finger span to
 * the previous one, around their midpoint, to the ImageViewTouchScaleListener.
 */
final class MultiTouchGestureHandler extends GestureHandler
{
	final ImageViewTouch		view;
	final MultiTouchTracker		tracker;

	MultiTouchGestureHandler(ImageViewTouch imgView)
	{
		super();
		view= imgView;
		tracker= new MultiTouchTracker(imgView.getContext(), new SimpleMultiTouchListener());
		listener= new ImageViewTouchScaleListener(imgView);
	}

	final boolean isInProgress()
	{
		return tracker.inProgress;
	}

	@Override
	public final boolean canHandle()
	{
		return true;
	}

	@Override
	public final boolean handleTouch(MotionEvent event)
	{
		switch(event.getActionMasked())
		{
			case MotionEvent.ACTION_POINTER_DOWN:
				if(!tracker.inProgress) view.scaleFactor= view.getScale();
				tracker.inProgress= true;
				setPrevEvent(event);
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// Pointer indices change when a finger lifts: the next move starts the spans afresh.
				setPrevEvent(null);
				break;
			case MotionEvent.ACTION_MOVE:
				if(tracker.inProgress && event.getPointerCount() >= 2)
				{
					if(tracker.prevEvent != null)
					{
						tracker.recordEvent(event);
						if(tracker.getPrevSpan() > 0) listener.onScaleChange(tracker.getSpan() / tracker.getPrevSpan(), tracker.focusX, tracker.focusY);
					}
					setPrevEvent(event);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				tracker.reset();
				break;
		}
		return true;
	}

	private void setPrevEvent(MotionEvent event)
	{
		if(tracker.prevEvent != null) tracker.prevEvent.recycle();
		tracker.prevEvent= (event != null ? MotionEvent.obtain(event) : null);
	}
}
