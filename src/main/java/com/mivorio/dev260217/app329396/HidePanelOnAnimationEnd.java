package com.mivorio.dev260217.app329396;

import android.view.View;
import android.view.animation.Animation;

/**
 * Sets the given SlidingPanel to GONE when the animation ends, holding the panel strongly; start
 * and repeat events are ignored.
 */
final class HidePanelOnAnimationEnd implements Animation.AnimationListener {

	final SlidingPanel panel;

	HidePanelOnAnimationEnd(SlidingPanel panel) {
		this.panel = panel;
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		panel.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
