package com.mivorio.dev260217.app329396;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's progress spinner when a load reports 0% and hides it at 100%.
 */
final class PageChromeClient152529 extends WebChromeClient {

	final Custompage152529 page;

	PageChromeClient152529(Custompage152529 page) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		// Only the end points matter: 100 hides the spinner, 0 shows it, and values in between
		// leave it unchanged.
		if (progress == 100) {
			page.hideProgress();
		}
		else if (progress == 0) {
			page.showProgress();
		}
	}
}
