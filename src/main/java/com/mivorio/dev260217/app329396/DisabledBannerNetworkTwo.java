/*
 * Overrides all AdNetwork hooks with fixed answers: false from isAvailable, show and prepareView,
 * and no view from createView.
 */
package com.mivorio.dev260217.app329396;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Banner network stub that never provides a view or shows an ad.
 */
public final class DisabledBannerNetworkTwo extends AdNetwork {

	@Override
	protected boolean isAvailable() {
		return false;
	}

	@Override
	public boolean show(Activity activity, ViewGroup parent,
			LayoutMode layoutMode) {

		return false;
	}

	@Override
	public View createView(LayoutInflater layoutInflater) {
	
		return null;
	}

	@Override
	protected int getLayoutResId() {
	
		// Zero is never a valid Android resource id, so no layout is named.
		return 0;
	}

	@Override
	protected boolean prepareView(View v) {
	
		return false;
	}
}
