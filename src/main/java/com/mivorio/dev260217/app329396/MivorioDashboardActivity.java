package com.mivorio.dev260217.app329396;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * The launcher: a grid with one cell per entry of the icon array. A tap on a cell opens the screen
 * at the same position in SCREENS.
 */
public class MivorioDashboardActivity extends SherlockActivity implements AdapterView.OnItemClickListener {

	static final Class[] SCREENS = {
		Custompage152006.class, Custompage152008.class, Custompage152022.class, Custompage152032.class,
		Custompage152065.class, Custompage152117.class, Custompage152118.class, Custompage152119.class,
		Custompage152124.class, Custompage152126.class, Custompage152148.class, Custompage152149.class,
		Custompage152150.class, Custompage152224.class, Custompage152529.class, Custompage152544.class,
		Gallery33655.class
	};

	IconLoader loader;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);

		// Built here, so the loader's handler delivers icons on the main thread.
		loader = new IconLoader(new LruDrawableCache(this), this);

		TypedArray icons = getResources().obtainTypedArray(R.array.activity_icons);
		int count = icons.length();
		icons.recycle();

		GridView gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(new DashboardAdapter(this, getResources().getStringArray(R.array.activity_labels), count));
		gridView.setOnItemClickListener(this);
		gridView.getViewTreeObserver().addOnGlobalLayoutListener(new GridColumnsListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		startActivity(new Intent(this, SCREENS[position]));
	}

	@Override
	protected void onDestroy() {
		loader.recycleIcons();
		super.onDestroy();
	}
}
