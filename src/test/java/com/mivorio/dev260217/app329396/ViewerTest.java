/*
 * Drives the gallery's photo pager with synthetic touch events and checks the shown image's
 * matrix, scale and page. Double tap, pinch, pan, fling and page turns go through the pager's
 * dispatchTouchEvent, so the pager's choice between turning pages and handing the drag to the
 * image is exercised too. Animations advance only when ShadowSystemClock moves forward and the
 * main looper runs. Points are given in the image's coordinates; offset turns them into the
 * pager's coordinates. imagePointAt and assertPointAt check that the bitmap point under a finger
 * stays under it after zooming.
 */
package com.mivorio.dev260217.app329396;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/** The animations read System.currentTimeMillis(), which Robolectric's clock drives once their classes are instrumented. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.mivorio.dev260217.app329396.ImageViewTouchBase", "com.mivorio.dev260217.app329396.FlingRunnable",
	"com.mivorio.dev260217.app329396.ZoomAnimationRunnable"})
public class ViewerTest
{
	// Set up afresh before each test by startGallery.
	private Gallery33655 gallery;
	private PhotoViewPager pager;
	private PhotoPagerImageView image;
	// Centre of the shown image view, in its own coordinates.
	private float cx, cy;
	/** Where the shown image lies in the pager, before any page turns. */
	private final int[] offset = new int[2];

	@Before
	public void startGallery() throws Exception
	{
		gallery = Robolectric.buildActivity(Gallery33655.class).setup().get();
		pager = gallery.pager;
		// The photos load on a thread of their own and are delivered on the main looper.
		for (int i = 0; i < 100 && shownImage() == null; i++)
		{
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		image = shownImage();
		cx = image.getWidth() / 2f;
		cy = image.getHeight() / 2f;
		final int[] pagerAt = new int[2];
		// Image position minus pager position gives the offset that touch adds to every point.
		image.getLocationOnScreen(offset);
		pager.getLocationOnScreen(pagerAt);
		offset[0] -= pagerAt[0];
		offset[1] -= pagerAt[1];
	}

	private PhotoPagerImageView shownImage()
	{
		// Null until the pager has cached the current page's fragment and its image has a
		// drawable.
		final PhotoViewerFragment page = (PhotoViewerFragment) ((GalleryPagerAdapter) pager.getAdapter()).getCachedFragment(pager.getCurrentItem());
		return (page != null && page.imageView.getDrawable() != null ? page.imageView : null);
	}

	@Test
	public void doubleTapZoomsInAroundThePointAnimatedAndBackOut()
	{
		final float[] spot = imagePointAt(cx / 2, cy);
		doubleTap(cx / 2, cy);
		// The double tap only starts the animation, so the scale is still 1 until the clock moves.
		assertEquals(1f, image.getScale(), 0f);
		// A frame 100 ms into the 200 ms animation.
		ShadowSystemClock.advanceBy(Duration.ofMillis(100));
		shadowOf(Looper.getMainLooper()).runOneTask();
		// Halfway through the 200 ms animation from 1 to 2, the scale is 1.5.
		assertEquals(1.5f, image.getScale(), 0.01f);
		finishAnimations();
		assertEquals(2f, image.getScale(), 0.001f);
		// The bitmap point under the tap is still under it after zooming.
		assertPointAt(spot, cx / 2, cy);
		// The gallery's 320x240 photos allow up to 3: doubled again 4, clamped to 3; then back out to 1.
		assertEquals(3f, image.getMaxZoom(), 0f);
		doubleTap(cx / 2, cy);
		finishAnimations();
		assertEquals(3f, image.getScale(), 0.001f);
		doubleTap(cx / 2, cy);
		finishAnimations();
		assertEquals(1f, image.getScale(), 0.001f);
		// Back at scale 1, the image is centred again horizontally.
		assertEquals(0f, translation()[0], 0.5f);
	}

	@Test
	public void pinchScalesBySpanRatioAroundMidpoint()
	{
		// Fingers at mid ± 50 spread to mid ± 100, so the span goes from 100 to 200 and the scale
		// becomes 2.
		final float mid = cx - 50;
		final float[] spot = imagePointAt(mid, cy);
		final long t = SystemClock.uptimeMillis();
		touch(t, t, MotionEvent.ACTION_DOWN, mid - 50, cy);
		touch(t, t + 10, pointer(MotionEvent.ACTION_POINTER_DOWN), mid - 50, cy, mid + 50, cy);
		// The fingers spread past the pager's slop: the pinch keeps them.
		touch(t, t + 20, MotionEvent.ACTION_MOVE, mid - 100, cy, mid + 100, cy);
		assertEquals(2f, image.getScale(), 0.001f);
		assertPointAt(spot, mid, cy);
		// Stays true while two fingers are down and turns false once they lift.
		assertTrue(image.scaling);
		touch(t, t + 30, pointer(MotionEvent.ACTION_POINTER_UP), mid - 100, cy, mid + 100, cy);
		touch(t, t + 40, MotionEvent.ACTION_UP, mid - 100, cy);
		assertFalse(image.scaling);
		// The pinch moved the fingers far enough for the pager to turn a page, yet it stays on
		// page 0.
		assertEquals(0, pager.getCurrentItem());
	}

	@Test
	public void zoomedDragPansAndFlingPansFurtherWithoutTurningPage()
	{
		doubleTap(cx, cy);
		finishAnimations();
		final float startX = translation()[0];
		final long t = SystemClock.uptimeMillis();
		touch(t, t, MotionEvent.ACTION_DOWN, cx + 40, cy);
		// Four moves of 20 px drag the finger 80 px left, so the zoomed image pans by -80.
		for (int i = 1; i <= 4; i++)
			touch(t, t + 10 * i, MotionEvent.ACTION_MOVE, cx + 40 - 20 * i, cy);
		assertEquals(startX - 80, translation()[0], 0.5f);
		touch(t, t + 50, MotionEvent.ACTION_UP, cx - 40, cy);
		finishAnimations();
		// The fling after the release carries the pan further left than the drag itself.
		assertTrue(translation()[0] < startX - 80);
		assertEquals(0, pager.getCurrentItem());
	}

	@Test
	public void dragAtScaleOneTurnsThePage()
	{
		final long t = SystemClock.uptimeMillis();
		touch(t, t, MotionEvent.ACTION_DOWN, cx + 100, cy);
		for (int i = 1; i <= 5; i++)
			touch(t, t + 10 * i, MotionEvent.ACTION_MOVE, cx + 100 - 40 * i, cy);
		touch(t, t + 60, MotionEvent.ACTION_UP, cx - 100, cy);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(1f, image.getScale(), 0f);
	}

	@Test
	public void bitmapSetBeforeLayoutIsAppliedOnceLaidOut()
	{
		final PhotoPagerImageView view = new PhotoPagerImageView(gallery);
		final Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		view.setImageBitmapReset(bitmap);
		// Before layout the view has no size, so the bitmap is held back and no drawable is set.
		assertNull(view.getDrawable());
		view.layout(0, 0, 100, 100);
		assertSame(bitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());
		// Fitted to the width and centred.
		final RectF shown = new RectF(0, 0, 200, 100);
		view.getImageMatrix().mapRect(shown);
		// 200x100 fitted to a width of 100 is halved to 100x50, then centred vertically: top (100
		// - 50) / 2 = 25, bottom 75.
		assertEquals(new RectF(0, 25, 100, 75), shown);
		// The fitted size counts as scale 1.
		assertEquals(1f, view.getScale(), 0f);
	}

	@Test
	public void scaleStaysBetweenPointNineAndMaximum()
	{
		assertEquals(2f, image.getDoubleTapScale(1f, 3f), 0f);
		// Doubling from 2 gives 4 here; the zoom itself clamps it to the maximum of 3.
		assertEquals(4f, image.getDoubleTapScale(2f, 3f), 0f);
		assertEquals(1f, image.getDoubleTapScale(3f, 3f), 0f);
		assertEquals(2f, image.getDoubleTapScale(1f, 3f), 0f);
		// Pinching far in stops at 0.9, far out at the maximum.
		pinch(200, 20);
		// The span ratio 20 / 200 = 0.1 would shrink below the floor, so the scale stops at 0.9.
		assertEquals(0.9f, image.getScale(), 0.001f);
		pinch(20, 400);
		// From 0.9, the ratio 400 / 20 = 20 would reach 18, so the scale stops at the maximum.
		assertEquals(image.getMaxZoom(), image.getScale(), 0.001f);
	}

	@Test
	public void pinchStepsCompoundTheirSpanRatios()
	{
		final long t = SystemClock.uptimeMillis();
		touch(t, t, MotionEvent.ACTION_DOWN, cx, cy - 50);
		touch(t, t + 10, pointer(MotionEvent.ACTION_POINTER_DOWN), cx, cy - 50, cx, cy + 50);
		touch(t, t + 20, MotionEvent.ACTION_MOVE, cx, cy - 75, cx, cy + 75);
		touch(t, t + 30, MotionEvent.ACTION_MOVE, cx, cy - 112.5f, cx, cy + 112.5f);
		// Spans 100, 150 and 225 give two steps of 1.5 each, 1.5 × 1.5 = 2.25.
		assertEquals(2.25f, image.getScale(), 0.001f);
		// A finger lifting and coming back starts the spans afresh.
		touch(t, t + 40, pointer(MotionEvent.ACTION_POINTER_UP), cx, cy - 112.5f, cx, cy + 112.5f);
		touch(t, t + 50, MotionEvent.ACTION_MOVE, cx, cy - 112.5f);
		// The new span starts at 125 (cy - 112.5 to cy + 12.5), and moving to cy - 50 makes it
		// 62.5, a ratio of 0.5.
		touch(t, t + 60, pointer(MotionEvent.ACTION_POINTER_DOWN), cx, cy - 112.5f, cx, cy + 12.5f);
		touch(t, t + 70, MotionEvent.ACTION_MOVE, cx, cy - 112.5f, cx, cy - 50);
		assertEquals(2.25f / 2, image.getScale(), 0.001f);
		touch(t, t + 80, MotionEvent.ACTION_UP, cx, cy - 112.5f);
		// When the gesture ends, scaleFactor matches the scale the image has reached.
		assertEquals(image.getScale(), image.scaleFactor, 0f);
	}

	@Test
	public void pagerLeavesDragsToAZoomedOrPinchedImage()
	{
		assertFalse(pager.imageTakesDrag());
		image.zoomTo(1.5f, cx, cy);
		assertTrue(pager.imageTakesDrag());
		// An image marked as not shown never takes the drag, even when zoomed.
		pager.setImageShown(image, false);
		assertFalse(pager.imageTakesDrag());
		// A plain ImageView never takes the drag, even when shown.
		pager.setImageShown(new ImageView(gallery), true);
		assertFalse(pager.imageTakesDrag());
		image.zoomTo(1f, cx, cy);
		pager.setImageShown(image, true);
		assertFalse(pager.imageTakesDrag());
		final long t = SystemClock.uptimeMillis();
		touch(t, t, MotionEvent.ACTION_DOWN, cx, cy - 50);
		touch(t, t + 10, pointer(MotionEvent.ACTION_POINTER_DOWN), cx, cy - 50, cx, cy + 50);
		// A second finger down at scale 1 starts a pinch, and the pinch takes the drag.
		assertTrue(pager.imageTakesDrag());
	}

	// Vertical two-finger pinch about the centre from span fromSpan to toSpan, then both fingers
	// lift.
	private void pinch(float fromSpan, float toSpan)
	{
		final long t = SystemClock.uptimeMillis();
		touch(t, t, MotionEvent.ACTION_DOWN, cx, cy - fromSpan / 2);
		touch(t, t + 10, pointer(MotionEvent.ACTION_POINTER_DOWN), cx, cy - fromSpan / 2, cx, cy + fromSpan / 2);
		touch(t, t + 20, MotionEvent.ACTION_MOVE, cx, cy - toSpan / 2, cx, cy + toSpan / 2);
		touch(t, t + 30, pointer(MotionEvent.ACTION_POINTER_UP), cx, cy - toSpan / 2, cx, cy + toSpan / 2);
		touch(t, t + 40, MotionEvent.ACTION_UP, cx, cy - toSpan / 2);
	}

	private void doubleTap(float x, float y)
	{
		// Runs leftover looper work first so an earlier gesture's pending callbacks can't merge
		// with these taps.
		shadowOf(Looper.getMainLooper()).idle();
		final long t = SystemClock.uptimeMillis();
		touch(t, t, MotionEvent.ACTION_DOWN, x, y);
		touch(t, t + 50, MotionEvent.ACTION_UP, x, y);
		// The second tap comes 150 ms after the first, close enough to count as a double tap.
		touch(t + 150, t + 150, MotionEvent.ACTION_DOWN, x, y);
		touch(t + 150, t + 200, MotionEvent.ACTION_UP, x, y);
	}

	/** Past the end of any zoom (200 ms) or fling (500 ms) animation, whose last frame then runs. */
	private static void finishAnimations()
	{
		// 600 ms covers the longest animation, the 500 ms fling.
		ShadowSystemClock.advanceBy(Duration.ofMillis(600));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int pointer(int action)
	{
		// Puts pointer index 1 into the action, so POINTER_DOWN and POINTER_UP refer to the second
		// finger; for example ACTION_POINTER_DOWN (5) becomes 5 | 256 = 261.
		return action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
	}

	/** Sends a touch with one or two pointers, at points of the shown image, through the pager. */
	private void touch(long downTime, long time, int action, float... xy)
	{
		// xy holds x,y pairs, one per finger; pointer ids follow their order, starting at 0.
		final int count = xy.length / 2;
		final MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		final MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++)
		{
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i] + offset[0];
			coords[i].y = xy[2 * i + 1] + offset[1];
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		// No meta or button state, precision 1, device 0, from a touchscreen; the event goes to
		// the pager and is then recycled.
		final MotionEvent event = MotionEvent.obtain(downTime, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
		pager.dispatchTouchEvent(event);
		event.recycle();
	}

	/** The point of the bitmap that the image shows at (x, y). */
	private float[] imagePointAt(float x, float y)
	{
		final Matrix inverse = new Matrix();
		// The inverse of the image matrix maps a point in view coordinates to a point in the
		// bitmap.
		image.getImageMatrix().invert(inverse);
		final float[] point = {x, y};
		inverse.mapPoints(point);
		return point;
	}

	private void assertPointAt(float[] bitmapPoint, float x, float y)
	{
		final float[] point = bitmapPoint.clone();
		image.getImageMatrix().mapPoints(point);
		// Within half a pixel of the expected view position.
		assertEquals(x, point[0], 0.5f);
		assertEquals(y, point[1], 0.5f);
	}

	private float[] translation()
	{
		final float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		// Only the translation entries of the 3x3 matrix are returned, as {x, y}.
		return new float[] {values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]};
	}
}
