/*
 * Robolectric checks of the ad code as the pages drive it: the banner fallback that swaps a failed
 * banner view for the next network's view in the same slot, the interstitial countdown and
 * cooldown kept in shared preferences, and the lifecycle hooks AdMediator passes to its networks.
 * Most checks build Custompage152124 and watch its layout or its preferences. Others drive
 * AdMediator and InterstitialAdManager directly. The COUNT and EXPIRATION keys are read from the
 * PREFS file to follow what the manager writes. The lifecycle check sets a static mediator field
 * by reflection and clears it in a finally block, so later tests do not see its recording network.
 */
package com.mivorio.dev260217.app329396;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	/**
	 * Name of the preferences file the interstitial manager writes; the two keys below are read
	 * from it to follow the countdown and the cooldown expiry.
	 */
	private static final String PREFS = "com.mivorio.dev260217.app329396.interstitial";
	private static final String COUNT = "interstitialAdEventCount";
	private static final String EXPIRATION = "interstitialAdExpiration";

	@Test
	public void pageBannerIsReplacedOnceByTheFallbackThenTheChainEnds() {
		// Only create runs here, so the posted no-fill results wait on the main looper until the
		// loop below, after the hierarchy listener is in place.
		ActivityController<Custompage152124> controller = Robolectric.buildActivity(Custompage152124.class).create();
		LinearLayout layout = (LinearLayout) controller.get().findViewById(R.id.contentLayout);
		// The banner is the last child of contentLayout, and its index is the slot any replacement
		// has to take.
		int slot = layout.getChildCount() - 1;
		View banner = layout.getChildAt(slot);
		assertTrue(banner instanceof AdView);
		final List<View> added = new ArrayList<View>();
		// Records every view added to the layout so replacements can be counted; removals are
		// ignored because the replaced banner is checked through its parent.
		layout.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
			@Override
			public void onChildViewAdded(View parent, View child) {
				added.add(child);
			}

			@Override
			public void onChildViewRemoved(View parent, View child) {
			}
		});

		// Each "no fill" is posted; bounded, so a chain that never ends fails instead of hanging.
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		for (int i = 0; i < 50 && !looper.isIdle(); i++) {
			looper.runOneTask();
		}
		// If the loop stopped at its 50-task bound with work left, the chain did not end and this
		// fails.
		assertTrue(looper.isIdle());
		// Start and resume run only after the chain has settled, and the count below shows they
		// add no further banner.
		controller.start().resume().visible();

		// Exactly one replacement: the first banner is detached, the new AdView sits in the same
		// slot, and the child count is still slot + 1.
		assertEquals(1, added.size());
		assertNull(banner.getParent());
		assertSame(added.get(0), layout.getChildAt(slot));
		assertTrue(added.get(0) instanceof AdView);
		assertEquals(slot + 1, layout.getChildCount());
	}

	/**
	 * setup runs create, start and resume on a fresh page before back is pressed, so each call is
	 * one back event for the countdown.
	 */
	private static void backOutOfAPage() {
		Robolectric.buildActivity(Custompage152124.class).setup().get().onBackPressed();
	}

	@Test
	public void backOnPagesCountsDownToTheInterstitialThenTheCooldownHolds() {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		// The one network that each page's start loads and that the back key asks.
		InterstitialAd ad = ((AdMobInterstitialNetwork) InterstitialAdSelector.pickInterstitialNetwork()).interstitialAd;
		// While the ad is not ready, a back press stores nothing: the count is neither seeded nor
		// decremented.
		ad.setReadyForTest(false);
		backOutOfAPage();
		assertTrue(prefs.getAll().isEmpty());

		ad.setReadyForTest(true);
		backOutOfAPage();
		// The first ready press seeds 2..4 and counts one down, leaving 1..3; a seed of 3, say,
		// leaves 2, so two more presses reach 0 without showing.
		int left = prefs.getInt(COUNT, -1);
		assertTrue("seeded at 2..4, then one down: " + left, left >= 1 && left <= 3);
		// Each press takes one off while the ad stays ready, which means it was not shown.
		for (; left > 0; left--) {
			backOutOfAPage();
			assertEquals(left - 1, prefs.getInt(COUNT, -1));
			assertTrue(ad.isReady());
		}
		// The press at zero shows the ad, which is no longer ready afterwards, writes an expiry
		// about ten minutes ahead (590000 ms leaves slack for time already passed) and seeds a new
		// count.
		backOutOfAPage();
		assertFalse(ad.isReady());
		long expiration = prefs.getLong(EXPIRATION, -1);
		assertTrue(expiration > System.currentTimeMillis() + 590000L);
		int seeded = prefs.getInt(COUNT, -1);
		assertTrue(seeded >= 2 && seeded <= 4);

		// Inside the cooldown a ready ad is neither shown nor counted: count and expiration stay
		// exactly as written.
		ad.setReadyForTest(true);
		backOutOfAPage();
		assertTrue(ad.isReady());
		assertEquals(seeded, prefs.getInt(COUNT, -1));
		assertEquals(expiration, prefs.getLong(EXPIRATION, -1));
	}

	@Test
	public void pageStartResumeAndPauseReachTheCreatedNetworks() throws Exception {
		final List<String> calls = new ArrayList<String>();
		// A network of a type nothing creates, put in the mediator's field to record the hooks.
		Field field = AdMediator.class.getDeclaredField("secondaryBannerNetwork");
		field.setAccessible(true);
		field.set(null, new SecondaryBannerNetwork() {
			@Override
			protected void onStart(Activity activity) {
				calls.add("start");
			}

			@Override
			protected void onResume(Activity activity) {
				calls.add("resume");
			}

			@Override
			protected void onPause(Activity activity) {
				calls.add("pause");
			}

			@Override
			protected boolean isAvailable() {
				return false;
			}

			@Override
			protected boolean prepareView(View adView) {
				return false;
			}

			@Override
			protected int getLayoutResId() {
				return 0;
			}
		});
		try {
			// setup brings start and resume, and pause adds the third hook, so the list must hold
			// exactly those three in that order.
			Robolectric.buildActivity(Custompage152124.class).setup().pause();
			assertEquals("[start, resume, pause]", calls.toString());
		}
		finally {
			// Cleared even when the assert fails, so the static field does not carry the recording
			// network into other tests.
			field.set(null, null);
		}
	}

	@Test
	public void shouldShowKeepsTheCountdownAndTheCooldown() {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		final boolean[] loaded = {false};
		final int[] shows = {0};
		// A manager whose ad state is the loaded flag and whose showAd only counts calls, so
		// shouldShow runs without a real network.
		InterstitialAdManager manager = new InterstitialAdManager() {
			@Override
			protected boolean isLoaded() {
				return loaded[0];
			}

			@Override
			protected void load() {
			}

			@Override
			protected boolean showAd(Activity activity) {
				shows[0]++;
				return false;
			}
		};

		// No activity or no ad: false, and nothing is stored.
		assertFalse(manager.shouldShow(null));
		assertFalse(manager.shouldShow(activity));
		assertTrue(prefs.getAll().isEmpty());

		// A missing count is seeded at 2..4 and counted down at once.
		loaded[0] = true;
		assertFalse(manager.shouldShow(activity));
		int left = prefs.getInt(COUNT, -1);
		assertTrue(left >= 1 && left <= 3);

		// At zero it shows (true even though showAd said false), sets the ten-minute cooldown and
		// seeds the next countdown.
		prefs.edit().putInt(COUNT, 0).commit();
		// Taken before the call, so the expiry must fall between before and the time after the
		// call, each plus 600000 ms.
		long before = System.currentTimeMillis();
		assertTrue(manager.shouldShow(activity));
		assertEquals(1, shows[0]);
		long expiration = prefs.getLong(EXPIRATION, -1);
		assertTrue(expiration >= before + 600000L && expiration <= System.currentTimeMillis() + 600000L);
		int seeded = prefs.getInt(COUNT, -1);
		assertTrue(seeded >= 2 && seeded <= 4);

		// During the cooldown nothing is counted or shown, even at zero.
		prefs.edit().putInt(COUNT, 0).commit();
		assertFalse(manager.shouldShow(activity));
		assertEquals(0, prefs.getInt(COUNT, -1));
		assertEquals(1, shows[0]);

		// Once the cooldown has passed, zero shows again.
		prefs.edit().putLong(EXPIRATION, System.currentTimeMillis() - 1).commit();
		assertTrue(manager.shouldShow(activity));
		assertEquals(2, shows[0]);
	}

	@Test
	public void fallbackIndexIsResetBySelectAndResetAndAdvancesByOne() {
		Context context = RuntimeEnvironment.getApplication();
		LinearLayout parent = new LinearLayout(context);
		View failed = new View(context);
		parent.addView(failed);
		// A fresh mediator with no activity; the failed view sits in a plain LinearLayout so its
		// replacement can be seen there.
		AdMediator mediator = new AdMediator();

		// selectNetwork picks AdMob and resets the index; a null view leaves it at 0.
		assertTrue(mediator.selectNetwork() instanceof AdMobBannerNetwork);
		mediator.loadNextFallback(null);
		// 0 -> 1: slot 1 is AdMob, whose view takes the failed view's place.
		mediator.loadNextFallback(failed);
		View first = parent.getChildAt(0);
		assertTrue(first instanceof AdView);
		assertNull(failed.getParent());
		assertEquals(1, parent.getChildCount());
		// 1 -> 2: no network in slots 2..7, so the view stays.
		mediator.loadNextFallback(first);
		assertSame(first, parent.getChildAt(0));

		// resetFallback puts the index back to 0, so the next call reaches slot 1 again and a new
		// AdMob view takes the place of first.
		mediator.resetFallback();
		mediator.loadNextFallback(first);
		View second = parent.getChildAt(0);
		assertNotSame(first, second);

		// selectNetwork resets the index as well, with the same result as resetFallback.
		mediator.selectNetwork();
		mediator.loadNextFallback(second);
		assertNotSame(second, parent.getChildAt(0));
	}
}
