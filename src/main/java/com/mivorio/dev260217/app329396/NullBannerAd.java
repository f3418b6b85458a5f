package com.mivorio.dev260217.app329396;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Banner slot that does nothing: it creates no view, shows nothing, reports itself unavailable and
 * has layout id 0.
 */
public final class NullBannerAd extends AdNetwork
{
	@Override
	public final View createView(LayoutInflater inflater)
	{
		return null;
	}

	@Override
	public final boolean show(Activity activity, ViewGroup activityLayout, LayoutMode layout)
	{
		return false;
	}

	@Override
	protected final int getLayoutResId()
	{
		return 0;
	}

	@Override
	protected final boolean prepareView(View adView)
	{
		return false;
	}

	@Override
	protected final boolean isAvailable()
	{
		return false;
	}
}
