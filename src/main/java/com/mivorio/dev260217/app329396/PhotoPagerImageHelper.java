package com.mivorio.dev260217.app329396;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Holds a weak reference to an image and reports it to the view pager as shown or hidden.
 */
public final class PhotoPagerImageHelper
{
	PhotoViewPager pager = null;
	/**
	 * Weak, so this helper never keeps the view alive; once it is collected, showImage and
	 * hideImage do nothing.
	 */
	private WeakReference<ImageView> imageRef = null;
	
	public PhotoPagerImageHelper(PhotoViewPager photoViewPager)
	{
		pager = photoViewPager;
		// Starts with a reference to null, so imageRef is never null after construction.
		setImage(null);
	}
	
	private ImageView getImage()
	{
		return imageRef != null ? imageRef.get() : null;
	}
	
	public void showImage()
	{
		ImageView imageView = getImage();
		if (imageView != null && pager != null)
		{
			pager.setImageShown(imageView, true);
		}
	}
	
	public void setImage(ImageView imageView)
	{
		imageRef = new WeakReference<>(imageView);
	}
	
	public void hideImage()
	{
		ImageView imageView = getImage();
		if (imageView != null && pager != null)
		{
			pager.setImageShown(imageView, false);
		}
	}
}
