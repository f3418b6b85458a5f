package com.mivorio.dev260217.app329396;

/**
 * Holds a view, bitmap and animate flag so the bitmap and its rotation can be applied later, when
 * run is called.
 */
final class ImageSetRunnable implements Runnable
{
	final ImageViewTouchBase	view;
	final boolean				animate;
	final RotatedBitmap			rotatedBitmap;

	ImageSetRunnable(ImageViewTouchBase imgView, RotatedBitmap bitmap, boolean animated)
	{
		super();
		view= imgView;
		rotatedBitmap= bitmap;
		animate= animated;
	}

	@Override
	public final void run()
	{
		view.setRotatedBitmap(rotatedBitmap.bitmap, rotatedBitmap.getRotation(), animate);
	}
}
