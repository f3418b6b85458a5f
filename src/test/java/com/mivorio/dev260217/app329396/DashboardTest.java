/*
 * Robolectric checks of the launcher dashboard: a grid of 17 cells, each with a label from
 * activity_labels and an icon that IconLoader loads on its own thread; the column count follows
 * the width, and a tap opens the matching screen. launch finds the launcher activity through the
 * package manager rather than by class, sets the screen qualifiers first, and idles the main
 * looper so posted work has run. The icon checks wait in bounded loops on the loader thread and
 * its queue, then idle the main looper, because icons are delivered there.
 */
package com.mivorio.dev260217.app329396;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest
{
	/** Starts the activity the manifest names MAIN/LAUNCHER, on a screen of the given qualifiers. */
	private static Activity launch(String qualifiers) throws Exception
	{
		// Qualifiers must be set before the activity is built, since they fix the screen size its
		// layout sees.
		RuntimeEnvironment.setQualifiers(qualifiers);
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class comes from the launch intent's component, so the check follows whatever the
		// manifest names.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static GridView grid(Activity activity)
	{
		return (GridView) activity.findViewById(R.id.gridview);
	}

	@Test
	public void launcherShowsEveryScreenWithIconAndLabel() throws Exception
	{
		// Tall enough for all 17 cells to be laid out at once.
		Activity activity = launch("w1200dp-h2400dp");
		GridView grid = grid(activity);
		String[] labels = activity.getResources().getStringArray(R.array.activity_labels);
		assertEquals(17, grid.getAdapter().getCount());
		assertEquals(17, grid.getChildCount());

		// Icons load on the loader's thread and are delivered on the main looper.
		IconLoader loader = ((MivorioDashboardActivity) activity).loader;
		// At most 250 sleeps of 20 ms, about five seconds, so a stuck loader fails the asserts
		// below instead of hanging.
		for (int i = 0; i < 250 && (loader.loaderThread.isAlive() || !loader.queue.isEmpty()); i++)
			Thread.sleep(20);
		shadowOf(Looper.getMainLooper()).idle();

		for (int i = 0; i < 17; i++)
		{
			View cell = grid.getChildAt(i);
			assertEquals(labels[i], ((TextView) cell.findViewById(R.id.dashboard_label)).getText().toString());
			ImageView icon = (ImageView) cell.findViewById(R.id.dashboard_icon);
			assertNotNull("icon of cell " + i, icon.getDrawable());
		}
		assertEquals("Gallery", labels[16]);

		// A second request is served from the cache at once, without queuing.
		assertNotNull(loader.loadDrawable(16, null));
		assertTrue(loader.queue.isEmpty());
	}

	// An icon asked for just as the loader thread finishes its queue is still loaded.
	@Test
	public void iconAskedForAsLoaderThreadEndsStillLoads() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		for (int round = 0; round < 200; round++)
		{
			// A new loader each round, so its thread starts fresh; the timing between the thread
			// ending and a new request is tried 200 times.
			IconLoader loader = new IconLoader(new LruDrawableCache(context), context);
			loader.loadDrawable(0, null);
			// Waits up to five seconds for icon 0 to be cached, then asks for icon 1 at once, when
			// the loader thread may be ending.
			for (long end = System.nanoTime() + 5000000000L; !loader.cache.contains(0) && System.nanoTime() < end;)
				Thread.yield();
			loader.loadDrawable(1, null);
			for (int i = 0; i < 5000 && !loader.cache.contains(1); i++)
				Thread.sleep(1);
			assertTrue("round " + round, loader.cache.contains(1));
		}
	}

	@Test
	public void gridHasThreeColumnsOnlyWhenWiderThan1000px() throws Exception
	{
		// At mdpi one dp is one pixel, so 1001 dp makes a 1001 px grid, just over 1000 px, with
		// three columns; 1000 dp stays at two.
		Activity wide = launch("w1001dp-h800dp-mdpi");
		assertEquals(1001, grid(wide).getWidth());
		assertEquals(3, grid(wide).getNumColumns());

		Activity narrow = launch("w1000dp-h800dp-mdpi");
		assertEquals(1000, grid(narrow).getWidth());
		assertEquals(2, grid(narrow).getNumColumns());
	}

	@Test
	public void tapOnCellOpensItsScreen() throws Exception
	{
		Activity activity = launch("w1200dp-h2400dp");
		GridView grid = grid(activity);

		// Cell 3 opens Custompage152032, and cell 16, labelled Gallery, opens Gallery33655; each
		// click's started intent is taken from the shadow's queue.
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Custompage152032.class.getName(), started.getComponent().getClassName());

		grid.performItemClick(grid.getChildAt(16), 16, 16);
		started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Gallery33655.class.getName(), started.getComponent().getClassName());
	}
}
