/*
 * Walks About's tutorial through its own input paths. It taps next and sends flings as down, move
 * and up events through dispatchTouchEvent, advancing the main looper after each step so hint
 * slides finish. Tests check the hint text, board letters and step flags, and how skip behaves
 * with activityflag 0 and 1.
 */
package in.country.countryconquest.dialogues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import in.country.countryconquest.HomePage;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	private static About open(int flag) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), About.class);
		intent.putExtra("activityflag", flag);
		return Robolectric.buildActivity(About.class, intent).setup().get();
	}

	/** A fling over the board, through the activity's own touch path. */
	private static void fling(About about, float dx, float dy) {
		// All three events share down time t and are 20 ms apart. Example: dx 200, dy 0 runs from
		// (100,200) through (200,200) to (300,200), a right swipe.
		long t = SystemClock.uptimeMillis();
		about.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
		about.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100 + dx / 2, 200 + dy / 2, 0));
		about.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100 + dx, 200 + dy, 0));
	}

	/** Plays the steps: N taps Next, R flings right, D flings down; each lets the hint's slide run. */
	private static void play(About about, String steps) {
		for (char step : steps.toCharArray()) {
			if (step == 'N')
				about.next.performClick();
			else
				fling(about, step == 'R' ? 200 : 0, step == 'D' ? 200 : 0);
			// 1100 ms lets the hint's slide finish before the next step.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		}
	}

	private static String hint(About about) {
		return about.tuts.getText().toString();
	}

	@Test
	public void tutorialWalksToGoAndOpensHomePage() {
		About about = open(1);
		// Two Nexts reach the right-swipe prompt; the step strings mark where each later prompt
		// falls.
		play(about, "NN");
		assertEquals("Swipe Right >", hint(about));
		play(about, "RNNRNNNNNN");
		assertEquals("Swipe Down >", hint(about));
		play(about, "DNNDNN");
		assertEquals("Lets Start Your Invasion...Good Luck!", hint(about));
		// At the last hint nothing has started yet; only the final Next finishes About and opens
		// HomePage.
		assertNull(shadowOf(about).getNextStartedActivity());
		play(about, "N");
		assertTrue(about.isFinishing());
		assertEquals(HomePage.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void swipesCountOnlyAtTheirPrompt() {
		About about = open(1);
		play(about, "R");
		// A right swipe before its prompt leaves next_flag at 0.
		assertEquals(0, about.next_flag);
		play(about, "NN");
		// Next, an up, a left or a down swipe leave the right-swipe prompt and its board as they are.
		play(about, "ND");
		// These left and up flings skip the idle because they are expected to change nothing.
		fling(about, -200, 0);
		fling(about, 0, -200);
		assertEquals("Swipe Right >", hint(about));
		assertEquals("C", about.img1.getText().toString());
		play(about, "R");
		assertEquals("Press Next >", hint(about));
		assertEquals("C", about.img3.getText().toString());
		assertEquals("B", about.img4.getText().toString());
		// A second right swipe after the prompt is answered changes nothing.
		play(about, "R");
		assertEquals("B", about.img4.getText().toString());
		// swipel_flag stays 1 after the repeated swipe.
		assertEquals(1, about.swipel_flag);
		play(about, "NNRNNNNNN");
		assertEquals("Swipe Down >", hint(about));
		play(about, "R");
		assertEquals("Swipe Down >", hint(about));
		play(about, "D");
		assertEquals("Press Next >", hint(about));
		assertEquals("G", about.img12.getText().toString());
	}

	@Test
	public void skipFromTheHomeIconOnlyCloses() {
		About about = open(0);
		play(about, "N");
		about.skip.performClick();
		assertTrue(about.isFinishing());
		// With activityflag 0, skip only finishes; with 1 it also opens HomePage.
		assertNull(shadowOf(about).getNextStartedActivity());
		About first = open(1);
		first.skip.performClick();
		assertTrue(first.isFinishing());
		assertEquals(HomePage.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
	}
}
