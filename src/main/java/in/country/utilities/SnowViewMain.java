/*
 * A plain View that builds 56 SnowMain flakes once, in its constructor, from the snaw bitmap. It
 * draws each flake at its stored position on every onDraw.
 */
package in.country.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import in.country.countryconquest.R;

import java.util.ArrayList;

/**
 * The 56 fixed grid slots of SnowMain, drawn in snow at the top of the screen. Nothing moves, so
 * this needs no animation loop.
 */
public class SnowViewMain extends View {
	ArrayList<SnowMain> snowFlakes = new ArrayList<SnowMain>();
	Matrix m = new Matrix();

	public SnowViewMain(Context context) {
		super(context);
		// Decoded once and shared by all 56 createFlake calls.
		Bitmap droid = BitmapFactory.decodeResource(getResources(), R.drawable.snaw);
		for (int i = 0; i < 56; ++i) {
			snowFlakes.add(SnowMain.createFlake(0, droid, i));
		}
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (SnowMain flake : snowFlakes) {
			// setTranslate resets the matrix, so each flake is placed by its own x and y only.
			m.setTranslate(flake.x, flake.y);
			canvas.drawBitmap(flake.bitmap, m, null);
		}
	}
}
