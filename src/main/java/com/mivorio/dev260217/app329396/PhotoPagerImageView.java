/*
 * Gives the gallery's photo view a type of its own over ImageViewTouch; both constructors only
 * call the parent's matching constructor.
 */
package com.mivorio.dev260217.app329396;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The gallery's zoomable photo.
 */
public final class PhotoPagerImageView extends ImageViewTouch
{
	public PhotoPagerImageView(Context context)
	{
		super(context);
	}

	public PhotoPagerImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
