package com.mivorio.dev260217.app329396;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * An ImageViewTouchBase that zooms on a double tap or a pinch and pans on a drag or a fling.
 */
public class ImageViewTouch extends ImageViewTouchBase
{
	/** The scale a pinch multiplies; the scale listener keeps it at the scale it last set. */
	float						scaleFactor= 1f;
	/** 1 while a double tap zooms in, -1 once the next one goes back to 1. */
	int							zoomDirection= 1;
	/** True from a pinch's first step until all fingers are up. */
	boolean						scaling;
	MultiTouchGestureHandler	scaleDetector;
	private GestureDetector		gestureDetector;

	public ImageViewTouch(Context context)
	{
		super(context);
		init();
	}

	public ImageViewTouch(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	private void init()
	{
		scaleDetector= new MultiTouchGestureHandler(this);
		gestureDetector= new GestureDetector(getContext(), new ImageViewTouchGestureListener(this));
	}

	/** Doubles the scale until it reaches maxZoom, then the next double tap goes back to 1. */
	float getDoubleTapScale(float scale, float maxZoom)
	{
		if(zoomDirection == 1 && scale < maxZoom)
		{
			if(scale * 2f >= maxZoom) zoomDirection= -1;
			return scale * 2f;
		}
		zoomDirection= 1;
		return 1f;
	}

	static void onLongPressHandled()
	{
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		final boolean wasPinching= scaleDetector.isInProgress();
		scaleDetector.handleTouch(event);
		if(scaleDetector.isInProgress())
		{
			if(!wasPinching)
			{
				// A pinch starts: the gesture detector drops its tap, long press and fling.
				final MotionEvent cancel= MotionEvent.obtain(event);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				gestureDetector.onTouchEvent(cancel);
				cancel.recycle();
			}
		}
		else if(wasPinching)
		{
			// All fingers are up after a pinch.
			scaling= false;
			scaleFactor= getScale();
		}
		else gestureDetector.onTouchEvent(event);
		return true;
	}
}
