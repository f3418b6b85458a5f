package com.mivorio.dev260217.app329396;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Follows a gesture with at least two pointers. Spans, focus, pressure and time delta are derived
 * in recordEvent from prevEvent and the new event.
 */
public final class MultiTouchTracker
{
	boolean				inProgress;

	float				focusX, focusY;
	float				pressure;
	float				prevPressure;
	long				timeDelta;

	float				edgeSlop;
	float				lastSpanChange;

	Context				context;
	MultiTouchListener	listener;

	boolean				finished;

	float				lastX, lastY;

    private float       prevDx, prevDy, curDx, curDy;
	private float		cachedSpan;
	private float		cachedPrevSpan;

    MotionEvent			prevEvent;
	private MotionEvent	lastEvent;
    
    public MultiTouchTracker(Context ctx, MultiTouchListener listener)
    {
        ViewConfiguration config= ViewConfiguration.get(ctx);
        context= ctx;
        this.listener= listener;
		// Edge slop from ViewConfiguration, already scaled to the screen density in pixels.
		edgeSlop= config.getScaledEdgeSlop();
    }
    
    /**
     * Computes the x coordinate of the second pointer, shifted by the offset
     * between the event's x coordinate and its raw screen x coordinate.
	 *
	 * @param event
	 * 			The motion event with at least two pointers.
     * @return The adjusted x coordinate of the second pointer.
     */
    static float getPointerXOffset(MotionEvent event)
    {
        // With getX 50, getRawX 150 and getX(1) 300, the result is 200.
        return (event.getX() - event.getRawX() + event.getX(1));
    }
    
    /**
     * Computes the y coordinate of the second pointer, shifted by the offset
     * between the event's y coordinate and its raw screen y coordinate.
	 *
	 * @param event
	 * 			The motion event with at least two pointers.
     * @return The adjusted y coordinate of the second pointer.
     */
    static float getPointerYOffset(MotionEvent event)
    {
        return (event.getY() - event.getRawY() + event.getY(1));
    }

	/**
	 * Recycles both stored events and clears the flags, so neither event may be read after this
	 * call.
	 */
	final void reset()
	{
		if(prevEvent != null)
		{
			prevEvent.recycle();
			prevEvent= null;
		}
		if(lastEvent != null)
		{
			lastEvent.recycle();
			lastEvent= null;
		}
		finished= false;
		inProgress= false;
	}

	public final float getSpan()
	{
		// -1 means the span has not been computed yet; recordEvent resets it, so it is computed
		// once per event. For example, dx 3 and dy 4 give a span of 5.
		if(cachedSpan == -1)
		{
			final float dx= curDx;
			final float dy= curDy;
			cachedSpan= (float)Math.sqrt(dx * dx + dy * dy);
		}
		return cachedSpan;
	}

	public final float getPrevSpan()
	{
		// Computed lazily in the same way as getSpan, using the previous event's pointer deltas.
		if(cachedPrevSpan == -1)
		{
			final float px= prevDx;
			final float py= prevDy;
			cachedPrevSpan= (float)Math.sqrt(px * px + py * py);
		}
		return cachedPrevSpan;
	}

	/**
	 * prevEvent must be set, and both events need pointer index 1, or getX(1) throws.
	 */
	final void recordEvent(MotionEvent event)
	{
		// obtain makes a copy owned here, so the old copy is recycled before it is replaced.
		if(lastEvent != null) lastEvent.recycle();
		lastEvent= MotionEvent.obtain(event);
		cachedSpan= cachedPrevSpan= lastSpanChange= -1;

		final MotionEvent prev= prevEvent;

		final float px0= prev.getX(0);
		final float py0= prev.getY(0);
		final float px1= prev.getX(1);
		final float py1= prev.getY(1);

		final float cx0= event.getX(0);
		final float cy0= event.getY(0);
		final float cx1= event.getX(1);
		final float cy1= event.getY(1);

		final float cdx= cx1 - cx0;
		final float cdy= cy1 - cy0;

		prevDx= px1 - px0;
		prevDy= py1 - py0;
		curDx= cdx;
		curDy= cdy;
		// The focus is the midpoint of the two pointers: (100,200) and (300,400) give (200,300).
		focusX= cx0 + cdx * 0.5f;
		focusY= cy0 + cdy * 0.5f;
		// Event times are in milliseconds, so timeDelta is in milliseconds too.
		timeDelta= event.getEventTime() - prev.getEventTime();
		pressure= event.getPressure(0) + event.getPressure(1);
		prevPressure= prev.getPressure(0) + prev.getPressure(1);
	}
}
