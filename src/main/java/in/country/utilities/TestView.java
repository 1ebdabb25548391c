/*
 * Custom view that animates falling rain or snow bitmaps. A ValueAnimator that repeats without end
 * calls the update listener, which moves every flake by the time since the previous tick and then
 * invalidates. onDraw paints the flakes and counts frames per second. onSizeChanged empties the
 * list, so flakes appear only after update or addFlakes runs. s_flag value 1 selects rain motion,
 * and any other value selects snow motion.
 */
package in.country.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

import in.country.countryconquest.R;

import java.util.ArrayList;
import java.util.Arrays;

public class TestView extends View {
	int numFlakes = 0;
	int mapFlake[];
	int mapX[] = new int[0];
	ArrayList<Flake1> flakes = new ArrayList<Flake1>();
	ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
	long startTime;
	long prevTime;
	int frames = 0;
	float fps = 0;
	Matrix m = new Matrix();
	Paint textPaint;
	String fpsString = "";
	String numFlakesString = "";

	Bitmap droid, droid1;
	int s_flag = 1;

	public TestView(Context context, int image) {
		super(context);
		droid = BitmapFactory.decodeResource(getResources(), image);

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(24);
		mapFlake = new int[300];
		numFlakes = 0;
		flakes.clear();
		Arrays.fill(mapFlake, 0);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator animation) {
				// secs comes from wall-clock time rather than the animator fraction, so motion
				// speed does not depend on the 3000 ms duration.
				long nowTime = System.currentTimeMillis();
				float secs = (float) (nowTime - prevTime) / 1000f;
				prevTime = nowTime;
				int div = numFlakes / 4;
				div -= 5;
				int twoDiv = div * 2;
				int threeDiv = div * 3;
				int fourDiv = div * 4;
				for (int i = 0; i < numFlakes; ++i) {
					Flake1 flake = flakes.get(i);
					// Rain also drifts 2 px left per tick and jumps to the right edge once it
					// passes x 0.
					if (s_flag == 1) // Rain
					{
						if (flake.x < 0) {
							flake.x = getWidth();
						}
						flake.x -= 2;
					}
					if (s_flag == 1) {
						// With speed 100 and a 16 ms tick, a raindrop moves 1.6 + 10 = 11.6 px and
						// a snowflake 1.6 + 3 = 4.6 px.
						flake.y += (flake.speed * secs) + 10;
					} else {
						flake.y += (flake.speed * secs) + 3;
					}
					if (flake.y > getHeight()) {
						// Restarts the flake just above the top edge.
						flake.y = 0 - flake.height;
					}
					flake.rotation += (flake.rotationSpeed * secs);

				}
				invalidate();
			}
		});
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setDuration(3000);
	}

	public int getNumFlakes() {
		return numFlakes;
	}

	private void setNumFlakes(int num) {
		numFlakes = num;
		numFlakesString = "numFlakes: " + numFlakes;
	}

	public void removeAll() {
		numFlakes = 0;
		flakes.clear();
	}

	public void update(int image, int normalspeed) {

		if (normalspeed == 1) {
			droid = BitmapFactory.decodeResource(getResources(),
					R.drawable.ra);
		} else {
			droid = BitmapFactory.decodeResource(getResources(),
					R.drawable.snaw);

		}
		flakes.clear();
		s_flag = normalspeed;
		numFlakes = 0;
		// Always loads 600 fresh flakes after the old ones are cleared.
		addFlakes(600, normalspeed);
	}

	public void addFlakes(int count, int normalSpeed) {
		// Flake i receives i × d; for width 1200 and count 600 that gives 0, 2, 4 and so on up to
		// 1198.
		float d = getWidth() / (float) count;
		for (int i = 0; i < count; ++i) {
			Flake1 flake = Flake1.createFlake(getWidth(), droid, i * d);

			flakes.add(flake);
		}
		setNumFlakes(numFlakes + count);
	}

	void subtractFlakes(int count) {
		for (int i = 0; i < count; ++i) {
			// Removes from the end of the list; count must not exceed numFlakes, or remove throws
			// IndexOutOfBoundsException.
			int index = numFlakes - i - 1;
			flakes.remove(index);
		}
		setNumFlakes(numFlakes - count);
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A resize discards every flake, so they must be added again afterwards.
		flakes.clear();
		numFlakes = 0;

		animator.cancel();
		startTime = System.currentTimeMillis();
		prevTime = startTime;
		frames = 0;
		animator.start();
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		for (int i = 0; i < numFlakes; ++i) {
			Flake1 flake = flakes.get(i);

			// The two translations cancel the centering offset, so the bitmap's top-left corner
			// lands at (x, y).
			m.setTranslate(-flake.width / 2, -flake.height / 2);
			m.postTranslate(flake.width / 2 + flake.x, flake.height / 2
					+ flake.y);
			canvas.drawBitmap(flake.bitmap, m, null);
		}
		frames++;
		long nowTime = System.currentTimeMillis();
		long deltaTime = nowTime - startTime;
		// Recomputed about once a second; for example, 70 frames over 1.2 s gives 58.3 fps.
		if (deltaTime > 1000) {
			float secs = (float) deltaTime / 1000f;
			fps = frames / secs;
			fpsString = "fps: " + fps;
			startTime = nowTime;
			frames = 0;
		}
	}

	public void pause() {
		animator.cancel();
	}

	public void resume() {
		// Resetting prevTime keeps the first tick after a pause from moving flakes across the
		// whole paused interval.
		prevTime = System.currentTimeMillis();
		animator.start();
	}
}
