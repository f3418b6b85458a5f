package com.mivorio.dev260217.app329396;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The gallery as the app opens it: its pages and photos, the title and caption panels, and set as
 * wallpaper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows= GalleryTest.RecordingWallpaperManager.class)
public class GalleryTest
{
	/**
	 * Stands in for Robolectric's own WallpaperManager shadow, which fails to load at sdk 35 (it
	 * names android.app.wallpaper.WallpaperDescription, a newer class); records the bitmap set.
	 */
	@Implements(WallpaperManager.class)
	public static class RecordingWallpaperManager
	{
		static Bitmap	wallpaper;

		@Implementation
		protected void setBitmap(Bitmap bitmap)
		{
			wallpaper= bitmap;
		}
	}

	private static final int	RED= Color.rgb(210, 40, 40);
	private static final int	GREEN= Color.rgb(40, 160, 60);
	private static final int	BLUE= Color.rgb(40, 70, 200);

	private ActivityController<Gallery33655>	controller;
	private Gallery33655	gallery;

	@Before
	public void open()
	{
		// The shared loader would hold the application of an earlier test.
		PhotoViewerFragment.imageLoader= null;
		RecordingWallpaperManager.wallpaper= null;
		controller= Robolectric.buildActivity(Gallery33655.class).setup();
		gallery= controller.get();
		idle();
	}

	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void idlePastSlide()
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SlidingPanel.SLIDE_DURATION_MS + 100));
	}

	private void swipeTo(int position)
	{
		gallery.pager.setCurrentItem(position, false);
		idle();
	}

	private PhotoViewerFragment page(int position)
	{
		return (PhotoViewerFragment)((GalleryPagerAdapter)gallery.pager.getAdapter()).getCachedFragment(position);
	}

	private int panel(int position)
	{
		return page(position).panel.getVisibility();
	}

	/** Waits (bounded) for the loader thread to deliver the page's photo; returns its centre. */
	private int photoCentre(int position) throws InterruptedException
	{
		final PhotoViewerFragment page= page(position);
		for(int i= 0; i < 300 && page.imageView.getDrawable() == null; i++)
		{
			Thread.sleep(10);
			idle();
		}
		final Bitmap photo= ((BitmapDrawable)page.imageView.getDrawable()).getBitmap();
		assertEquals(320, photo.getWidth());
		return photo.getPixel(160, 120);
	}

	private String text(int position, int id)
	{
		return ((TextView)page(position).getView().findViewById(id)).getText().toString();
	}

	@Test
	public void showsOnePagePerPhotoLoadedFromAssetsAndSwipes() throws Exception
	{
		final Resources res= gallery.getResources();
		final String[] files= res.getStringArray(R.array.Gallery33655_photo_files);
		final String[] titles= res.getStringArray(R.array.Gallery33655_photo_titles);
		final String[] captions= res.getStringArray(R.array.Gallery33655_photo_captions);
		assertEquals(3, files.length);
		assertEquals(files.length, gallery.pager.getAdapter().getCount());

		assertEquals(RED, photoCentre(0));
		assertEquals(titles[0], text(0, R.id.photo_title));
		assertEquals(captions[0], text(0, R.id.photo_caption));
		// The loader keeps what it loaded: the same photo now comes back at once.
		assertNotNull(PhotoViewerFragment.imageLoader.loadBitmapDrawable("Gallery33655/gallery_329396_260217_33655/" + files[0], null));

		gallery.pager.setCurrentItem(1, false);
		assertEquals(1, gallery.pager.getCurrentItem());
		// The new neighbour page is loading on the loader thread, not yet delivered.
		assertNull(page(2).imageView.getDrawable());
		assertEquals(GREEN, photoCentre(1));
		assertEquals(BLUE, photoCentre(2));
		assertEquals(titles[2], text(2, R.id.photo_title));
		assertEquals(captions[2], text(2, R.id.photo_caption));
	}

	// A photo asked for just as the loader thread finishes its queue is still loaded.
	@Test
	public void photoAskedForAsLoaderThreadEndsStillLoads() throws Exception
	{
		final String dir= "Gallery33655/gallery_329396_260217_33655/";
		for(int round= 0; round < 200; round++)
		{
			final AssetImageLoader loader= AssetImageLoader.create(gallery);
			loader.loadBitmapDrawable(dir + "photo_1.png", null);
			for(long end= System.nanoTime() + 5000000000L; !loader.cache.hasBitmap(dir + "photo_1.png") && System.nanoTime() < end;)
				Thread.yield();
			loader.loadBitmapDrawable(dir + "photo_2.png", null);
			for(int i= 0; i < 5000 && !loader.cache.hasBitmap(dir + "photo_2.png"); i++)
				Thread.sleep(1);
			assertTrue("round " + round, loader.cache.hasBitmap(dir + "photo_2.png"));
		}
	}

	@Test
	public void tapSlidesPanelsOutAndInAndRestartKeepsThem()
	{
		page(0).imageView.performClick();
		assertFalse(gallery.visible);
		// Still sliding out: hidden only when the animation ends.
		assertEquals(View.VISIBLE, panel(0));
		idlePastSlide();
		assertEquals(View.GONE, panel(0));
		assertEquals(View.GONE, panel(1));

		controller.recreate();
		gallery= controller.get();
		idle();
		assertFalse(gallery.visible);
		assertEquals(View.GONE, panel(0));
		assertEquals(View.GONE, panel(1));
		// The new pages get their photos from the loader's cache at once.
		assertNotNull(page(0).imageView.getDrawable());

		// The panel's own saved state, through a parcel as the framework keeps it.
		final SparseArray<Parcelable> states= new SparseArray<Parcelable>();
		page(0).panel.saveHierarchyState(states);
		final Parcel parcel= Parcel.obtain();
		parcel.writeParcelable(states.get(R.id.photo_panel), 0);
		parcel.setDataPosition(0);
		states.put(R.id.photo_panel, parcel.readParcelable(SlidingPanel.class.getClassLoader()));
		parcel.recycle();
		final SlidingPanel copy= new SlidingPanel(gallery);
		copy.setId(R.id.photo_panel);
		copy.restoreHierarchyState(states);
		assertEquals(View.GONE, copy.getVisibility());

		// Page 0 leaves the pager with its panel hidden, and comes back after the next tap shown.
		swipeTo(2);
		assertNull(page(0));
		page(2).imageView.performClick();
		assertTrue(gallery.visible);
		assertEquals(View.VISIBLE, panel(2));
		assertEquals(View.VISIBLE, panel(1));
		swipeTo(0);
		idlePastSlide();
		assertEquals(View.VISIBLE, panel(0));
		assertEquals(View.VISIBLE, panel(1));
	}

	@Test
	public void setsShownPhotoAsWallpaperAndReportsOnlyItsOwnChange() throws Exception
	{
		// A wallpaper change the gallery did not cause shows nothing.
		gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		idle();
		assertEquals(0, ShadowToast.shownToastCount());

		swipeTo(1);
		shadowOf(gallery).clickMenuItem(R.id.set_wallpaper);
		assertTrue(gallery.settingWallpaper);
		assertEquals(GREEN, RecordingWallpaperManager.wallpaper.getPixel(160, 120));

		gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		idle();
		assertEquals(gallery.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
		assertFalse(gallery.settingWallpaper);

		gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		idle();
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
