package com.mivorio.dev260217.app329396;

final class ImageViewTouchScaleListener implements TouchListener
{
	final	ImageViewTouch	view;

	private ImageViewTouchScaleListener(ImageViewTouch imgView)
	{
		view= imgView;
	}

	/**
	 * The byte argument is ignored and only selects this package-visible constructor.
	 */
	ImageViewTouchScaleListener(ImageViewTouch imgView, byte unused)
	{
		this(imgView);
	}

	@Override
	public final boolean onScaleChange(float span, float spanX, float spanY)
	{
		view.scaling= true;
		// span multiplies the stored scale: 1.5 × 2 gives 3, then it is clamped between 0.9 and
		// max zoom.
		final float tempScale= view.scaleFactor * span;
		float targetScale= Math.min(view.getMaxZoom(), Math.max(tempScale, 0.9f));
		view.zoomTo(targetScale, spanX, spanY);
		targetScale= Math.min(view.getMaxZoom(), Math.max(targetScale, 0.9f));
		view.scaleFactor= targetScale;
		view.zoomDirection= 1;
		view.invalidate();
		return true;
	}
}
