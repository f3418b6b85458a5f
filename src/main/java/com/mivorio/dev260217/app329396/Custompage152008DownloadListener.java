/*
 * Turns each download that the page's web view starts into a view intent for its URL, and drops
 * the download without notice if no app accepts that intent.
 */
package com.mivorio.dev260217.app329396;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands downloads over to an app that can view the URL.
 */
final class Custompage152008DownloadListener implements DownloadListener
{

	final Custompage152008 page;

	Custompage152008DownloadListener(Custompage152008 page)
	{
		this.page = page;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
	{
		try
		{
			// Only the URL is passed on, while the MIME type and size are dropped.
			page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
		catch (ActivityNotFoundException ignored)
		{
		}
	}
}
