/*
 * Checks the launch sequence. StartingActivity sends the first launch to the CollideScene intro
 * and later launches to the Start splash. CollideScene types its two lines, shows the collision
 * and opens About. Start and LandingPage move on to HomePage after a delay. Some of these screens
 * start the next one from their own threads, so the helper polls in real time, while the intro's
 * animation is driven forward with simulated main-looper time.
 */
package in.country.countryconquest.dialogues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import in.country.countryconquest.HomePage;
import in.country.countryconquest.LandingPage;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** Waits (real time, for the screens' own threads) up to a few seconds for the next screen. */
	private static Intent nextScreen(Activity screen) throws InterruptedException {
		// Polls up to 60 times at 50 ms, about three seconds of real time, and returns null if
		// nothing was started by then; sleeping is needed because the main-looper shadow cannot
		// advance another thread.
		Intent next = null;
		for (int waited = 0; next == null && waited < 60; waited++) {
			Thread.sleep(50);
			next = shadowOf(screen).getNextStartedActivity();
		}
		return next;
	}

	@Test
	public void firstLaunchPlaysTheIntroSceneAndLaterLaunchesTheSplash() {
		Application app = RuntimeEnvironment.getApplication();
		// The same launch intent is used for both builds; only state kept between them can send
		// the second launch to Start instead of CollideScene.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Robolectric.buildActivity(StartingActivity.class, launch).setup();
		assertEquals(CollideScene.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		Robolectric.buildActivity(StartingActivity.class, launch).setup();
		assertEquals(Start.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void introSceneTypesBothLinesCollidesAndOpensTheTutorial() throws Exception {
		CollideScene scene = Robolectric.buildActivity(CollideScene.class, new Intent(RuntimeEnvironment.getApplication(), CollideScene.class)).setup().get();
		// Advances simulated time in 150 ms steps until run_flag reaches 3. The cap of 80 steps,
		// twelve simulated seconds, ends the loop if it never gets there.
		for (int tick = 0; tick < 80 && scene.run_flag != 3; tick++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
		assertEquals("When Two Atom Collides ,", scene.text1.getText().toString());
		assertEquals("Formation of New Molecule...", scene.text2.getText().toString());
		assertEquals(View.INVISIBLE, scene.lef.getVisibility());
		assertEquals(View.VISIBLE, scene.cen_img.getVisibility());
		Intent about = nextScreen(scene);
		assertEquals(About.class.getName(), about.getComponent().getClassName());
		// A default of 0 separates a missing "activityflag" from the expected value of 1.
		assertEquals(1, about.getIntExtra("activityflag", 0));
		assertTrue(scene.isFinishing());
	}

	@Test
	public void introSceneLeftWhileTypingOpensNothing() throws Exception {
		ActivityController<CollideScene> scene = Robolectric.buildActivity(CollideScene.class, new Intent(RuntimeEnvironment.getApplication(), CollideScene.class)).setup();
		// One simulated second stops the scene partway through typing, and then the full pause,
		// stop and destroy sequence runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		scene.pause().stop().destroy();
		// Runs the same twelve simulated seconds the full scene is given, so any delayed start has
		// had its chance to fire before the check that nothing opened.
		for (int tick = 0; tick < 80; tick++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
		assertNull(nextScreen(scene.get()));
	}

	@Test
	public void splashScreensOpenHomePageAfterTheirDelay() throws Exception {
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		// Right after setup the delay has not yet passed, so nothing has been started.
		assertNull(shadowOf(start).getNextStartedActivity());
		// Joining the thread held in th waits out the delay, so the start of HomePage is already
		// recorded when it is read, with no polling.
		start.th.join();
		assertEquals(HomePage.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		assertTrue(start.isFinishing());
		LandingPage landing = Robolectric.buildActivity(LandingPage.class).setup().get();
		// LandingPage exposes no thread, so its move to HomePage is found by real-time polling.
		assertEquals(HomePage.class.getName(), nextScreen(landing).getComponent().getClassName());
	}
}
