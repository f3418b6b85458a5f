/*
 * Delivers a loaded bitmap to a PhotoPagerImageView held through a soft reference, applying it
 * only while the view's String tag still matches the requested tag, ignoring case; if the view has
 * been reclaimed, nothing happens.
 */
package com.mivorio.dev260217.app329396;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

public final class TagCheckingBitmapCallback implements BitmapCallback {

	private final SoftReference viewRef;
	private final String tag;

	public TagCheckingBitmapCallback(PhotoPagerImageView view, String tag) {
		viewRef = new SoftReference(view);
		this.tag = tag;
	}

	@Override
	public void onBitmapDrawableLoaded(BitmapDrawable drawable) {
		PhotoPagerImageView view = (PhotoPagerImageView) viewRef.get();
		if (view != null) {
			final Object viewTag = view.getTag();
			// A view with no tag or a non-String tag is left unchanged.
			if (viewTag != null && viewTag instanceof String) {
				final String strTag = (String) viewTag;
				// Only apply the bitmap if the view still shows the requested image.
				if (strTag == null || strTag.equalsIgnoreCase(tag)) {
					view.setImageBitmapReset(drawable.getBitmap());
					// Clearing the tag makes any later delivery for this view fail the tag check.
					view.setTag(null);
				}
			}
		}
	}

}
