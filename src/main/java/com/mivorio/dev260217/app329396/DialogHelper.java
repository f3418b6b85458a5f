package com.mivorio.dev260217.app329396;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Builds dialog 0, the About dialog every page shows from its common menu.
 */
public final class DialogHelper {

	private DialogHelper() {
	}

	public static Dialog createDialog(Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.app_name);
		// Set here so the message view exists; prepareDialog replaces the text before each showing.
		builder.setMessage(R.string.page_about_text);
		builder.setPositiveButton(android.R.string.ok, null);
		return builder.create();
	}

	/** Adds the app's version name, read from the package, to the About text. */
	public static void prepareDialog(Dialog dialog) {
		Context context = dialog.getContext();
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException ignored) {
		}
		((AlertDialog) dialog).setMessage(context.getString(R.string.page_about_message,
				context.getString(R.string.page_about_text), versionName));
	}
}
