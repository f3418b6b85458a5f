/*
 * Keeps a bitmap with a rotation angle and caches the size of the box that encloses it once
 * rotated; setBitmap refreshes that cache.
 */
package com.mivorio.dev260217.app329396;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class RotatedBitmap {

	Bitmap bitmap;

	int rotation;
	int width;
	int height;
	int rotatedWidth;
	int rotatedHeight;

	public RotatedBitmap(Bitmap bitmap, int rotation) {
		// Java's % keeps the sign, so -90 stays -90 and 450 becomes 90.
		rotation = rotation % 360;
		this.rotation = rotation;
		setBitmap(bitmap);
	}

	public int getRotation() {
		return rotation % 360;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		// A null bitmap leaves the previous sizes in place.
		if (this.bitmap != null) {
			width = bitmap.getWidth();
			height = bitmap.getHeight();
	
			updateRotatedSize();
		}

	}

	// Computes the bounding size of the bitmap after rotation.
	void updateRotatedSize() {
		final Matrix m = new Matrix();
	
		int halfw = width / 2;
		int halfh = height / 2;

		final RectF rect = new RectF(0, 0, width, height);
		m.preTranslate(-halfw, -halfh);
		m.postRotate(rotation);
		m.postTranslate(halfw, halfw);

		m.mapRect(rect);

		// Translation does not change size; e.g. 100x50 at 90 degrees maps to a 50x100 box,
		// truncated to int.
		rotatedWidth = (int) rect.width();
		rotatedHeight = (int) rect.height();
	}

}
