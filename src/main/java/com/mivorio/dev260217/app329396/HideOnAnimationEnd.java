/*
 * Animation listener that sets a view to GONE when the animation ends, holding the view only
 * weakly so the listener does not keep it alive; if the view has already been collected, the end
 * callback does nothing.
 */
package com.mivorio.dev260217.app329396;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEnd implements Animation.AnimationListener {

	final int hiddenVisibility;
	final WeakReference viewRef;

	public HideOnAnimationEnd(View view) {
		viewRef = new WeakReference(view);
		hiddenVisibility = View.GONE;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		final View v = (View) viewRef.get();
		if (v != null)
			v.setVisibility(hiddenVisibility);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
