/*
 * Shows a web page inside an activity with a support action bar. onCreate sets up a WebView and
 * picks its first page from one of three sources: an intent extra naming a bundled asset, saved
 * state, or a string resource. The lifecycle callbacks forward to shared helper classes and pause
 * or resume the WebView and cookie syncing along with the activity. The refresh menu item both
 * reloads the page and hosts a progress view, which showProgress and hideProgress can only swap
 * after onCreateOptionsMenu has stored that item. Back presses step through the page history
 * before leaving the activity.
 */
package com.mivorio.dev260217.app329396;

import android.annotation.SuppressLint;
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
import java.lang.reflect.Method;

public class Custompage152224 extends SherlockActivity {
	
	/**
	 * Holds -1 until onCreate resolves a color; onStart then reapplies the stored value on every
	 * start.
	 */
	int actionBarColor = -1;
	private int themeColor = -1;
	WebView webView;
	boolean enabled = true;
	/**
	 * When true as the menu is built, onCreateOptionsMenu shows the progress view at once, since
	 * showProgress does nothing while refreshItem is still null.
	 */
	boolean progressPending = false;

  	
  	/**
  	 * Read only in onCreate, where a true value also turns on WebView geolocation.
  	 */
  	boolean geolocationEnabled = false;
  	/**
  	 * Drives the four zoom and viewport settings in onCreate together, so they are either all on
  	 * or all off.
  	 */
  	private boolean zoomEnabled = true;
	/**
	 * Stays null until onCreateOptionsMenu runs, which makes the progress methods no-ops before
	 * then.
	 */
	private MenuItem refreshItem;
  	
    @SuppressLint({ "SetJavaScriptEnabled"})
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById below can find the WebView and the content
		// layout.
		setContentView(R.layout.custompage152224);
		
		Analytics.init(this);
		
	
		if (actionBarColor == -1) {
			this.actionBarColor = ActionBarHelper.resolveColor(this);
		}		
		ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null) {
			ActionBarHelper.setUp(supportActionBar, false);
			ActionBarHelper.applyColor(supportActionBar, actionBarColor);
		}
		
		// Creating the sync manager here is required before onPause and onResume call
		// CookieSyncManager.getInstance, which fails if no instance exists.
		CookieSyncManager.createInstance(this);
		
		webView = (WebView) findViewById(R.id.webView1);
			
		webView.setWebChromeClient(new PageChromeClient152224(this));
		
		if (geolocationEnabled) {
		    webView.getSettings().setGeolocationEnabled(true);
		}
		
    	webView.setWebViewClient(new PageWebViewClient152224(this));    	    	
    	webView.getSettings().setJavaScriptEnabled(true);
    	webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    	webView.getSettings().setLightTouchEnabled(true);
    	webView.getSettings().setDatabaseEnabled(true);
    	// Builds a per-app path such as /data/data/<package>/databases/ for the WebView's web
    	// databases.
    	webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // setPluginState exists only from API 8, the first level above ECLAIR_MR1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
        	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        
        webView.setDownloadListener(new PageDownloadListener152224(this));
        
        String navigationPage = "";
		Intent intent = this.getIntent();
		if (intent != null) {
			// getStringExtra gives null when the extra is absent, and the null check below handles
			// that.
			navigationPage = intent.getStringExtra("com.mivorio.dev260217.app329396.NAVIGATION_PAGE");
		}
		
		if (navigationPage != null && !navigationPage.equals("")) {
			navigationPage = "file:///android_asset/Custompage152224" + navigationPage;
			webView.loadUrl(navigationPage);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			// Only a fresh start with no page extra falls back to the URL in the string resource.
			webView.loadUrl(getString(R.string.Custompage152224_webview_content));
		}
        
	      LinearLayout contentLayout = (LinearLayout)findViewById(R.id.contentLayout);
	      LifecycleHelper.setUpLayout(this, contentLayout, LayoutMode.NONE);
	      
        SessionHelper.start(this);
	}
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the WebView history that onCreate restores when the activity is recreated without
        // a page extra.
        webView.saveState(outState);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        LifecycleHelper.onStart(this);
        ActionBarHelper.applyColor(getSupportActionBar(), actionBarColor);
  		   		
        
    	Analytics.trackActivityStart(this, "Custom Page");
        
    }
    
    
    
    @Override
    protected void onStop() {
        super.onStop();
        
        LifecycleHelper.stop(); 
        Analytics.trackActivityStop(this);
        
    }
	
	
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        ActionBarHelper.inflateMenu(inflater, menu);
        refreshItem = menu.findItem(R.id.refresh);
        if (progressPending) {
        	showProgress();
        }
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
	protected Dialog onCreateDialog( int id) {		
		Dialog dialog;
		switch (id) {
		// Id 0 is built by DialogHelper; any other id takes the superclass default.
		case 0:
			dialog = DialogHelper.createDialog(this);
			break;
        default:
			dialog = super.onCreateDialog( id);       
        }
        return dialog;
	}
    
    @Override
	protected void onPrepareDialog( int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	    
        switch (id) {
		case 0:
			// Only dialog 0 gets extra preparation each time it is shown.
			DialogHelper.prepareDialog(dialog);
			break;         
        }
	}

    // Calls a no-argument WebView method by reflection, ignoring it where the platform lacks it
    private void callWebViewMethod(String methodName) {
    	if (webView != null) {
    		try {
    			// getMethod finds public methods only. A missing method, or an exception thrown
    			// inside the call and wrapped in InvocationTargetException, is dropped so the
    			// lifecycle callback continues.
    			Method method = WebView.class.getMethod(methodName);
    			method.invoke(webView);
    		} catch (NoSuchMethodException e1) {
    		} catch (IllegalAccessException e2) {
    		} catch (InvocationTargetException e3) {
    		}
    	}
    }
    
    @Override
	protected void onPause() {

        
    
		LifecycleHelper.pause();
		LifecycleHelper.onPause(this);
		super.onPause();
		
		// Pauses the WebView after the helpers and super have run, then stops cookie syncing.
		callWebViewMethod("onPause");
		
		CookieSyncManager.getInstance().stopSync(); 
	}
	
	@Override
	protected void onDestroy() {

		LifecycleHelper.onDestroy(this);
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Resumes the WebView and cookie syncing before the helper's resume hook runs.
		callWebViewMethod("onResume");
		
	    CookieSyncManager.getInstance().startSync();
		
		LifecycleHelper.onResume(this);
		
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back consumes the key while the WebView has history to return to; otherwise default
        // handling runs and leads to onBackPressed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null) {
				webView.reload();
			}
			// Reports the item as handled even when there is no WebView to reload.
			return true;
        default:
        	// Any other item goes to the helper first and reaches the superclass only if the
        	// helper returns false; the result is true if either handled it.
        	if (ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item)) {
        		return true;
        	} else {
        		return false;
        	}
        }
	}
	
    
    @Override
    public void onBackPressed() {
        
	    LifecycleHelper.onBackPressed(this);
     
        super.onBackPressed();
    }


	
	
    /**
     * Swaps the refresh item's view for an indeterminate progress layout; before the menu exists
     * this does nothing.
     */
    protected final void showProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	
	/**
	 * Clearing the action view brings back the refresh item's normal look.
	 */
	protected final void hideProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}
}
