/*
 * Receives a broadcast and, only while the gallery is setting a wallpaper, shows a success toast
 * and tells the gallery.
 */
package com.mivorio.dev260217.app329396;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class WallpaperSetReceiver extends BroadcastReceiver
{
	final Gallery33655	gallery;

	WallpaperSetReceiver(Gallery33655 gal)
	{
		super();
		gallery= gal;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		// Broadcasts arriving when no wallpaper is being set are ignored.
		if(gallery.settingWallpaper)
		{
			Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
			gallery.onWallpaperSet();
		}
	}
}
