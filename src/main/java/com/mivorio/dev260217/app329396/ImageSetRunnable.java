package com.mivorio.dev260217.app329396;

/**
 * Holds a view, bitmap and animate flag so the bitmap and its rotation can be applied later, when
 * run is called.
 */
final class ImageSetRunnable implements Runnable
{
	final ImageViewTouchBase	view;
	final boolean				animate;
	final RotatedBitmap			zoom;

	ImageSetRunnable(ImageViewTouchBase imgView, RotatedBitmap imgZoom, boolean animated)
	{
		super();
		view= imgView;
		zoom= imgZoom;
		animate= animated;
	}

	@Override
	public final void run()
	{
		view.setRotatedBitmap(zoom.bitmap, zoom.getRotation(), animate);
	}
}
