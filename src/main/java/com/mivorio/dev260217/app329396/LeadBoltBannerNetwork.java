package com.mivorio.dev260217.app329396;

import android.view.View;

/**
 * LeadBolt is switched off: never available, so AdNetwork creates no view and show returns
 * false.
 */
public final class LeadBoltBannerNetwork extends AdNetwork
{
	@Override
	protected final boolean isAvailable()
	{
		return false;
	}

	@Override
	protected final boolean prepareView(View adView)
	{
		return false;
	}

	@Override
	protected final int getLayoutResId()
	{
		return 0;
	}
}
