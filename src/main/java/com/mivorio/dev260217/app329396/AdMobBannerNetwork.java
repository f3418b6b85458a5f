package com.mivorio.dev260217.app329396;

import android.view.View;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

/**
 * The AdMob banner. When a load fails, the host puts the next fallback network's view in its
 * place.
 */
public final class AdMobBannerNetwork extends AdNetwork
{
	@Override
	protected final boolean isAvailable()
	{
		return true;
	}

	@Override
	protected final int getLayoutResId()
	{
		return R.layout.admob_banner;
	}

	/**
	 * Listens on the layout's AdView and loads an ad; false when the layout holds no AdView.
	 */
	@Override
	protected final boolean prepareView(final View view)
	{
		boolean prepared = false;
		final AdView adView = (AdView) view.findViewById(R.id.adView);
		if (adView != null)
		{
			adView.setAdListener(new AdListener()
			{
				@Override
				public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode)
				{
					adHost.loadNextFallback(view);
				}
			});
			adView.loadAd(new AdRequest());
			prepared = true;
		}
		return prepared;
	}
}
