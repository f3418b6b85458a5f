package com.mivorio.dev260217.app329396;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page's progress spinner from the start of each load until it finishes.
 */
final class Page152117ViewClient extends WebViewClient
{

	final Custompage152117 page;

	Page152117ViewClient(Custompage152117 page)
	{
		this.page = page;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		page.hideProgress();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		page.showProgress();
	}
}
