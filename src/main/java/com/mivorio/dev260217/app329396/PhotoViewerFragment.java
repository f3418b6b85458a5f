package com.mivorio.dev260217.app329396;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One gallery page: the photo, and a sliding panel with its title and caption.
 */
public final class PhotoViewerFragment extends Fragment
{
	private static final String	ARG_ASSET_PATH= "assetPath";
	private static final String	ARG_TITLE= "title";
	private static final String	ARG_CAPTION= "caption";
	private static final String	ARG_VISIBLE= "visible";
	private static final String	ARG_VIEWER_OPTION= "viewerOption";

	/**
	 * One loader for all pages, so its cache serves every page. Made from the application context,
	 * so it keeps no activity alive.
	 */
	static	AssetImageLoader	imageLoader;

	PhotoPagerImageView			imageView;
	SlidingPanel				panel;
	private PhotoPagerImageHelper	imageHelper;
	/**
	 * The adapter marks the primary page through setMenuVisibility, which may come before the view
	 * exists.
	 */
	private boolean				primary;

	public static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean visible, int viewerOption)
	{
		final PhotoViewerFragment frag= new PhotoViewerFragment();
		final Bundle args= new Bundle();
		args.putString(ARG_ASSET_PATH, assetPath);
		args.putString(ARG_TITLE, title);
		args.putString(ARG_CAPTION, caption);
		args.putBoolean(ARG_VISIBLE, visible);
		args.putInt(ARG_VIEWER_OPTION, viewerOption);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		final Bundle args= getArguments();
		final Gallery33655 gallery= (Gallery33655)getActivity();
		final View view= inflater.inflate(R.layout.photo_viewer, container, false);

		panel= (SlidingPanel)view.findViewById(R.id.photo_panel);
		((TextView)view.findViewById(R.id.photo_title)).setText(args.getString(ARG_TITLE));
		((TextView)view.findViewById(R.id.photo_caption)).setText(args.getString(ARG_CAPTION));
		panel.setOpen(args.getBoolean(ARG_VISIBLE));

		final String assetPath= args.getString(ARG_ASSET_PATH);
		imageView= (PhotoPagerImageView)view.findViewById(R.id.photo);
		imageView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				gallery.togglePanels();
			}
		});
		// The callback applies the bitmap only while the view still carries this tag.
		imageView.setTag(assetPath);
		if(imageLoader == null) imageLoader= AssetImageLoader.create(gallery.getApplicationContext());
		final BitmapDrawable cached= imageLoader.loadBitmapDrawable(assetPath, new TagCheckingBitmapCallback(imageView, assetPath));
		// A cached bitmap comes back at once, and then no callback follows.
		if(cached != null) imageView.setImageBitmapReset(cached.getBitmap());

		imageHelper= new PhotoPagerImageHelper(gallery.pager);
		imageHelper.setImage(imageView);
		if(primary) imageHelper.showImage();
		return view;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// A page rebuilt from the state it saved when it left the pager may hold an older panel
		// state, so the panel follows the gallery.
		panel.setOpen(((Gallery33655)getActivity()).visible);
	}

	@Override
	public void setMenuVisibility(boolean menuVisible)
	{
		super.setMenuVisibility(menuVisible);
		primary= menuVisible;
		if(imageHelper != null)
		{
			if(menuVisible) imageHelper.showImage();
			else imageHelper.hideImage();
		}
	}

	final void slidePanelIn()
	{
		if(panel != null) panel.slideIn();
	}

	final void slidePanelOut()
	{
		if(panel != null) panel.slideOut();
	}
}
