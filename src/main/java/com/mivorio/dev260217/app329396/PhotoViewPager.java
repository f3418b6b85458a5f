package com.mivorio.dev260217.app329396;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A ViewPager that leaves drags to the shown image while it is zoomed in.
 */
public final class PhotoViewPager extends ViewPager
{
	private ImageView	shownImage;

	public PhotoViewPager(Context context)
	{
		super(context);
	}

	public PhotoViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setImageShown(ImageView image, boolean shown)
	{
		if(shown) shownImage= image;
		else if(shownImage == image) shownImage= null;
	}

	/**
	 * True while the shown image is zoomed in, so a drag pans it instead of turning the page, and
	 * while it is pinched, so the fingers' spread does not turn the page either.
	 */
	boolean imageTakesDrag()
	{
		return ((shownImage instanceof ImageViewTouchBase && ((ImageViewTouchBase)shownImage).getScale() > 1f)
			|| (shownImage instanceof ImageViewTouch && ((ImageViewTouch)shownImage).scaleDetector.isInProgress()));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		return (!imageTakesDrag() && super.onInterceptTouchEvent(event));
	}
}
