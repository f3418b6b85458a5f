package com.mivorio.dev260217.app329396;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * The action bar parts every page shares: its colour, the home-as-up flag and the common menu
 * with its "About" item.
 */
public final class ActionBarHelper {

	private ActionBarHelper() {
	}

	public static int resolveColor(Activity activity) {
		return activity.getResources().getColor(R.color.action_bar_color);
	}

	public static void setUp(ActionBar actionBar, boolean homeAsUp) {
		actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
	}

	public static void applyColor(ActionBar actionBar, int color) {
		actionBar.setBackgroundDrawable(new ColorDrawable(color));
	}

	public static void inflateMenu(MenuInflater inflater, Menu menu) {
		inflater.inflate(R.menu.common_menu, menu);
	}

	/**
	 * "About" shows dialog 0, which each page builds through DialogHelper; home closes the page.
	 * Returns false for any other item, so the caller can pass it on.
	 */
	public static boolean handleMenuItem(Activity activity, MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
		case R.id.about:
			activity.showDialog(0);
			break;
		case android.R.id.home:
			activity.finish();
			break;
		default:
			handled = false;
			break;
		}
		return handled;
	}
}
