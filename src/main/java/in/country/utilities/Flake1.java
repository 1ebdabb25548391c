/*
 * Holds the position, size, speed and spin of one falling bitmap, and a shared setUp that
 * randomises them. setUp is generic, so subclasses pass their own instance and get their own type
 * back.
 */
package in.country.utilities;

import android.graphics.Bitmap;

/**
 * One flake of TestView (and, as Flake2, of TestView1 and TestView3): a bitmap 5 to 55 pixels
 * wide, moving at 50 to 200 pixels and spinning at -45 to 45 degrees a second.
 */
public class Flake1 {
	float x;
	float y;
	int width;
	int height;
	float speed;
	float rotation;
	float rotationSpeed;
	Bitmap bitmap;

	/**
	 * Starts at x and at a random height up to xRange above the top edge, so a row of flakes
	 * arrives spread out rather than as one line.
	 */
	static Flake1 createFlake(float xRange, Bitmap originalBitmap, float x) {
		return setUp(new Flake1(), originalBitmap, x, (float) -(Math.random() * xRange));
	}

	/**
	 * Height follows the source aspect ratio: width 30 on a 100x50 bitmap gives hwRatio 0.5, so
	 * height 15.
	 */
	static <T extends Flake1> T setUp(T flake, Bitmap originalBitmap, float x, float y) {
		flake.width = (int) (5 + Math.random() * 50);
		float hwRatio = (float) originalBitmap.getHeight() / originalBitmap.getWidth();
		flake.height = (int) (flake.width * hwRatio);
		flake.x = x;
		flake.y = y;
		flake.speed = (float) (Math.random() * 150) + 50;
		// The starting angle is 0 to 180 degrees.
		flake.rotation = (float) (Math.random() * 180);
		flake.rotationSpeed = (float) (Math.random() * 90) - 45;
		// Each flake keeps its own bitmap scaled to its random size.
		flake.bitmap = Bitmap.createScaledBitmap(originalBitmap, flake.width, flake.height, true);
		return flake;
	}
}
