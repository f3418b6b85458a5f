package com.mivorio.dev260217.app329396;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Photos from assets, one page each, with title and caption panels that a tap hides or shows.
 * The shown photo can be set as wallpaper or shared.
 */
public class Gallery33655 extends SherlockFragmentActivity implements ShareReadiness
{
	private static final String	ASSET_FOLDER= "Gallery33655/gallery_329396_260217_33655/";
	private static final String	STATE_VISIBLE= "visible";

	/**
	 * Whether the title and caption panels are shown.
	 */
	boolean						visible= true;
	int							viewerOption;
	/**
	 * True from a wallpaper request until its wallpaper-changed broadcast, so only that broadcast
	 * is reported.
	 */
	boolean						settingWallpaper;
	PhotoViewPager				pager;
	private GalleryPagerAdapter	adapter;
	private WallpaperSetReceiver	wallpaperReceiver;
	private ShareActionProvider	shareProvider;
	/**
	 * The copy of the shown photo that the share intent points to.
	 */
	private File				shareFile;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(savedInstanceState != null) visible= savedInstanceState.getBoolean(STATE_VISIBLE, true);
		viewerOption= getResources().getInteger(R.integer.Gallery33655_viewer_option);

		setContentView(R.layout.gallery);
		pager= (PhotoViewPager)findViewById(R.id.pager);
		adapter= new GalleryPagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				updateShareIntent();
			}
		});

		wallpaperReceiver= new WallpaperSetReceiver(this);
		registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
	}

	@Override
	protected void onDestroy()
	{
		unregisterReceiver(wallpaperReceiver);
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putBoolean(STATE_VISIBLE, visible);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getSupportMenuInflater().inflate(R.menu.gallery_menu, menu);
		shareProvider= new ShareActionProvider(this, "Gallery33655");
		shareProvider.shareReadiness= this;
		menu.findItem(R.id.share).setActionProvider(shareProvider);
		updateShareIntent();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result= true;
		if(item.getItemId() == R.id.set_wallpaper) setWallpaper();
		else result= super.onOptionsItemSelected(item);
		return result;
	}

	@Override
	public boolean isReady()
	{
		return (shareFile != null && shareFile.exists());
	}

	/**
	 * Runs when the wallpaper-changed broadcast for this gallery's request arrives.
	 */
	void onWallpaperSet()
	{
		settingWallpaper= false;
	}

	/**
	 * Called by a page when its photo is tapped: shows or hides the panels of the live pages. Every
	 * position is asked, since a page may stay live past its neighbours while the pager scrolls.
	 */
	void togglePanels()
	{
		visible= !visible;
		for(int position= 0; position < adapter.getCount(); position++)
		{
			final PhotoViewerFragment page= (PhotoViewerFragment)adapter.getCachedFragment(position);
			if(page != null)
			{
				if(visible) page.slidePanelIn();
				else page.slidePanelOut();
			}
		}
	}

	private String getShownFileName()
	{
		return getResources().getStringArray(R.array.Gallery33655_photo_files)[pager.getCurrentItem()];
	}

	private void setWallpaper()
	{
		// Set before the request, since the broadcast may arrive before setBitmap returns.
		settingWallpaper= true;
		try
		{
			final InputStream in= getAssets().open(ASSET_FOLDER + getShownFileName());
			try
			{
				final Bitmap bitmap= BitmapFactory.decodeStream(in);
				WallpaperManager.getInstance(this).setBitmap(bitmap);
			}
			finally
			{
				in.close();
			}
		}
		catch(IOException exc)
		{
			// No wallpaper was set, so no broadcast of ours will come.
			settingWallpaper= false;
		}
	}

	/**
	 * Copies the shown photo to the cache folder and hands its share intent to the share provider.
	 * External storage comes first, so that other apps can read the copy.
	 */
	private void updateShareIntent()
	{
		if(shareProvider == null) return;
		File dir= getExternalCacheDir();
		if(dir == null) dir= getCacheDir();
		final String fileName= getShownFileName();
		shareFile= new File(dir, fileName);
		try
		{
			final InputStream in= getAssets().open(ASSET_FOLDER + fileName);
			try
			{
				final OutputStream out= new FileOutputStream(shareFile);
				try
				{
					final byte[] buffer= new byte[8192];
					int count;
					while((count= in.read(buffer)) > 0) out.write(buffer, 0, count);
				}
				finally
				{
					out.close();
				}
			}
			finally
			{
				in.close();
			}
		}
		catch(IOException exc)
		{
			// A failed copy leaves no usable file, and isReady then reports false.
			shareFile.delete();
		}
		final Intent intent= new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
		shareProvider.setShareIntent(intent);
	}
}
