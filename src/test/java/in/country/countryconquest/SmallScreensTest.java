/*
 * Smoke-tests the small screens. It checks InterScreen's timed hand-off to ChooseContinent, and
 * that G, ScreenShot, MyClass and Guides each inflate their expected layout.
 */
package in.country.countryconquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import in.country.countryconquest.firstworld.MyClass;
import in.country.utilities.ScreenShot;

@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

	@Test
	public void interScreenHandsOverToChooseContinentAfterItsDelay() throws Exception {
		InterScreen inter = Robolectric.buildActivity(InterScreen.class).setup().get();
		assertNotNull(inter.findViewById(R.id.congo1));
		// Right after setup nothing has started, so the hand-off is delayed.
		assertNull(shadowOf(inter).getNextStartedActivity());
		Intent next = null;
		// Up to 50 rounds of 100 ms real sleep plus idling the looper, about 5 s, so a delay
		// measured in real time can pass. The loop stops at the first start.
		for (int i = 0; i < 50 && next == null; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
			next = shadowOf(inter).getNextStartedActivity();
		}
		assertEquals(ChooseContinent.class.getName(), next.getComponent().getClassName());
		// InterScreen finishes itself after starting the next screen.
		assertTrue(inter.isFinishing());
	}

	private static ViewGroup content(Class<? extends Activity> screen) {
		Activity a = Robolectric.buildActivity(screen).setup().get();
		// The first child of android.R.id.content is the root of the layout given to
		// setContentView.
		return (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void smallScreensOpenOnTheirLayouts() {
		// Each screen is checked by its root type or by a view only its layout holds.
		assertTrue(content(G.class) instanceof LinearLayout);
		assertTrue(content(ScreenShot.class) instanceof LinearLayout);
		assertNotNull(content(MyClass.class).findViewById(R.id.conq_points));
		assertTrue(content(Guides.class).findViewById(R.id.viewPager) instanceof ViewPager);
	}
}
