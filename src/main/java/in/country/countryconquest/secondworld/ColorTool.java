/*
 * Compares two packed colours channel by channel, so a pixel within tolerance of a hotspot colour
 * still counts as that hotspot.
 */
package in.country.countryconquest.secondworld;

import android.graphics.Color;

/**
 * Matches a touched pixel against a hotspot colour of the map (map_overview).
 */
public class ColorTool {

	/**
	 * True when red, green and blue each differ by no more than tolerance; alpha is ignored.
	 */
	public static boolean closeMatch(int color1, int color2, int tolerance) {
		// Example: with tolerance 10, red 200 against 208 passes, but green 50 against 61 fails
		// the whole match.
		return Math.abs(Color.red(color1) - Color.red(color2)) <= tolerance
				&& Math.abs(Color.green(color1) - Color.green(color2)) <= tolerance
				&& Math.abs(Color.blue(color1) - Color.blue(color2)) <= tolerance;
	}
}
