/*
 * Checks the gallery's Share sub-menu and the ShareIntentBuilder that fills it, against two fake
 * image-sending apps that the package manager shadow installs before each test. Gallery tests open
 * the real activity, find its options menu inside the action bar's ActionMenuView, tap Share and
 * read the sub-menu that tap fills. The builder test drives targets, choice counts and their
 * per-key stores directly through setIntent, intentForItem and getTargets. Choosing a target
 * raises its count, and higher counts sort first.
 */
package com.mivorio.dev260217.app329396;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuView;

import com.actionbarsherlock.internal.view.menu.ActionMenuItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	private static final ComponentName CHAT = new ComponentName("com.example.chat", "com.example.chat.Send");
	private static final ComponentName MAIL = new ComponentName("com.example.mail", "com.example.mail.Send");

	private Gallery33655 gallery;
	private Menu menu;

	/** Two installed apps that take an image: "chat" and "mail". */
	@Before
	public void installTwoTargets() throws Exception {
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		for (ComponentName target : new ComponentName[] {CHAT, MAIL}) {
			// substring(12) drops the 12-character prefix "com.example.", so "com.example.chat" is
			// labelled "chat", the title the share sub-menu must show; packages() strips the same
			// prefix.
			pm.addActivityIfNotPresent(target).nonLocalizedLabel = target.getPackageName().substring(12);
			IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
			filter.addDataType("image/*");
			// Each fake activity takes ACTION_SEND for any image type, so both match the
			// "image/png" intent in targetsSortByChoiceCountsKeptPerKey.
			pm.addIntentFilterForActivity(target, filter);
		}
	}

	/** Starts the gallery and finds its options menu in the action bar. */
	private void openGallery() {
		gallery = Robolectric.buildActivity(Gallery33655.class).setup().get();
		// Runs the work posted during setup so the action bar and its menu exist before the view
		// tree is searched.
		shadowOf(Looper.getMainLooper()).idle();
		menu = findActionMenu(gallery.getWindow().getDecorView()).getMenu();
	}

	/**
	 * Depth-first search from the decor view that returns the first ActionMenuView found, or null
	 * when the tree has none.
	 */
	private static ActionMenuView findActionMenu(View view) {
		if (view instanceof ActionMenuView)
			return (ActionMenuView) view;
		// A view that is not a ViewGroup fails the condition at once, so a leaf ends the search of
		// its branch with null.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ActionMenuView found = findActionMenu(((ViewGroup) view).getChildAt(i));
			if (found != null)
				return found;
		}
		return null;
	}

	/** Taps Share as the action bar does; returns the sub-menu it opened, or null. */
	private Menu tapShare() {
		menu.performIdentifierAction(R.id.share, 0);
		// Null when the tap filled no sub-menu, as while the shown photo's file is missing.
		return menu.findItem(R.id.share).getSubMenu();
	}

	private static List<String> titles(Menu subMenu) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < subMenu.size(); i++) {
			// Every item's id must equal its position, because intentForItem and the click
			// listener take that id as the index of a target.
			assertEquals(i, subMenu.getItem(i).getItemId());
			assertNotNull(subMenu.getItem(i).getIcon());
			titles.add(subMenu.getItem(i).getTitle().toString());
		}
		return titles;
	}

	private File shownPhoto() {
		// The file name is picked by the pager's current page from the photo name array, inside
		// the external cache directory.
		String name = gallery.getResources().getStringArray(R.array.Gallery33655_photo_files)[gallery.pager.getCurrentItem()];
		return new File(gallery.getExternalCacheDir(), name);
	}

	@Test
	public void shareOffersTheAppsThatTakeThePhotoOnlyWhileItIsReady() {
		openGallery();
		// With the shown photo's file gone, Share opens nothing.
		assertTrue(shownPhoto().delete());
		assertNull(tapShare());

		gallery.pager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shownPhoto().exists());
		assertEquals(Arrays.asList("chat", "mail"), titles(tapShare()));
	}

	@Test
	public void choosingAnAppSharesThePhotoWithItAndMovesItUp() {
		openGallery();
		Menu targets = tapShare();
		String second = targets.getItem(1).getTitle().toString();
		// Id 1 is the second target in the current order.
		assertTrue(targets.performIdentifierAction(1, 0));

		Intent started = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, started.getAction());
		assertEquals("com.example." + second, started.getComponent().getPackageName());
		assertEquals(Uri.fromFile(shownPhoto()), started.getParcelableExtra(Intent.EXTRA_STREAM));
		// The chosen app moves to the top at once.
		assertEquals(second, tapShare().getItem(0).getTitle().toString());

		// The count is kept: the next launch still puts it first.
		openGallery();
		assertEquals(second, tapShare().getItem(0).getTitle().toString());
	}

	private static ResolveInfoWeight weighing(float weight) {
		// The first argument and the ResolveInfo are left empty, since only weight takes part in
		// compareTo.
		ResolveInfoWeight target = new ResolveInfoWeight(null, new ResolveInfo());
		target.weight = weight;
		return target;
	}

	private static List<String> packages(ShareIntentBuilder builder) {
		List<String> packages = new ArrayList<String>();
		for (ResolveInfoWeight target : builder.getTargets())
			packages.add(target.resolveInfo.activityInfo.packageName.substring(12));
		return packages;
	}

	@Test
	public void targetsSortByChoiceCountsKeptPerKey() {
		// A higher weight sorts first: 3 against 1 compares below zero.
		assertTrue(weighing(3).compareTo(weighing(1)) < 0);
		assertTrue(weighing(1).compareTo(weighing(3)) > 0);
		assertEquals(0, weighing(2).compareTo(weighing(2)));

		Context context = RuntimeEnvironment.getApplication();
		Intent image = new Intent(Intent.ACTION_SEND).setType("image/png");
		ShareIntentBuilder first = ShareIntentBuilder.getInstance(context, "First");
		ShareIntentBuilder other = ShareIntentBuilder.getInstance(context, "Other");
		// One instance per key, and each key keeps its own counts.
		assertSame(first, ShareIntentBuilder.getInstance(context, "First"));
		first.setIntent(image);
		other.setIntent(image);
		assertEquals(Arrays.asList("chat", "mail"), packages(first));

		// mail twice, then chat once: counts, not the last choice, decide.
		assertEquals(MAIL, first.intentForItem(1).getComponent());
		// After the first pick of mail, mail already leads, so index 0 now picks mail.
		assertEquals(MAIL, first.intentForItem(0).getComponent());
		assertEquals(CHAT, first.intentForItem(1).getComponent());
		// Mail at 2 beats chat at 1, even though chat was picked last.
		assertEquals(Arrays.asList("mail", "chat"), packages(first));

		// Read back from the key's store when the targets load again; the other key counted nothing.
		first.setIntent(image);
		// Loading the targets again reads the stored counts: "First" keeps mail first, and
		// "Other", with no counts, keeps the order chat, mail.
		other.setIntent(image);
		assertEquals(Arrays.asList("mail", "chat"), packages(first));
		assertEquals(Arrays.asList("chat", "mail"), packages(other));
	}

	@Test
	public void anItemOutOfRangeSharesNothing() {
		openGallery();
		ShareIntentBuilder builder = ShareIntentBuilder.getInstance(gallery, "Gallery33655");
		// With two targets, only indexes 0 and 1 resolve.
		assertNull(builder.intentForItem(-1));
		assertNull(builder.intentForItem(2));

		ShareActionProvider provider = new ShareActionProvider(gallery, "Gallery33655");
		ShareMenuItemClickListener listener = new ShareMenuItemClickListener(provider);
		// The item built here has id 2. The click is reported as handled, yet it starts no app and
		// leaves the order unchanged.
		assertTrue(listener.onMenuItemClick(new ActionMenuItem(gallery, 0, 2, 0, 0, "gone")));
		assertNull(shadowOf(gallery).getNextStartedActivity());
		assertEquals(Arrays.asList("chat", "mail"), titles(tapShare()));
	}
}
