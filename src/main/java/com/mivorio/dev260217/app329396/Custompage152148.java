/*
 * Shows one page in a WebView inside an action-bar activity. On creation it picks the page in a
 * fixed order: an asset page named by an intent extra, then WebView state from a saved bundle,
 * then a URL from a string resource. The refresh menu item also serves as a load indicator: the
 * page client and the chrome client both swap its action view between a progress layout and
 * nothing, but only after onCreateOptionsMenu has stored the item. The lifecycle callbacks pause
 * and resume the WebView and cookie syncing along with the activity, and the back key walks the
 * WebView history before it reaches the activity.
 */
package com.mivorio.dev260217.app329396;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Displays a custom page in a WebView.
 */
public class Custompage152148 extends SherlockActivity {
	/**
	 * Assigned in onCreate; onKeyDown and onSaveInstanceState use it without a null check, so both
	 * rely on onCreate having found the view.
	 */
	WebView webView;
	/**
	 * Colour given to the action bar in onCreate and again in each onStart; -1 marks it as not yet
	 * chosen.
	 */
	int actionBarColor = -1;
	private int savedColor = -1;
	boolean autoLoadEnabled = true;
	boolean showProgressOnMenu = false;
	/**
	 * Read only once, in onCreate, so changing it afterwards does not affect the WebView that is
	 * already set up.
	 */
	boolean geolocationEnabled = false;
	/**
	 * One switch for four settings: built-in zoom controls, zoom support, overview mode and wide
	 * viewport all take this value in onCreate.
	 */
	private boolean zoomEnabled = true;
	/**
	 * Null until onCreateOptionsMenu runs; the show and hide helpers check for that, so page
	 * events that arrive before the menu exists change nothing.
	 */
	private MenuItem refreshItem;
	
