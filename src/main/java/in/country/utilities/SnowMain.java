/*
 * Flake factory with a fixed 35 px grid size that uses the table x values unscaled. Indexes 0–55
 * are grid slots, and higher indexes are random flakes that enter from above. Scaled bitmaps are
 * cached statically by width.
 */
package in.country.utilities;

import android.graphics.Bitmap;

import java.util.HashMap;

public class SnowMain {
	float x;
	float y;
	int height;
	float speed;
	int width;
	float rotation;
	float rotationSpeed;
	Bitmap bitmap;
	static int[] mapFile_X11 = { 100, 125, 150, 175, 225, 250, 275, 300, 350,
			425, 500, 525, 550, 575, 650, 675, 700, 725, 100, 225, 300, 350,
			375, 425, 500, 650, 725, 100, 225, 300, 350, 400, 425, 500, 525,
			550, 575, 650, 725, 100, 125, 150, 175, 225, 250, 275, 300, 350,
			425, 500, 525, 575, 650, 675, 700, 725 };
	static int[] mapFile_X2 = { 20, 50, 80, 110 };

	static HashMap<Integer, Bitmap> bitmapMap = new HashMap<Integer, Bitmap>();

	static SnowMain createFlake(float xRange, Bitmap originalBitmap,
			int flakeCount) {
		SnowMain flake = new SnowMain();

		if (flakeCount <= 55) {
			flake.width = 35;
			float hwRatio = originalBitmap.getHeight()
					/ originalBitmap.getWidth();
			flake.height = 35;
		} else {
			// A random flake of width 20 from a 40 × 80 source gets a ratio of 2.0 and a height of
			// 40.
			flake.width = (int) (5 + Math.random() * 50);
			float hwRatio = (float) originalBitmap.getHeight()
					/ originalBitmap.getWidth();
			flake.height = (int) (flake.width * hwRatio);
		}

		// X-position
		if (flakeCount <= 55) {
			// For example, flakeCount 20 gives x = 300 − 60 = 240 and, from the row tests below, y
			// = 50.
			flake.x = mapFile_X11[flakeCount % 56];
			flake.x = flake.x - 60;
		} else
			flake.x = (float) (Math.random() * (xRange - flake.width));

		if (flakeCount <= 17)
			flake.y = mapFile_X2[0];
		else if (flakeCount > 17 && flakeCount <= 26)
			flake.y = mapFile_X2[1];
		else if (flakeCount > 26 && flakeCount <= 38)
			flake.y = mapFile_X2[2];
		else if (flakeCount > 38 && flakeCount < 57)
			flake.y = mapFile_X2[3];
		else
			flake.y = (float) -(flake.height + Math.random() * flake.height);

		// Each flake moves at a different speed
		flake.speed = (float) (Math.random() * 150) + 50;

		// Each flake rotates at different speeds, between -45 and 45
		// degrees per second
		flake.rotation = (float) (Math.random() * 180);
		flake.rotationSpeed = (float) (Math.random() * 90) - 45;

		// Try to use the same bitmap for all snowflakes with the same
		// pixel dimensions
		flake.bitmap = bitmapMap.get(flake.width);
		// The lookup uses only the width, so the first bitmap scaled at a given width is returned
		// for every later flake of that width, whatever its height or source.
		if (flake.bitmap == null) {
			flake.bitmap = Bitmap.createScaledBitmap(originalBitmap,
					flake.width, flake.height, true);
			bitmapMap.put(flake.width, flake.bitmap);
		}
		return flake;
	}
}
