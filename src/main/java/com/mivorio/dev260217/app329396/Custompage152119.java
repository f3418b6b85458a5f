/*
 * Shows one page in a WebView inside an ActionBarSherlock activity. onCreate colors the action
 * bar, sets up the WebView's clients and settings, and then decides what the WebView first loads.
 * The lifecycle callbacks hand each stage to LifecycleHelper, ActionBarHelper, Analytics and
 * SessionHelper, and they pause or resume both the WebView and cookie syncing. onCreateOptionsMenu
 * keeps the refresh item. The refresh action reloads the WebView, and showProgress and
 * hideProgress swap that item for an indeterminate progress view.
 */
package com.mivorio.dev260217.app329396;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

public class Custompage152119 extends SherlockActivity
{
	/**
	 * Assigned in onCreate; onKeyDown and onSaveInstanceState use it directly, so they depend on
	 * onCreate having run first.
	 */
	WebView webView;
	/**
	 * Stays null until onCreateOptionsMenu finds the refresh item, and until then showProgress and
	 * hideProgress do nothing.
	 */
	private MenuItem refreshItem;

	/**
	 * -1 means not yet resolved; onCreate fills it from ActionBarHelper.resolveColor, and onStart
	 * applies it again on each start.
	 */
	int actionBarColor = -1;
	private int savedColor = -1;
	boolean autoReload = true;
	/**
	 * Read when the menu is built, so a progress state requested before the refresh item existed
	 * still appears.
	 */
	boolean progressVisible = false;
	boolean geolocationEnabled = false;

	private boolean zoomEnabled = true;

	/** Calls a no-argument WebView method by name, ignoring any failure. */
	private void invokeWebViewMethod(String methodName)
	{
		// Known methods called here: onPause(), onResume()

		if (webView != null)
		{
			try
			{
				// getMethod resolves only public methods. A WebView without the named no-argument
				// method throws NoSuchMethodException, which the catch below absorbs, so the call
				// does nothing.
				WebView.class.getMethod(methodName).invoke(webView);
			}
			catch (InvocationTargetException it) { /* ignore */ }
			catch (IllegalAccessException ia) { /* ignore */ }
			catch (NoSuchMethodException nm) { /* ignore */ }
		}
	}

	/** Replaces the refresh item with an indeterminate progress view. */
	protected final void showProgress()
	{
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	/** Just the reverse of {@link #showProgress()}. */
	protected final void hideProgress()
	{
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}

	@Override
	public void onBackPressed()
	{
		LifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage152119);
		Analytics.init(this);
		// The field starts at -1, so the color is resolved here unless other code in the package
		// set it before onCreate.
		if(actionBarColor == -1) {
			actionBarColor = ActionBarHelper.resolveColor(this);
		}

		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			ActionBarHelper.setUp(actionBar, false);
			ActionBarHelper.applyColor(actionBar, actionBarColor);
		}

		// Creates the instance that onPause and onResume later fetch with getInstance, so it must
		// exist before either of them runs.
		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new Page152119ChromeClient(this));
		if(geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new Page152119ViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// For package "com.mivorio.dev260217.app329396" this gives
		// "/data/data/com.mivorio.dev260217.app329396/databases/".
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
		{
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// With zoomEnabled true, all four settings are on: zoom controls, zoom support, a wide
		// viewport, and pages first shown zoomed out to fit.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new Page152119DownloadListener(this));
		// getStringExtra returns null when the extra is absent, so location ends up null or a
		// string; the test below treats null and "" alike.
		String location = "";
		Intent intent = this.getIntent();
		if (intent != null) {
			location = intent.getStringExtra("com.mivorio.dev260217.app329396.NAVIGATION_PAGE");
		}

		// A navigation page wins over saved state, which wins over the configured content
		String url;
		if (location != null && !location.equals("")) {
			url = "file:///android_asset/Custompage152119" + location;
			webView.loadUrl(url);
		} else {
			if (savedInstanceState != null) {
				// Restores the WebView from what onSaveInstanceState wrote; this is reached only
				// when no navigation page was passed.
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(getString(R.string.Custompage152119_webview_content));
			}
		}
	
		final LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		LifecycleHelper.setUpLayout(this, contentLayout, LayoutMode.NONE);

		SessionHelper.start(this);
}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog = null;
		switch (id)
		{
			// Id 0 is the only dialog built here; onPrepareDialog updates it through DialogHelper
			// each time it is shown.
			case 0:
				dialog = DialogHelper.createDialog(this);
				break;

			default:
				dialog = super.onCreateDialog(id);
				break;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		final MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.inflateMenu(inflater, menu);
		
		// findItem gives null if the inflated menus lack R.id.refresh, which leaves the progress
		// methods inert.
		refreshItem = menu.findItem(R.id.refresh);
		if (progressVisible) {
			showProgress();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy()
	{
		LifecycleHelper.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back steps through the WebView history first; the key reaches the superclass only when
		// no history is left.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
		{
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Stays true for refresh, so the event counts as handled even when webView is null.
		boolean retVal = true;
		switch (item.getItemId())
		{
			case R.id.refresh:
				if (webView != null) {
					webView.reload();
				}
				break;

			default:
				// Hand over to ActionBarHelper first and, if not handled, to the superclass
				retVal = ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
				break;
		}
		return retVal;
	}

	@Override
	protected void onPause()
	{
		// The helpers are told before super.onPause, and the WebView pause and cookie-sync stop
		// come after it.
		LifecycleHelper.pause();
		LifecycleHelper.onPause(this);
		
		super.onPause();
		
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		super.onPrepareDialog(id, dialog);
		if (id == 0)
		{
			DialogHelper.prepareDialog(dialog);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		
		// Runs in the reverse order of onPause: the WebView and cookie sync resume before
		// LifecycleHelper.onResume.
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		LifecycleHelper.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Adds the WebView history to the Bundle that onCreate receives when the activity is
		// re-created.
		webView.saveState(outState);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		LifecycleHelper.onStart(this);
		ActionBarHelper.applyColor(getSupportActionBar(), actionBarColor);
		Analytics.trackActivityStart(this, "Custom Page");
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		LifecycleHelper.stop();
		Analytics.trackActivityStop(this);
	}
}
