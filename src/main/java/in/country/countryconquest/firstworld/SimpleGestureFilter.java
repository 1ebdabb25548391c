/*
 * Turns raw touches into swipe-direction and double-tap callbacks. The activity forwards each
 * MotionEvent to onTouchEvent, the wrapped GestureDetector recognises the gesture and calls back
 * into this class, and this class reports the result to the listener.
 */
package in.country.countryconquest.firstworld;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns the touches an activity passes to onTouchEvent into swipes and double taps. A fling
 * counts along its longer axis: 1 up, 2 down, 3 left, 4 right.
 */
public class SimpleGestureFilter extends GestureDetector.SimpleOnGestureListener {

	public interface SimpleGestureListener {
		void onSwipe(int direction);

		void onDoubleTap();
	}

	private GestureDetector detector;
	private SimpleGestureListener listener;

	public SimpleGestureFilter(Activity activity, SimpleGestureListener listener) {
		this.detector = new GestureDetector(activity, this);
		this.listener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		float dx = e2.getX() - e1.getX();
		float dy = e2.getY() - e1.getY();
		// A tie between |dx| and |dy| counts as horizontal. Example: dx = -80 and dy = 30 gives 3
		// (left).
		if (Math.abs(dy) > Math.abs(dx)) {
			listener.onSwipe(dy < 0 ? 1 : 2);
		} else {
			listener.onSwipe(dx < 0 ? 3 : 4);
		}
		// Returning true marks the gesture as consumed.
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		listener.onDoubleTap();
		return true;
	}
}
