/*
 * Drives the second-stage board, SecondGame, through its real screens under Robolectric. india()
 * taps INDIA in MainActivity's Asia grid to get the launch intent. resumed() seeds a saved board
 * under country index 8 through PreferencesManager before opening it. fling() sends swipes through
 * the activity's touch dispatch, and dialogs are read and clicked through ShadowDialog.
 * Preferences are written before the activity is built because the board reads them on create. The
 * main looper is idled after each step so that posted dialogs and delayed results exist before the
 * assertions.
 */
package in.country.countryconquest.secondworld;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.TextView;

import in.country.countryconquest.ChooseContinent;
import in.country.countryconquest.MainActivity;
import in.country.countryconquest.PreferencesManager;
import in.country.countryconquest.R;
import in.country.countryconquest.dialogues.Guide;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SecondGameTest {
	/**
	 * Wraps the same application the activities use, so what a test writes here is what they read
	 * on create, and what they store can be asserted here.
	 */
	PreferencesManager prefs;

	/**
	 * Runs before each test. Robolectric's media player rejects a data source with no registered
	 * info, so both sound URIs are registered before any board is built.
	 */
	@Before
	public void setUp() {
		// The host's media service: the move sounds the board plays.
		for (int raw : new int[] { R.raw.clock, R.raw.mixsnd })
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://in.country.countryconquest/" + raw),
					new ShadowMediaPlayer.MediaInfo());
		prefs = new PreferencesManager(RuntimeEnvironment.getApplication());
	}

	/** Asia's countries, as ChooseContinent opens them; a tap on the third (INDIA) sends this. */
	static Intent india() {
		// ContinentValue 1 opens the Asia grid, and setup() runs it through create, start, resume
		// and visible so that the grid has laid-out children to click.
		MainActivity m = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				MainActivity.class).putExtra("ContinentValue", 1)).setup().get();
		GridView countries = (GridView) m.findViewById(R.id.listview);
		// Position 2 is INDIA. The click only records the started activity, and
		// getNextStartedActivity hands back that intent, or null if nothing was started.
		countries.performItemClick(countries.getChildAt(2), 2, 2);
		return shadowOf(m).getNextStartedActivity();
	}

	static SecondGame open(Intent intent) {
		// setup() takes the board through create to resume. Idling then runs the work it posts,
		// such as the first-visit hint or the resume offer, so the latest dialog is ready to
		// inspect.
		SecondGame a = Robolectric.buildActivity(SecondGame.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return a;
	}

	/** A fling through the activity's own touch path. */
	static void fling(Activity a, float dx, float dy) {
		// Down, a move halfway, then up, 20 ms apart, all starting at (150, 300). With dx -200 the
		// finger ends at (-50, 300), a leftward swipe of 200 pixels.
		long t = SystemClock.uptimeMillis();
		a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 300, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150 + dx / 2, 300 + dy / 2, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 150 + dx, 300 + dy, 0));
		// Runs what the swipe posted, such as the tile move and any game-over dialog.
		ShadowLooper.idleMainLooper();
	}

	/** Opens INDIA over a saved board and takes the offered resume. */
	SecondGame resumed(String board, String score) {
		// Marks the first visit as done so no hint is shown and the latest dialog after opening is
		// the resume offer.
		prefs.setFirstEntrySecondStage(1);
		// Saves under index 8, the slot INDIA's board reads, and flags the save as waiting. Both
		// must be in place before open() builds the activity, or no offer is made.
		prefs.SaveGame(8, board, score);
		prefs.SetSaveGameFlag(8, 1);
		SecondGame a = open(india());
		// yes1 accepts the offer, after which the board holds the saved cells and score.
		ShadowDialog.getLatestDialog().findViewById(R.id.yes1).performClick();
		ShadowLooper.idleMainLooper();
		return a;
	}

	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	@Test
	public void liningUpTheFlagColoursConquersTheCountry() {
		// Sixteen star-separated cell values and a starting score of 10. A single left swipe
		// completes the win.
		SecondGame a = resumed("4*128*512*512*7*7*7*7*7*7*7*7*7*7*7*7*", "10");
		fling(a, -200, 0);
		// The win dialog appears only after a delay, so three seconds of looper time are run
		// before reading it.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		Dialog won = ShadowDialog.getLatestDialog();
		assertTrue(won.isShowing());
		assertEquals("INDIA", text(won, R.id.contry_name));
		assertEquals("Conquered : 3%", text(won, R.id.conquer_head));
		// The win is stored three ways: the SSCList level flag for index 8, the world-conquered
		// flag, and a best score of 20, up from the resumed 10.
		assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("SSCList", 0).getInt("SSCLevel8", 0));
		assertEquals(1, prefs.is_World_Conquered());
		assertEquals(20, prefs.get_SecondStage_score(8));
		won.findViewById(R.id.okay).performClick();
		// okay finishes the board only after another delay.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertTrue(a.isFinishing());

		// A fresh MainActivity and ChooseContinent read the stored win. INDIA's cell reads Invaded
		// while its neighbour still reads Invade, and the continent grid shows 20.0 % for the
		// conquered entry and 0.0 % for the first.
		MainActivity m = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				MainActivity.class).putExtra("ContinentValue", 1)).setup().get();
		GridView countries = (GridView) m.findViewById(R.id.listview);
		assertEquals("Invaded", ((TextView) countries.getChildAt(2).findViewById(R.id.invade)).getText().toString());
		assertEquals("Invade", ((TextView) countries.getChildAt(1).findViewById(R.id.invade)).getText().toString());
		ChooseContinent c = Robolectric.buildActivity(ChooseContinent.class).setup().get();
		GridView continents = (GridView) c.findViewById(R.id.listviewcontinents);
		assertEquals("20.0 % Conquered", ((TextView) continents.getChildAt(2).findViewById(R.id.subtext)).getText().toString());
		assertEquals("0.0 % Conquered", ((TextView) continents.getChildAt(0).findViewById(R.id.subtext)).getText().toString());
	}

	@Test
	public void aStuckBoardEndsTheGameAndKeepsTheBestScore() {
		// A right swipe on this board ends the game without changing the score, so 10 is both the
		// points shown and the stored best.
		SecondGame a = resumed("16*32*64*7*4*8*4*8*8*4*8*4*4*8*4*8*", "10");
		fling(a, 200, 0);
		Dialog over = ShadowDialog.getLatestDialog();
		assertTrue(over.isShowing());
		assertEquals("You have Earned 10 points", text(over, R.id.con1));
		assertEquals(10, prefs.get_SecondStage_score(8));
		// con2 starts a new board with one occupied cell, fifteen free cells and a score of 0.
		over.findViewById(R.id.con2).performClick();
		assertEquals(1, a.occupiedPlaces.size());
		assertEquals(15, a.freePlaces.size());
		assertEquals("0", ((TextView) a.findViewById(R.id.score)).getText().toString());
	}

	@Test
	public void undoTakesBackOneSwipeOnly() {
		SecondGame a = resumed("1*1*2*7*7*7*7*7*7*7*7*7*7*7*7*7*", "5");
		// Cloned because the swipe changes ImageId in place. A plain reference would follow the
		// change, and the comparison would always pass.
		int[] before = a.ImageId.clone();
		fling(a, -200, 0);
		// The left swipe leaves 2 in the first cell and adds 1 to the score, taking it from 5 to
		// 6.
		assertEquals(2, a.ImageId[0]);
		assertEquals(6, a.score);
		// every cell is either free or occupied, once
		assertEquals(16, a.freePlaces.size() + a.occupiedPlaces.size());
		// One undo restores both the cells and the shown score.
		a.findViewById(R.id.undo1).performClick();
		assertArrayEquals(before, a.ImageId);
		assertEquals("5", ((TextView) a.findViewById(R.id.score)).getText().toString());
		// A second undo takes nothing more back. It shows a dialog instead, which ys closes.
		a.findViewById(R.id.undo1).performClick();
		ShadowLooper.idleMainLooper();
		Dialog once = ShadowDialog.getLatestDialog();
		assertTrue(once.isShowing());
		once.findViewById(R.id.ys).performClick();
		assertFalse(once.isShowing());
	}

	@Test
	public void undoBeforeTheFirstSwipeKeepsTheBoard() {
		SecondGame a = resumed("1*1*2*7*7*7*7*7*7*7*7*7*7*7*7*7*", "5");
		int[] resumedBoard = a.ImageId.clone();
		// Undo with no swipe yet leaves the resumed board and score, and still opens the dialog,
		// which is closed before going on.
		a.findViewById(R.id.undo1).performClick();
		assertArrayEquals(resumedBoard, a.ImageId);
		assertEquals("5", ((TextView) a.findViewById(R.id.score)).getText().toString());
		ShadowLooper.idleMainLooper();
		ShadowDialog.getLatestDialog().findViewById(R.id.ys).performClick();

		fling(a, -200, 0);
		// restart1 then yes starts a new board. The undo that follows must not bring back the
		// swipe made before the restart, so the cells stay as they are and the score reads 0.
		a.findViewById(R.id.restart1).performClick();
		ShadowLooper.idleMainLooper();
		ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
		int[] fresh = a.ImageId.clone();
		a.findViewById(R.id.undo1).performClick();
		assertArrayEquals(fresh, a.ImageId);
		assertEquals("0", ((TextView) a.findViewById(R.id.score)).getText().toString());
	}

	@Test
	public void backOnTheGameOverBoardShowsNoEmptyAlert() {
		SecondGame a = resumed("16*32*64*7*4*8*4*8*8*4*8*4*4*8*4*8*", "10");
		// The game-over dialog is dismissed with back first. The activity's own back must then
		// open no AlertDialog, and the game-over dialog stays the latest, text intact.
		fling(a, 200, 0);
		ShadowDialog.getLatestDialog().onBackPressed();
		ShadowLooper.idleMainLooper();
		a.onBackPressed();
		ShadowLooper.idleMainLooper();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("You have Earned 10 points", text(ShadowDialog.getLatestDialog(), R.id.con1));
	}

	@Test
	public void aSavedGameIsOfferedAgainAndResumed() {
		Intent intent = india();
		// The first-visit hint is rebuilt after a rotation.
		ActivityController<SecondGame> screen = Robolectric.buildActivity(SecondGame.class, intent).setup().recreate();
		// recreate() above tore the activity down and built it again as after a rotation.
		// screen.get() is the new instance, and idling shows its hint.
		ShadowLooper.idleMainLooper();
		SecondGame a = screen.get();
		Dialog hint = ShadowDialog.getLatestDialog();
		assertTrue(hint.isShowing());
		assertEquals("Click Star in the action bar, if you want to save your game", text(hint, R.id.country_name));
		hint.findViewById(R.id.done).performClick();
		ShadowLooper.idleMainLooper();
		// A downward swipe, then a copy of the cells to compare after resuming.
		fling(a, 0, 200);
		int[] board = a.ImageId.clone();
		// The star item saves the game and sets the flag for index 8 to 1.
		shadowOf(a).clickMenuItem(R.id.action_info1);
		assertEquals(1, prefs.getGameFlag(8));
		// Back asks before leaving, and yes1 confirms and finishes.
		a.onBackPressed();
		ShadowLooper.idleMainLooper();
		ShadowDialog.getLatestDialog().findViewById(R.id.yes1).performClick();
		assertTrue(a.isFinishing());

		// The same intent opens a new board, which offers the save. Accepting brings back the
		// copied cells and clears the flag to 0.
		SecondGame b = open(intent);
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(offer.isShowing());
		offer.findViewById(R.id.yes1).performClick();
		assertArrayEquals(board, b.ImageId);
		assertEquals(0, prefs.getGameFlag(8));
	}

	@Test
	public void menuOpensTheColourGuideAndTheHelpPages() {
		prefs.setFirstEntrySecondStage(1);
		SecondGame a = open(india());
		// The guide item opens a dialog of options. setid2 closes it and, after a delay, opens the
		// colour guide for the current country.
		shadowOf(a).clickMenuItem(R.id.action_guide1);
		ShadowLooper.idleMainLooper();
		Dialog options = ShadowDialog.getLatestDialog();
		options.findViewById(R.id.setid2).performClick();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Dialog guide = ShadowDialog.getLatestDialog();
		assertFalse(options.isShowing());
		assertTrue(guide.isShowing());
		assertEquals("INDIA", text(guide, R.id.country_name));
		// INDIA's flag colours, from ColorCode's palette for country 8
		int[] flag = { R.drawable.main_color_orange, R.drawable.main_color_white, R.drawable.main_color_green4 };
		int[] swatch = { R.id.cntry_col1, R.id.cntry_col2, R.id.cntry_col3 };
		// getCreatedFromResId gives the drawable resource each swatch background was inflated
		// from, compared in order with the expected colours.
		for (int i = 0; i < 3; i++)
			assertEquals(flag[i], shadowOf(guide.findViewById(swatch[i]).getBackground()).getCreatedFromResId());
		guide.findViewById(R.id.done).performClick();
		assertFalse(guide.isShowing());

		// The help item starts Guide rather than a dialog, passing guide_val 2.
		shadowOf(a).clickMenuItem(R.id.action_help1);
		Intent help = shadowOf(a).getNextStartedActivity();
		assertEquals(Guide.class.getName(), help.getComponent().getClassName());
		assertEquals(2, help.getIntExtra("guide_val", 0));
	}
}
