/*
 * Checks how Stage opens the two worlds depending on the stagekey saved in the firststage
 * preferences. With 0, the first world opens at once and the second is refused with an alert. With
 * 1, the first asks before reopening and the second opens directly.
 */
package in.country.countryconquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import in.country.countryconquest.firstworld.StartGame;
import in.country.countryconquest.secondworld.SecondGame;

@RunWith(RobolectricTestRunner.class)
public class StageTest {

	Application app = RuntimeEnvironment.getApplication();

	Stage open(int stagekey) {
		// The key is written before the activity is built, so Stage sees it from its first click.
		app.getSharedPreferences("firststage", 0).edit().putInt("stagekey", stagekey).commit();
		return Robolectric.buildActivity(Stage.class).setup().get();
	}

	String next() {
		// Reading from the application shadow catches activities started through any context.
		return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void unfinishedFirstWorldOpensItDirectlyAndKeepsTheSecondLocked() {
		Stage stage = open(0);
		stage.findViewById(R.id.firstworld).performClick();
		assertEquals(StartGame.class.getName(), next());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		stage.findViewById(R.id.secondworld).performClick();
		AlertDialog told = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(told.isShowing());
		told.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the dismissal run before the dialog is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(told.isShowing());
		// Confirming the locked-world alert only closes it; nothing starts.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void finishedFirstWorldAsksBeforeTheFirstAndOpensTheSecond() {
		Stage stage = open(1);
		stage.findViewById(R.id.firstworld).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		assertNull(shadowOf(app).getNextStartedActivity());
		// The negative button starts nothing; a second click asks again, and positive opens
		// StartGame.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ask.isShowing());
		assertNull(shadowOf(app).getNextStartedActivity());
		stage.findViewById(R.id.firstworld).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(StartGame.class.getName(), next());

		stage.findViewById(R.id.secondworld).performClick();
		assertEquals(SecondGame.class.getName(), next());
	}
}
