/*
 * Checks ColorTool.closeMatch, which compares two colour ints channel by channel against a
 * tolerance and ignores alpha.
 */
package in.country.countryconquest.secondworld;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;

/**
 * The hotspot match map_overview relies on: each of red, green and blue within the tolerance, alpha ignored.
 */
public class ColorToolTest {

	@Test
	public void eachChannelMustStayWithinTheTolerance() {
		int asia = Color.parseColor("#f33e01");
		// Each channel here is exactly 25 away from the reference, and it still matches, so the
		// tolerance bound is inclusive.
		assertTrue(ColorTool.closeMatch(asia, Color.rgb(0xf3 - 25, 0x3e + 25, 0x01 + 25), 25));
		// The mask clears the alpha byte and keeps red, green and blue, so only the alpha differs
		// and the colours still match.
		assertTrue(ColorTool.closeMatch(asia, asia & 0x00ffffff, 25));
		// Moving any one channel 26 away is enough to fail, even when the other two are exact.
		assertFalse(ColorTool.closeMatch(asia, Color.rgb(0xf3 - 26, 0x3e, 0x01), 25));
		assertFalse(ColorTool.closeMatch(asia, Color.rgb(0xf3, 0x3e + 26, 0x01), 25));
		assertFalse(ColorTool.closeMatch(asia, Color.rgb(0xf3, 0x3e, 0x01 + 26), 25));
	}
}
