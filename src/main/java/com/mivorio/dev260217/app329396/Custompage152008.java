/*
 * Shows one page in a WebView inside an action-bar activity. onCreate colours the action bar,
 * wires the chrome, page and download clients, and turns on JavaScript, storage, plugins and zoom.
 * It then picks the content: a non-empty NAVIGATION_PAGE extra names an asset under the
 * Custompage152008 prefix, otherwise a saved bundle restores the previous page, and otherwise a
 * fresh start loads the URL in a string resource. The lifecycle callbacks forward to
 * LifecycleHelper, Analytics and SessionHelper, and they also pause and resume the WebView and
 * cookie syncing. Back steps through WebView history first, and the menu's refresh item reloads
 * the page or shows an indeterminate progress view.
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

public class Custompage152008 extends SherlockActivity {

	/**
	 * -1 means no colour has been chosen yet, so onCreate asks ActionBarHelper. Opaque white is
	 * also -1 as an ARGB int.
	 */
	int actionBarColor = -1;
	private int savedColor = -1;
	
	boolean titleVisible = true;
	boolean progressVisible = false;
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;

	WebView webView;
	private MenuItem refreshItem;
	
	/**
	 * Calls a public no-argument WebView method by name through reflection, so a WebView class
	 * without that method is tolerated. A missing method, an access failure or an exception thrown
	 * inside the method are all swallowed, and a null webView makes the call a no-op.
	 */
	private void invokeWebViewMethod(String name)
	{
		if (webView == null)
			return;
		try
		{
			WebView.class.getMethod(name).invoke(webView);
		}
		//nothing to do if method isn't there
		catch (NoSuchMethodException e)
		{
		}
		catch (IllegalAccessException e) 
		{
		}
		catch (InvocationTargetException e)
		{
		}
	}

	/**
	 * refreshItem is only set in onCreateOptionsMenu, so before the menu exists this does nothing.
	 * onCreateOptionsMenu applies the progress view again when progressVisible is true.
	 */
	protected final void showProgress()
	{
		if (refreshItem != null)
		{
	 		// Set the refresh action to the ProgressBar layout 
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	
	protected final void hideProgress()
	{
		if (refreshItem != null)
		{
			// removing the actionView from the refreshItem will return back to the original action bar composition.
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.custompage152008);

		Analytics.init(this);
		
		// Only a value still at -1 is resolved, so a colour assigned before onCreate runs is kept
		// and later reused by onStart.
		if (actionBarColor == -1)
			actionBarColor = ActionBarHelper.resolveColor(this);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			ActionBarHelper.setUp(actionBar, false);
			ActionBarHelper.applyColor(actionBar, actionBarColor);
		}
		
		// The CookieSyncManager singleton must exist before onResume and onPause call getInstance
		// to start and stop syncing.
		CookieSyncManager.createInstance(this);
		
		webView = (WebView) findViewById(R.id.webView1);

		webView.setWebChromeClient(new Custompage152008ChromeClient(this));
		if (geolocationEnabled)
		{
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new Custompage152008WebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true); 
		// For a package named com.example.app this gives /data/data/com.example.app/databases/,
		// the app's private database folder.
		String databasePath = "/data/data/" + getPackageName() + "/databases/";
		
		webView.getSettings().setDatabasePath(databasePath);
		webView.getSettings().setDomStorageEnabled(true);
		
		//plugin state is only available on API 8 and over
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
		{
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		
		//enable zoom on pages by default
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		// zoomEnabled drives all four zoom and viewport settings together, so setting it false
		// turns off the controls, pinch zoom, overview loading and the wide viewport at once.
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		//support download functionality
		webView.setDownloadListener(new Custompage152008DownloadListener(Custompage152008.this));

		String page = "";
		Intent intent = getIntent();
		if (intent != null)
        {
			page = intent.getStringExtra("com.mivorio.dev260217.app329396.NAVIGATION_PAGE");
        }
		
		if ((page != null) && (!page.equals("")))
		{
			String fullUrl = "file:///android_asset/Custompage152008" + page;
			webView.loadUrl(fullUrl);
		}
		else
		{
			// Restores the history that onSaveInstanceState wrote into the bundle; only a first
			// start with no page extra loads the default URL.
			if (savedInstanceState != null)
		    {
		        //load the saved webpage (e.g. device orientation change)
		        webView.restoreState(savedInstanceState);
		    }
		    else
		    {
				webView.loadUrl(getString(R.string.Custompage152008_webview_content));
		    }
		}

		LifecycleHelper.setUpLayout(this, (LinearLayout) findViewById(R.id.contentLayout), LayoutMode.NONE);
		
		SessionHelper.start(this);

	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog;
		// Dialog id 0 is built by DialogHelper and refreshed in onPrepareDialog; other ids fall
		// back to the default, which returns null for ids it does not know.
		switch(id) {
		case 0:
			dialog = DialogHelper.createDialog(this);
			break; 
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
    	
    	ActionBarHelper.inflateMenu(inflater, menu);

    	refreshItem = menu.findItem(R.id.refresh);
		
		if (progressVisible)
		{
			showProgress();
		}
		
		//finish processing this menu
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
		boolean result;
		// Back first steps through the WebView's own history and consumes the key; only when no
		// history is left does the key reach the default activity handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack())
		{
			webView.goBack();
			result = true;
		}
		else
		{
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem mi) {
		boolean result = true;
		// Refresh is handled here. Other items go to ActionBarHelper first, and to super only if
		// it declines them.
		switch (mi.getItemId()) {

		case R.id.refresh:
			if (webView != null) {
				webView.reload();
			}
			break;

		default:
			boolean handled = ActionBarHelper.handleMenuItem(this, mi);
			if (!handled)
			{
				result = super.onOptionsItemSelected(mi);
			}
			break;
		}
		return result;
	}
	
	@Override
	protected void onPause()
	{
		// LifecycleHelper is told before super.onPause, and the WebView and cookie sync stop after
		// it, the reverse of the order onResume uses.
		LifecycleHelper.pause();
		LifecycleHelper.onPause(this);
		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		
		switch(id) {
		case 0:
			DialogHelper.prepareDialog(dialog);
			break;
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		LifecycleHelper.onResume(this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
    {
		super.onSaveInstanceState(outState);
		// Writes the WebView's back/forward list into the bundle that onCreate later passes to
		// restoreState.
		webView.saveState(outState);
    }
	
	@Override
	protected void onStart() {
		super.onStart();
		LifecycleHelper.onStart(this);

		ActionBarHelper.applyColor(this.getSupportActionBar(), this.actionBarColor);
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
