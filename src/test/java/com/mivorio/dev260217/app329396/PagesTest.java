/*
 * Robolectric checks of the custom web pages through a few of their classes: which asset page the
 * WebView loads, what saved state keeps, the refresh item and its progress spinner, back through
 * history, downloads, the menu items, and the ads over the lifecycle. start builds a page with an
 * optional navigation extra and an optional saved bundle, then idles the main looper. web, menu
 * and visit read or feed the WebView shadow and the options menu. Progress and page events are
 * driven by calling the chrome and view clients directly, and visit pushes history entries itself.
 */
package com.mivorio.dev260217.app329396;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** The sixteen custom pages (issue 3), through one page of each group. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest
{
	/**
	 * The extra holds a path relative to the page's own asset folder: "/second.html" on
	 * Custompage152124 loads ASSETS + "Custompage152124/second.html".
	 */
	private static final String EXTRA = "com.mivorio.dev260217.app329396.NAVIGATION_PAGE";
	private static final String ASSETS = "file:///android_asset/";

	private static <T extends Activity> ActivityController<T> start(Class<T> page, String navigationPage, Bundle saved)
	{
		Intent intent = new Intent();
		// A null navigation page leaves the extra out entirely, unlike the empty string that
		// extraThenSavedStateThenStartPage passes to show it is ignored.
		if (navigationPage != null)
			intent.putExtra(EXTRA, navigationPage);
		ActivityController<T> controller = Robolectric.buildActivity(page, intent);
		// setup(saved) restores from the bundle as after a restart; without one the page starts
		// fresh.
		if (saved == null)
			controller.setup();
		else
			controller.setup(saved);
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	private static ShadowWebView web(Activity page)
	{
		return shadowOf((WebView) page.findViewById(R.id.webView1));
	}

	/** Builds the options menu through the native call the window makes; ActionBarSherlock hands it to the page. */
	private static RoboMenu menu(Activity page)
	{
		RoboMenu menu = new RoboMenu(page);
		// onCreateOptionsMenu has to return true for the menu to be shown.
		assertTrue(page.onCreateOptionsMenu(menu));
		return menu;
	}

	/** Loads a page into the history, as the real WebView does once a load completes. */
	private static void visit(Activity page, String url)
	{
		((WebView) page.findViewById(R.id.webView1)).loadUrl(url);
		web(page).pushEntryToHistory(url);
	}

	private static void assertAsset(String url) throws Exception
	{
		assertTrue(url, url.startsWith(ASSETS));
		// Opening the asset and closing it at once proves the file exists; a missing file makes
		// open throw and fails the check.
		RuntimeEnvironment.getApplication().getAssets().open(url.substring(ASSETS.length())).close();
	}

	// Job 1: the start page, or the asset page the navigation extra names.
	@Test
	public void showsStartPageOrNavigationPage() throws Exception
	{
		Activity a = start(Custompage152006.class, null, null).get();
		// With no extra, index.html in the class's own asset folder is loaded.
		assertEquals(ASSETS + "Custompage152006/index.html", web(a).getLastLoadedUrl());
		assertAsset(web(a).getLastLoadedUrl());

		Activity c = start(Custompage152124.class, "/second.html", null).get();
		assertEquals(ASSETS + "Custompage152124/second.html", web(c).getLastLoadedUrl());
		assertAsset(web(c).getLastLoadedUrl());
	}

	// Job 1's rule: a non-empty extra wins over saved state, saved state over the start page.
	@Test
	public void extraThenSavedStateThenStartPage()
	{
		ActivityController<Custompage152150> first = start(Custompage152150.class, null, null);
		// Two entries, so the saved history's current page is other.html rather than the start
		// page.
		visit(first.get(), ASSETS + "Custompage152150/index.html");
		visit(first.get(), ASSETS + "Custompage152150/other.html");
		Bundle saved = new Bundle();
		first.saveInstanceState(saved);

		Activity restored = start(Custompage152150.class, null, saved).get();
		assertEquals(ASSETS + "Custompage152150/other.html", web(restored).getLastLoadedUrl());

		// Given the same saved bundle, a non-empty extra still decides the page.
		Activity navigated = start(Custompage152150.class, "/index.html", saved).get();
		assertEquals(ASSETS + "Custompage152150/index.html", web(navigated).getLastLoadedUrl());

		// An empty extra counts as none, so the start page loads.
		Activity empty = start(Custompage152065.class, "", null).get();
		assertEquals(ASSETS + "Custompage152065/index.html", web(empty).getLastLoadedUrl());
	}

	// Job 1's saved state holds the window's own state (views, action bar) beside the page history.
	@Test
	public void savedStateKeepsWindowState()
	{
		Class<?>[] pages = { Custompage152008.class, Custompage152022.class, Custompage152149.class, Custompage152150.class };
		for (Class<?> type : pages)
		{
			Bundle saved = new Bundle();
			start(type.asSubclass(Activity.class), null, null).saveInstanceState(saved);
			// The key is present only when the window saved its view hierarchy into the bundle.
			assertTrue(type.getSimpleName(), saved.containsKey("android:viewHierarchyState"));
		}
	}

	// Job 2: refresh, the progress spinner, back through history, downloads.
	@Test
	public void refreshProgressBackAndDownload()
	{
		Class<?>[] pages = { Custompage152006.class, Custompage152065.class, Custompage152124.class, Custompage152150.class };
		for (Class<?> type : pages)
		{
			Activity page = start(type.asSubclass(Activity.class), null, null).get();
			WebView webView = (WebView) page.findViewById(R.id.webView1);
			MenuItem refresh = menu(page).findItem(R.id.refresh);
			String name = type.getSimpleName();

			// clickMenuItem returns true once the page has handled the item, and the WebView
			// shadow records one reload.
			assertTrue(shadowOf(page).clickMenuItem(R.id.refresh));
			assertEquals(name, 1, web(page).getReloadInvocations());

			// Progress below 100 shows the spinner as the refresh item's action view and 100
			// removes it; page start and finish show and hide it the same way.
			web(page).getWebChromeClient().onProgressChanged(webView, 0);
			assertNotNull(name, refresh.getActionView());
			web(page).getWebChromeClient().onProgressChanged(webView, 50);
			assertNotNull(name, refresh.getActionView());
			web(page).getWebChromeClient().onProgressChanged(webView, 100);
			assertNull(name, refresh.getActionView());
			web(page).getWebViewClient().onPageStarted(webView, webView.getUrl(), (Bitmap) null);
			assertNotNull(name, refresh.getActionView());
			web(page).getWebViewClient().onPageFinished(webView, webView.getUrl());
			assertNull(name, refresh.getActionView());

			String file = ASSETS + "file.pdf";
			// The download is handed to a viewer through ACTION_VIEW on the file's URL.
			web(page).getDownloadListener().onDownloadStart(file, "agent", "", "application/pdf", 10L);
			Intent viewer = shadowOf(page).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, viewer.getAction());
			assertEquals(file, viewer.getDataString());
			// With no viewer installed the download is dropped.
			shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
			web(page).getDownloadListener().onDownloadStart(file, "agent", "", "application/pdf", 10L);
			shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

			visit(page, ASSETS + "one.html");
			visit(page, ASSETS + "two.html");
			// Back from two.html returns to one.html and keeps the page open; the next back
			// finishes it.
			pressBack(page);
			assertEquals(name, ASSETS + "one.html", webView.getUrl());
			assertFalse(name, page.isFinishing());
			pressBack(page);
			assertTrue(name, page.isFinishing());
		}
	}

	private static void pressBack(Activity page)
	{
		// Both down and up are sent so the page sees a whole key press whichever event it acts on;
		// idling runs anything posted.
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Job 3: the common menu's About item opens dialog 0.
	@Test
	public void aboutOpensDialog()
	{
		Activity page = start(Custompage152124.class, null, null).get();
		assertNotNull(menu(page).findItem(R.id.about));
		assertTrue(shadowOf(page).clickMenuItem(R.id.about));
		// About opens an alert titled with the app name, whose message starts with page_about_text
		// and ends with the version line.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(page.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
		String message = shadowOf(dialog).getMessage().toString();
		assertTrue(message, message.startsWith(page.getString(R.string.page_about_text)));
		assertTrue(message, message.endsWith("Version 1.0"));
		assertNotNull(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
	}

	// Job 3's rule: home closes the page, an unknown item is left to the caller.
	@Test
	public void menuItemRules()
	{
		Activity page = start(Custompage152006.class, null, null).get();
		// An id no item has is left unhandled, so the call returns false and the page keeps
		// running.
		assertFalse(shadowOf(page).clickMenuItem(12345));
		assertFalse(page.isFinishing());
		assertTrue(shadowOf(page).clickMenuItem(android.R.id.home));
		assertTrue(page.isFinishing());
	}

	// Job 4: the lifecycle reaches the banner, the interstitial and analytics, start to end.
	@Test
	public void lifecycleReachesAdsAndAnalytics()
	{
		ActivityController<Custompage152006> controller = start(Custompage152006.class, null, null);
		Custompage152006 page = controller.get();
		LinearLayout content = (LinearLayout) page.findViewById(R.id.contentLayout);
		// Two children: the page content and, last, the banner AdView.
		assertEquals(2, content.getChildCount());
		assertTrue(content.getChildAt(1) instanceof AdView);

		AdMobInterstitialNetwork interstitial = (AdMobInterstitialNetwork) InterstitialAdSelector.pickInterstitialNetwork();
		// A ready ad and a count of 0 make the next back press show the interstitial, seen below
		// as the ad no longer ready and an expiry written.
		interstitial.interstitialAd.setReadyForTest(true);
		page.getSharedPreferences("com.mivorio.dev260217.app329396.interstitial", Context.MODE_PRIVATE).edit()
				.clear().putInt("interstitialAdEventCount", 0).commit();
		pressBack(page);
		assertFalse(interstitial.interstitialAd.isReady());
		assertTrue(page.getSharedPreferences("com.mivorio.dev260217.app329396.interstitial", Context.MODE_PRIVATE)
				.contains("interstitialAdExpiration"));

		// The rest of the lifecycle runs through destroy, so the ad teardown paths must not throw.
		controller.pause().stop().destroy();
	}
}
