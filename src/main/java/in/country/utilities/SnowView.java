/*
 * Draws a list of Snow flakes over TestView's animation. The constructor lays out Snow's grid for
 * the given width and adds an update listener to TestView's animator. That listener moves only the
 * flakes after the first 56, each by its speed times the seconds since the last update.
 */
package in.country.utilities;

import android.content.Context;
import android.graphics.Canvas;

import com.nineoldandroids.animation.ValueAnimator;

import in.country.countryconquest.R;

import java.util.ArrayList;

/**
 * Snow flakes (Snow) on TestView's loop. Flakes 0-55 are Snow's fixed grid slots, scaled to the
 * width given here, and stay where they are; later flakes fall and restart above the top edge.
 */
public class SnowView extends TestView {
	ArrayList<Snow> snowFlakes = new ArrayList<Snow>();
	/**
	 * Time of the previous update; the first update measures from construction.
	 */
	long snowTime = System.currentTimeMillis();

	public SnowView(Context context, int width) {
		super(context, R.drawable.snaw);
		Snow.setFlakePosition(width);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator animation) {
				long nowTime = System.currentTimeMillis();
				float secs = (float) (nowTime - snowTime) / 1000f;
				snowTime = nowTime;
				// Starting at 56 leaves the grid slots still. Example: speed 100 and 0.05 s since
				// the last frame move a flake down 5 pixels.
				for (int i = 56; i < snowFlakes.size(); ++i) {
					Snow flake = snowFlakes.get(i);
					flake.y += flake.speed * secs;
					if (flake.y > getHeight()) {
						// Minus the height puts the flake just above the top edge, so it slides
						// back in rather than popping up.
						flake.y = 0 - flake.height;
					}
				}
			}
		});
	}

	public int getNumFlakes() {
		return snowFlakes.size();
	}

	public void addFlakes(int count) {
		for (int i = 0; i < count; ++i) {
			// The list size is the new flake's index, so the first 56 added are the grid slots.
			snowFlakes.add(Snow.createFlake(getWidth(), droid, snowFlakes.size()));
		}
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Snow flake : snowFlakes) {
			// setTranslate replaces the shared matrix each time, so no earlier flake's offset
			// carries over.
			m.setTranslate(flake.x, flake.y);
			canvas.drawBitmap(flake.bitmap, m, null);
		}
	}
}
