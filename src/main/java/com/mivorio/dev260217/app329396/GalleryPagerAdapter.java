/*
 * Supplies the gallery's photo viewer fragments to a pager, building each page from three parallel
 * string-array resources (files, titles, captions) indexed by position. Alongside the pager's own
 * fragment handling it keeps a weak reference per position. instantiateItem sets that reference
 * and destroyItem clears it, so getCachedFragment can return the live fragment for a page without
 * keeping it in memory.
 */
package com.mivorio.dev260217.app329396;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class GalleryPagerAdapter extends FragmentStatePagerAdapter
{
	final	Gallery33655				gallery;
	/**
	 * Maps page position to the fragment last instantiated there; weak references let the garbage
	 * collector reclaim fragments after the pager drops them.
	 */
	private Map<Integer, WeakReference<PhotoViewerFragment>>	fragmentRefs= new HashMap<Integer, WeakReference<PhotoViewerFragment>>();

	public GalleryPagerAdapter(Gallery33655 gal, FragmentManager fm)
	{
		super(fm);
		gallery= gal;
	}

	/**
	 * Returns null if the position was never instantiated, was destroyed, or its fragment has been
	 * collected.
	 */
	public final Fragment getCachedFragment(int position)
	{
		final WeakReference<PhotoViewerFragment>	ref= fragmentRefs.get(position);
		return (ref != null ? ref.get() : null);
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object)
	{
		super.destroyItem(container, position, object);
		final WeakReference<PhotoViewerFragment>	ref= fragmentRefs.get(position);
		// Only the reference is cleared; the map entry stays, so a later lookup gets null from the
		// reference.
		if(ref != null) ref.clear();
	}

	@Override
	public final int getCount()
	{
		// The page count is the length of the file array, so the title and caption arrays are
		// indexed with the same positions.
		return gallery.getResources().getStringArray(R.array.Gallery33655_photo_files).length;
	}

	@Override
	public final Fragment getItem(int position)
	{
		final Resources res= gallery.getResources();
		PhotoViewerFragment ret= null;
		// With no resources available the method returns null.
		if(res != null)
		{
			final String[] fileArray= res.getStringArray(R.array.Gallery33655_photo_files);
			final String[] titleArray= res.getStringArray(R.array.Gallery33655_photo_titles);
			final String[] captionArray= res.getStringArray(R.array.Gallery33655_photo_captions);
			if(fileArray != null && titleArray != null && captionArray != null)
			{
				String title= titleArray[position];
				String caption= captionArray[position];
				// The file name is prefixed with a fixed folder path, and the gallery's current
				// visibility and viewer option go to the new fragment.
				ret= PhotoViewerFragment.newInstance("Gallery33655/gallery_329396_260217_33655/" + fileArray[position], title, caption, gallery.visible, gallery.viewerOption);
			}
		}
		return ret;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position)
	{
		final String dbg= "instantiateItem: pos " + position + " visible: " + gallery.visible;
		// The superclass may return a fragment restored from saved state instead of calling
		// getItem, so the reference is recorded here and not in getItem.
		final Object item= super.instantiateItem(container, position);
		if(item != null)
		{
			final PhotoViewerFragment frag= (PhotoViewerFragment)item;
			WeakReference<PhotoViewerFragment>	ref= fragmentRefs.get(position);
			// Any older reference for this position is cleared before the new fragment is stored.
			if(ref != null) ref.clear();
			fragmentRefs.put(position, new WeakReference<PhotoViewerFragment>(frag));
		}
		return item;
	}
}
