/*
 * Creates flakes that start a random distance down the screen instead of above it, and reuses
 * Flake1's setUp for every other field.
 */
package in.country.utilities;

import android.graphics.Bitmap;

/**
 * A Flake1 for TestView1 and TestView3. Those views wrap flakes at every edge, so a flake starts on
 * screen, at a random height up to xRange below the top edge.
 */
public class Flake2 extends Flake1 {
	static Flake2 createFlake(float xRange, Bitmap originalBitmap, float x) {
		return setUp(new Flake2(), originalBitmap, x, (float) (Math.random() * xRange));
	}
}
