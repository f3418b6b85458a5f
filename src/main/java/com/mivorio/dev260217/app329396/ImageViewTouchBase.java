package com.mivorio.dev260217.app329396;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows a bitmap through a matrix: the base matrix fits the (rotated) bitmap to the view, the supp
 * matrix adds the user's zoom and pan on top of it.
 */
public class ImageViewTouchBase extends ImageView
{
	final Handler				handler= new Handler();
	final Matrix				baseMatrix= new Matrix();
	final Matrix				suppMatrix= new Matrix();
	private final Matrix		displayMatrix= new Matrix();
	private final float[]		values= new float[9];
	final RotatedBitmap			bitmapDisplayed= new RotatedBitmap(null, 0);
	/** A bitmap set before the view had a size, applied in onLayout. */
	private Runnable			pendingImage;

	public ImageViewTouchBase(Context context)
	{
		super(context);
		setScaleType(ScaleType.MATRIX);
	}

	public ImageViewTouchBase(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		final Runnable pending= pendingImage;
		pendingImage= null;
		if(pending != null) pending.run();
		else if(changed && bitmapDisplayed.bitmap != null)
		{
			// The view's size changed: fit the bitmap again, keeping the zoom.
			fitBaseMatrix();
			setImageMatrix(getImageViewMatrix());
			center();
		}
	}

	public void setImageBitmapReset(Bitmap bitmap)
	{
		setRotatedBitmap(bitmap, 0, true);
	}

	/**
	 * Shows bitmap turned by rotation degrees; reset drops the zoom and pan. Until the view has a
	 * size, the call is kept and made again once it is laid out.
	 */
	public void setRotatedBitmap(Bitmap bitmap, int rotation, boolean reset)
	{
		if(getWidth() <= 0)
		{
			pendingImage= new ImageSetRunnable(this, new RotatedBitmap(bitmap, rotation), reset);
			return;
		}
		bitmapDisplayed.rotation= rotation % 360;
		bitmapDisplayed.setBitmap(bitmap);
		setImageBitmap(bitmap);
		if(bitmap != null) fitBaseMatrix();
		else baseMatrix.reset();
		if(reset) suppMatrix.reset();
		setImageMatrix(getImageViewMatrix());
		center();
	}

	/** Rotates the bitmap about its centre and scales it to fit the view, centred. */
	private void fitBaseMatrix()
	{
		final RotatedBitmap bmp= bitmapDisplayed;
		final float viewWidth= getWidth();
		final float viewHeight= getHeight();
		final float scale= Math.min(viewWidth / bmp.rotatedWidth, viewHeight / bmp.rotatedHeight);
		baseMatrix.reset();
		baseMatrix.postTranslate(-bmp.width / 2f, -bmp.height / 2f);
		baseMatrix.postRotate(bmp.rotation);
		baseMatrix.postScale(scale, scale);
		baseMatrix.postTranslate(viewWidth / 2f, viewHeight / 2f);
	}

	final Matrix getImageViewMatrix()
	{
		displayMatrix.set(baseMatrix);
		displayMatrix.postConcat(suppMatrix);
		return displayMatrix;
	}

	/** The zoom relative to the fitted bitmap: 1 when not zoomed. */
	public float getScale()
	{
		suppMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/** Up to twice the bitmap's own pixel size, and at least 3. */
	float getMaxZoom()
	{
		final RotatedBitmap bmp= bitmapDisplayed;
		if(bmp.bitmap == null || getWidth() <= 0 || getHeight() <= 0) return 3f;
		final float pixelScale= Math.max(bmp.rotatedWidth / (float)getWidth(), bmp.rotatedHeight / (float)getHeight());
		return Math.max(3f, pixelScale * 2f);
	}

	/** Zooms to scale, keeping the point (cx, cy) of the view in place as far as the bounds allow. */
	void zoomTo(float scale, float cx, float cy)
	{
		final float delta= scale / getScale();
		suppMatrix.postScale(delta, delta, cx, cy);
		setImageMatrix(getImageViewMatrix());
		center();
	}

	void zoomToAnimated(float scale, float cx, float cy, float durationMs)
	{
		final float start= getScale();
		handler.post(new FlingRunnable(this, durationMs, System.currentTimeMillis(), start, (scale - start) / durationMs, cx, cy));
	}

	void panBy(float dx, float dy)
	{
		suppMatrix.postTranslate(dx, dy);
		setImageMatrix(getImageViewMatrix());
	}

	/** Pans, then keeps the image within the view (centred along a side it does not fill). */
	void scrollBy(float dx, float dy)
	{
		panBy(dx, dy);
		center();
	}

	/** Pans by (dx, dy), eased over 500 ms. */
	void scrollByAnimated(float dx, float dy)
	{
		handler.post(new ZoomAnimationRunnable(this, System.currentTimeMillis(), dx, dy));
	}

	private void center()
	{
		final RectF offset= getCenter();
		if(offset.left != 0 || offset.top != 0) panBy(offset.left, offset.top);
	}

	/**
	 * left and top hold the pan that would centre the image along a side shorter than the view, or
	 * close a gap at an edge along a side longer than it.
	 */
	RectF getCenter()
	{
		final RectF offset= new RectF(0, 0, 0, 0);
		final Bitmap bitmap= bitmapDisplayed.bitmap;
		if(bitmap == null) return offset;
		final RectF rect= new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		getImageViewMatrix().mapRect(rect);
		offset.left= centerOffset(rect.left, rect.right, getWidth());
		offset.top= centerOffset(rect.top, rect.bottom, getHeight());
		return offset;
	}

	private static float centerOffset(float start, float end, int size)
	{
		if(end - start < size) return (size - (end - start)) / 2f - start;
		if(start > 0) return -start;
		if(end < size) return size - end;
		return 0;
	}
}
