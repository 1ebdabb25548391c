/*
 * Feeds hand-built down, move and up events straight into SimpleGestureFilter.onTouchEvent,
 * without going through any view, and records the swipe codes the listener gets, in order.
 */
package in.country.countryconquest.firstworld;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The fling codes the SecondGame_Backup copies switch on: 1 up, 2 down, 3 left, 4 right, along the longer axis.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleGestureFilterTest {

	/**
	 * A field, so the anonymous listener can add to it; it ends up holding the codes in the order
	 * the flings were made.
	 */
	final List<Integer> swipes = new ArrayList<Integer>();

	@Test
	public void flingsBecomeDirectionCodesAlongTheLongerAxis() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SimpleGestureFilter filter = new SimpleGestureFilter(activity, new SimpleGestureFilter.SimpleGestureListener() {
			public void onSwipe(int direction) {
				swipes.add(direction);
			}

			public void onDoubleTap() {
			}
		});
		// Each fling is dominant on one axis. For example, (40, 300) has |dy| > |dx| with y
		// growing downwards, giving 2 (down), and (-300, 40) is horizontal and leftward, giving 3.
		fling(filter, 0, -300);
		fling(filter, 40, 300);
		fling(filter, -300, 40);
		fling(filter, 300, -40);
		assertEquals(Arrays.asList(1, 2, 3, 4), swipes);
	}

	static void fling(SimpleGestureFilter filter, float dx, float dy) {
		// All three events share one down time and span 20 ms, so a 300 px stroke is fast enough
		// to count as a fling.
		long down = SystemClock.uptimeMillis();
		filter.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 400, 400, 0));
		// The move lands halfway, at half the final displacement, so the stroke keeps one
		// direction.
		filter.onTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, 400 + dx / 2, 400 + dy / 2, 0));
		filter.onTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, 400 + dx, 400 + dy, 0));
	}
}
