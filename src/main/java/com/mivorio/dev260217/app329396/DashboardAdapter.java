package com.mivorio.dev260217.app329396;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The dashboard's cells: an icon loaded through the activity's IconLoader and a label.
 */
final class DashboardAdapter extends BaseAdapter
{
	final MivorioDashboardActivity activity;
	private final String[] labels;
	private final int count;

	DashboardAdapter(MivorioDashboardActivity activity, String[] labels, int count)
	{
		this.activity = activity;
		this.labels = labels;
		this.count = count;
	}

	@Override
	public final int getCount()
	{
		return count;
	}

	@Override
	public final Object getItem(int position)
	{
		return labels[position];
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View cell = convertView;
		if (cell == null)
			cell = activity.getLayoutInflater().inflate(R.layout.dashboard_cell, parent, false);
		((TextView) cell.findViewById(R.id.dashboard_label)).setText(labels[position]);
		ImageView imageView = (ImageView) cell.findViewById(R.id.dashboard_icon);
		// The tag tells TagImageCallback which position the view shows now, so a reused view
		// ignores an icon requested for its old position.
		imageView.setTag(Integer.valueOf(position));
		imageView.setImageDrawable(null);
		Drawable drawable = activity.loader.loadDrawable(position, new TagImageCallback(imageView, position));
		if (drawable != null)
			imageView.setImageDrawable(drawable);
		return cell;
	}
}
