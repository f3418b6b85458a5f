package com.mivorio.dev260217.app329396;

final class ImageViewTouchScaleListener implements TouchListener
{
	final	ImageViewTouch	view;

	ImageViewTouchScaleListener(ImageViewTouch imgView)
	{
		view= imgView;
	}

	@Override
	public final boolean onScaleChange(float spanRatio, float focusX, float focusY)
	{
		view.scaling= true;
		// spanRatio multiplies the stored scale: 1.5 × 2 gives 3, then it is clamped between 0.9 and
		// max zoom.
		float targetScale= Math.min(view.getMaxZoom(), Math.max(view.scaleFactor * spanRatio, 0.9f));
		view.zoomTo(targetScale, focusX, focusY);
		targetScale= Math.min(view.getMaxZoom(), Math.max(targetScale, 0.9f));
		view.scaleFactor= targetScale;
		view.zoomDirection= 1;
		view.invalidate();
		return true;
	}
}
