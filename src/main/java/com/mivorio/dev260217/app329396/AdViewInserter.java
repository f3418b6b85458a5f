package com.mivorio.dev260217.app329396;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Puts a fallback network's view where a failed ad view stood.
 */
final class AdViewInserter
{
	/**
	 * Inflates layoutResId and puts it at callingView's index in its parent, with callingView's
	 * layout params; callingView is removed. Returns null when callingView has no parent or the
	 * id is 0.
	 */
	static View insertAdView(View callingView, int layoutResId)
	{
		View adView = null;
		final ViewParent parent = callingView.getParent();
		if (layoutResId != 0 && parent instanceof ViewGroup)
		{
			final ViewGroup group = (ViewGroup) parent;
			final int index = group.indexOfChild(callingView);
			final ViewGroup.LayoutParams params = callingView.getLayoutParams();
			adView = LayoutInflater.from(callingView.getContext()).inflate(layoutResId, group, false);
			group.removeViewAt(index);
			group.addView(adView, index, params);
		}
		return adView;
	}
}
