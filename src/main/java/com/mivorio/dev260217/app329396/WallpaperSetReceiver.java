package com.mivorio.dev260217.app329396;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Reacts only while the gallery is flagged as setting the wallpaper; other broadcasts are ignored.
 */
final class WallpaperSetReceiver extends BroadcastReceiver
{
	final Gallery33655	gallery;

	private WallpaperSetReceiver(Gallery33655 gal)
	{
		super();
		gallery= gal;
	}

	/**
	 * The byte argument is ignored and only selects this package-visible constructor.
	 */
	WallpaperSetReceiver(Gallery33655 gal, byte unused)
	{
		this(gal);
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		if(gallery.settingWallpaper)
		{
			final Toast ts= Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG);
			ts.show();
			gallery.onWallpaperSet();
		}
	}
}
