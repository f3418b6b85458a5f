/*
 * Turns each download that the page's web view starts into a view intent for the URL, and starts
 * that intent through the page it holds.
 */
package com.mivorio.dev260217.app329396;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands downloads over to an app that can view the URL.
 */
final class PageDownloadListener152224 implements DownloadListener {

	final Custompage152224 page;

	PageDownloadListener152224(Custompage152224 page) {
		this.page = page;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		// If no app can view the URL, the ActivityNotFoundException is caught, so the download is
		// dropped without any message and the page stays open.
		try {
			page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
		catch (ActivityNotFoundException ignored) {
		}
	}
}