	/**
	 * Looks up a public no-argument WebView method by name and calls it through reflection, so no
	 * direct reference to it is compiled in. A missing method, an access error or an exception
	 * thrown inside the method is swallowed, and the call then does nothing.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			}
			catch (NoSuchMethodException ignored) {
			}
			catch (InvocationTargetException ignored) {
			}
			catch (IllegalAccessException ignored) {
			}
		}
	}
	
	/**
	 * Called on page start, on progress 0 and at menu creation when showProgressOnMenu is set.
	 */
	protected final void showRefreshProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	
	/**
	 * Clearing the action view takes the progress layout off the refresh item.
	 */
	protected final void hideRefreshProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}
	
	@Override
	public void onBackPressed() {
		// The helper is told before the superclass handles the press, which may finish the
		// activity.
		LifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage152148);
		
		Analytics.init(this);

		// -1 means no colour has been chosen yet, and only then is the colour read from the helper.
		if (actionBarColor == -1) {
			actionBarColor = ActionBarHelper.resolveColor(this);
		}
		
		// The action bar may be absent, so setup and colour are applied only when one exists.
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setUp(actionBar, false);
			ActionBarHelper.applyColor(actionBar, actionBarColor);
		}
		
		// Must run before onResume and onPause call CookieSyncManager.getInstance().
		CookieSyncManager.createInstance(this);
		
		webView = (WebView)findViewById(R.id.webView1);
		
		webView.setWebChromeClient(new WebChromeClientImpl());
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new WebViewClientImpl());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Database storage goes under the app's private data directory, with the path built from
		// the package name.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// Plugin state is set only on versions newer than ECLAIR_MR1.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new WebViewDownloadListener());

		// Starts empty so a missing intent falls through. getStringExtra returns null when the
		// extra is absent, and the test below covers that case too.
		String page = "";
		Intent intent = getIntent();
		if (intent != null) {
			page = intent.getStringExtra("com.mivorio.dev260217.app329396.NAVIGATION_PAGE");
		}
		if (page != null && !page.equals("")) {
			String url = "file:///android_asset/Custompage152148" + page;
			webView.loadUrl(url);
		}
		else if (savedInstanceState != null) {
			// Restores the WebView history that onSaveInstanceState wrote into the bundle.
			webView.restoreState(savedInstanceState);
		}
		else {
			webView.loadUrl(getString(R.string.Custompage152148_webview_content));
		}
		
		LifecycleHelper.setUpLayout(this,
			(LinearLayout)findViewById(R.id.contentLayout), LayoutMode.NONE);

        SessionHelper.start(this);
	}
	
    @Override
	protected Dialog onCreateDialog(final int id) {
        Dialog dialog;
        // Only dialog id 0 is built here; onPrepareDialog handles the same id, and other ids go to
        // the superclass.
        switch (id) {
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
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.inflateMenu(inflater, menu);
		// Kept for the page callbacks; if the menu has no item with this id, findItem gives null
		// and the progress helpers do nothing.
		refreshItem = menu.findItem(R.id.refresh);
		if (showProgressOnMenu) {
			showRefreshProgress();
		}
		return super.onCreateOptionsMenu(menu);
	}

	
	@Override
	protected void onDestroy() {
		LifecycleHelper.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Back steps through the WebView history and consumes the key; the superclass sees it only
		// when there is no page to go back to.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			ret = true;
		}
		else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
        	// Reported as handled even when there is no WebView; a reload fires onPageStarted,
        	// which shows the progress view.
        	case R.id.refresh:
        		if (webView != null) {
        			webView.reload();
        		}
        		handled = true;
        		break;
        	default:
        		// Other items go to the helper first and reach the superclass only if the helper
        		// does not handle them.
        		handled = ActionBarHelper.handleMenuItem(this, item);
        		if (!handled) {
       				handled = super.onOptionsItemSelected(item);
        		}
        		break;
        }
        return handled;
    }
	
	@Override
	protected void onPause() {
		// The helpers are told before the superclass pause, and the WebView pause and the stop of
		// cookie syncing come after it.
		LifecycleHelper.pause();
		LifecycleHelper.onPause(this);

        super.onPause();
		
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}
	
	@Override
	protected void onPrepareDialog(final int id, final Dialog dialog) {
    	super.onPrepareDialog(id, dialog);
    	switch (id) {
	        case 0:
	        	DialogHelper.prepareDialog(dialog);
	        	break;
    	}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Mirrors onPause in reverse: the WebView and cookie sync resume first, then the helper is
		// told.
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		
		LifecycleHelper.onResume(this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This bundle is the one that onCreate restores when no page extra is given.
		webView.saveState(outState);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		LifecycleHelper.onStart(this);

		// Applies the colour again each time the activity becomes visible, using the value chosen
		// in onCreate.
		ActionBarHelper.applyColor(getSupportActionBar(), actionBarColor);
		
		Analytics.trackActivityStart(this, "Custom Page");
	}

	
	@Override
	protected void onStop() {
		super.onStop();

        LifecycleHelper.stop();
		
        Analytics.trackActivityStop(this);
	}
	
	/**
	 * Page start shows the progress view on the refresh item, and page finish removes it.
	 */
	private class WebViewClientImpl extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			hideRefreshProgress();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			showRefreshProgress();
		}
	}

	/**
	 * Progress 0 and 100 echo the page start and finish events, and values in between change
	 * nothing. A single load may toggle the same view from both clients; each call only sets or
	 * clears it, so a repeat leaves the same state.
	 */
	private class WebChromeClientImpl extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int progress) {
			if (progress == 100) {			
				hideRefreshProgress();			
			}
			else if (progress == 0) {
				showRefreshProgress();
			}
		}
	}

	/** Hands downloads over to an app that can view the URL. */
	class WebViewDownloadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			// The URL is handed to an ACTION_VIEW intent; if no app can handle it, the exception
			// is caught and nothing happens. The user agent, disposition, MIME type and length are
			// not used.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
			catch (ActivityNotFoundException ignored) {
			}
		}
	}
}
