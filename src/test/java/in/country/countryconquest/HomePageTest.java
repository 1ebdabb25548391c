/*
 * Exercises HomePage's main flows. Each test opens the screen, advances the main looper's clock so
 * animations and posted work run, then clicks views. It checks visibility, dialogs and the next
 * started activity, reading HomePage's fields directly.
 */
package in.country.countryconquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import in.country.countryconquest.dialogues.About;
import in.country.countryconquest.dialogues.AboutUs;
import in.country.countryconquest.firstworld.StartGame;
import in.country.utilities.Settings;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

	/** Opens HomePage as Start does and lets its intro animations finish. */
	private static HomePage open() {
		Context app = RuntimeEnvironment.getApplication();
		HomePage home = Robolectric.buildActivity(HomePage.class, new Intent(app, HomePage.class)).setup().get();
		// Two seconds let the intro animations end before anything is clicked.
		idle(2000);
		return home;
	}

	private static void idle(long ms) {
		// Moves the looper clock forward and runs everything due within ms, including delayed
		// posts and animator frames.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static String next(HomePage home) {
		Intent started = shadowOf(home).getNextStartedActivity();
		// null when nothing was started, so tests can assert that a click led nowhere.
		return started == null ? null : started.getComponent().getClassName();
	}

	@Test
	public void playRevealsTheTwoGamesAndTheFirstOpensStartGame() {
		HomePage home = open();
		assertEquals(View.VISIBLE, home.subMain.getVisibility());
		assertTrue(home.flakeView.getNumFlakes() > 0);
		assertEquals(View.INVISIBLE, home.l1.getVisibility());
		home.play.performClick();
		// The play button and l1 only swap after time passes, so the reveal is animated or posted,
		// not immediate.
		idle(1000);
		assertEquals(View.INVISIBLE, home.play.getVisibility());
		assertEquals(View.VISIBLE, home.l1.getVisibility());
		home.game1.performClick();
		assertEquals(StartGame.class.getName(), next(home));
	}

	@Test
	public void secondGameIsLockedUntilTheFirstWorldIsFinished() {
		HomePage home = open();
		home.play.performClick();
		idle(1000);
		home.game2.performClick();
		idle(100);
		// With the second stage key unset, game2 starts nothing and shows a dialog, which eid2
		// dismisses.
		assertEquals(null, next(home));
		Dialog locked = ShadowDialog.getLatestDialog();
		assertTrue(locked.isShowing());
		locked.findViewById(R.id.eid2).performClick();
		idle(100);
		assertFalse(locked.isShowing());

		// Writing the key through PreferencesManager unlocks game2 on the same screen without
		// reopening it, so the key is read at click time.
		new PreferencesManager(home).setSecondStageKey(1);
		home.game2.performClick();
		assertEquals(ChooseContinent.class.getName(), next(home));
	}

	@Test
	public void settingsIconShowsTheConquestFiguresAndARotationKeepsThem() {
		Context app = RuntimeEnvironment.getApplication();
		// leaderscr 15 shows as Conquered 50% and 15/30 points, so 15 of 30 is 50%.
		app.getSharedPreferences("LeaderScore", Context.MODE_PRIVATE).edit().putInt("leaderscr", 15).commit();
		ActivityController<HomePage> screen = Robolectric.buildActivity(HomePage.class, new Intent(app, HomePage.class)).setup();
		idle(2000);
		screen.get().set.performClick();
		idle(100);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertEquals("Conquered : 50%", ((TextView) progress.findViewById(R.id.conq_countries)).getText().toString());
		assertEquals("Total Points 15/30", ((TextView) progress.findViewById(R.id.conq_points)).getText().toString());

		// recreate() replaces the activity instance; the dialog is still showing afterwards with
		// the same figures.
		screen.recreate();
		idle(100);
		progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		assertEquals("Total Points 15/30", ((TextView) progress.findViewById(R.id.conq_points)).getText().toString());
		progress.findViewById(R.id.done).performClick();
		idle(100);
		assertFalse(progress.isShowing());
	}

	@Test
	public void iconsOpenTheTutorialAboutUsAndSettings() {
		HomePage home = open();
		home.lik.performClick();
		Intent about = shadowOf(home).getNextStartedActivity();
		assertEquals(About.class.getName(), about.getComponent().getClassName());
		// activityflag 0 is the home-icon entry; AboutTest shows that with it, skip closes without
		// opening HomePage.
		assertEquals(0, about.getIntExtra("activityflag", -1));
		home.col.performClick();
		assertEquals(AboutUs.class.getName(), next(home));
		home.achieve.performClick();
		assertEquals(Settings.class.getName(), next(home));
	}

	@Test
	public void backAsksBeforeLeavingAndNoKeepsTheApp() {
		HomePage home = open();
		// Both key-down and key-up are sent so the back press is complete.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(100);
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		assertEquals("Wanna Exit ?", ((TextView) exit.findViewById(R.id.topic1)).getText().toString());
		exit.findViewById(R.id.no).performClick();
		idle(100);
		assertFalse(exit.isShowing());
		// Answering No only dismisses the dialog; the activity keeps running.
		assertFalse(home.isFinishing());
	}
}
