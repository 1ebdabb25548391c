/*
 * Plays the first-world tile game StartGame end to end. Boards are set by loading the game's undo
 * snapshot and pressing undo, and flings are sent through the window's decor view, so each move
 * takes the same touch path a finger would. Before most screens open, the intro flag is stored in
 * preferences to skip the welcome dialog. Dialog clicks are followed by simulated idle time, so
 * delayed dismissals and screen changes have run before anything is checked. Tile values double on
 * a merge and show as letters: 1 is "A", 2 is "B", 4 is "C" and 1024 is "K".
 */
package in.country.countryconquest.firstworld;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import in.country.countryconquest.ChooseContinent;
import in.country.countryconquest.InterScreen;
import in.country.countryconquest.R;
import in.country.countryconquest.dialogues.Guide;
import in.country.utilities.Settings;

@RunWith(RobolectricTestRunner.class)
public class StartGameTest {

	/**
	 * The value ImageId holds in an empty cell; tiles() counts every cell that differs from it.
	 */
	static final int E = 7;
	/**
	 * Board index to cell view, row by row: index 3 is the top-right cell and index 12 the
	 * bottom-left.
	 */
	static final int[] CELLS = { R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5, R.id.image6, R.id.image7,
			R.id.image8, R.id.image9, R.id.image10, R.id.image11, R.id.image12, R.id.image13, R.id.image14, R.id.image15,
			R.id.image16 };

	Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The host's part: Robolectric's MediaPlayer needs to be told the sounds exist, as a phone knows its raw files.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	StartGame open() {
		// Marks the intro as seen, and commit writes it before setup reads it, so no welcome
		// dialog opens.
		app.getSharedPreferences("FirstEntry", 0).edit().putInt("firstentrydemo", 1).commit();
		return Robolectric.buildActivity(StartGame.class).setup().get();
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** A fling over the board, delivered as the window delivers touches. */
	static void fling(StartGame game, float dx, float dy) {
		// Dispatching to the decor view makes the touches pass through the activity's own touch
		// handling, as real input would.
		View root = game.getWindow().getDecorView();
		long t = SystemClock.uptimeMillis();
		// The fling starts at (160, 300) and covers 200 px in 40 ms.
		float x = 160, y = 300;
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
	}

	/** Lays out a board through the game's own undo snapshot, which undo restores from. */
	static void board(StartGame game, int score, int... cells) {
		// Writes into the game's own snapshot array, then sets the snapshot score and raises
		// undo_flag so the undo click accepts it; 300 ms of idle time lets the restore redraw.
		System.arraycopy(cells, 0, game.undo_ImageId, 0, 16);
		game.undo_score = score;
		game.undo_flag = 1;
		game.findViewById(R.id.undo).performClick();
		idle(300);
	}

	static String text(StartGame game, int cell) {
		return ((TextView) game.findViewById(CELLS[cell])).getText().toString().trim();
	}

	static int[] cells(StartGame game) {
		// A copy, so later moves cannot change a board that was saved for comparison.
		return Arrays.copyOf(game.ImageId, 16);
	}

	static int tiles(StartGame game) {
		int n = 0;
		for (int i = 0; i < 16; i++)
			n += game.ImageId[i] != E ? 1 : 0;
		return n;
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static void click(int id) {
		dialog().findViewById(id).performClick();
		// 1500 ms covers the dialogs' closing and any delayed action their buttons start.
		idle(1500);
	}

	@Test
	public void firstEntryShowsTheIntroThenFlingsSlideMergeAndScore() {
		// No intro flag is stored, so this first entry shows the welcome dialog.
		StartGame game = Robolectric.buildActivity(StartGame.class).setup().get();
		assertTrue(dialog().isShowing());
		assertEquals("Welcome", ((TextView) dialog().findViewById(R.id.titlecard)).getText().toString());
		click(R.id.done);
		assertFalse(dialog().isShowing());
		assertEquals(1, game.occupiedPlaces.size());
		assertEquals("A", text(game, game.occupiedPlaces.get(0)));

		// A move with no merge: tiles slide left, the score stays, one new tile appears.
		board(game, 0, E, E, E, 1, E, 2, E, E, E, E, E, E, E, E, E, E);
		fling(game, -200, 0);
		assertEquals(1, game.ImageId[0]);
		assertEquals(2, game.ImageId[4]);
		assertEquals("A", text(game, 0));
		assertEquals("B", text(game, 4));
		assertEquals(3, tiles(game));
		assertEquals(0, game.score);
		assertEquals(View.INVISIBLE, game.floatScore.getVisibility());

		// A merge: B and B become C at the right edge; the gain is C's rank, 2, floated as "2+".
		board(game, 0, 2, 2, E, E, E, E, E, E, E, E, E, E, E, E, E, E);
		// B at 0 and B at 1 slide right and merge into C at index 3; C plus the new tile gives 2
		// tiles.
		fling(game, 200, 0);
		assertEquals(4, game.ImageId[3]);
		assertEquals("C", text(game, 3));
		assertEquals(2, tiles(game));
		assertEquals("2", ((TextView) game.findViewById(R.id.score)).getText().toString());
		assertEquals("2", ((TextView) game.findViewById(R.id.highscore)).getText().toString());
		assertEquals("2+", game.floatScore.getText().toString());
		// Within 600 ms the floating gain is hidden again.
		idle(600);
		assertEquals(View.INVISIBLE, game.floatScore.getVisibility());

		// Vertical flings: down packs a column to the bottom, up back to the top.
		board(game, 0, 1, E, E, E, E, E, E, E, E, E, E, E, E, E, E, E);
		// A tile at index 0 goes to 12 when flung down; a tile at 12 goes back to 0 when flung up.
		fling(game, 0, 200);
		assertEquals(1, game.ImageId[12]);
		board(game, 0, E, E, E, E, E, E, E, E, E, E, E, E, 1, E, E, E);
		fling(game, 0, -200);
		assertEquals(1, game.ImageId[0]);
	}

	@Test
	public void undoRestoresOnceAndRefusesTheSecondThenRestartAsks() {
		StartGame game = open();
		int[] before = { 2, 2, E, E, E, E, E, E, E, E, E, E, E, E, E, E };
		board(game, 0, before);
		fling(game, -200, 0);
		// Merging the two B tiles scores 2.
		assertEquals(2, game.score);
		game.findViewById(R.id.undo).performClick();
		idle(300);
		assertArrayEquals(before, cells(game));
		assertEquals("B", text(game, 1));
		assertEquals(0, game.score);
		// No dialog has been shown yet in this run, so a successful undo opens none.
		assertNull(dialog());

		// A second undo with no move in between is refused: a dialog with a ys button opens and
		// the board stays as it was.
		game.findViewById(R.id.undo).performClick();
		idle(300);
		assertTrue(dialog().isShowing());
		assertTrue(dialog().findViewById(R.id.ys) != null);
		assertArrayEquals(before, cells(game));
		click(R.id.ys);

		game.findViewById(R.id.restart).performClick();
		idle(300);
		// Answering no to restart leaves the board as it was; after two more flings, yes starts
		// over with one tile and a score of 0.
		click(R.id.no);
		assertArrayEquals(before, cells(game));
		fling(game, -200, 0);
		fling(game, 200, 0);
		game.findViewById(R.id.restart).performClick();
		idle(300);
		click(R.id.yes);
		assertEquals(1, tiles(game));
		assertEquals(0, game.score);
		// An undo before the new game's first fling keeps its start tile and its score.
		int[] start = cells(game);
		game.findViewById(R.id.undo).performClick();
		idle(300);
		assertArrayEquals(start, cells(game));
		assertEquals(0, game.score);
	}

	@Test
	public void aStuckBoardEndsTheGameAndKeepsTheBestScore() {
		StartGame game = open();
		// The merge fills the board with no pair left: game over at once, with a new best stored.
		board(game, 0, 2, 2, 8, 16, 32, 64, 128, 256, 4, 8, 16, 32, 64, 128, 256, 512);
		fling(game, -200, 0);
		assertEquals(16, tiles(game));
		assertFalse(game.liveflag);
		// The end dialog appears within three seconds, and the best score of 2 has by then been
		// stored under "highscore".
		idle(3000);
		assertEquals("You have Earned 2 points", ((TextView) dialog().findViewById(R.id.con1)).getText().toString());
		SharedPreferences best = app.getSharedPreferences("myHighScore", 0);
		assertEquals(2, best.getInt("highscore", 0));
		int[] end = cells(game);
		// Once the game is over, flings no longer change the board.
		fling(game, 200, 0);
		assertArrayEquals(end, cells(game));

		// con2 starts a new game, which is live again and has one start tile.
		click(R.id.con2);
		assertTrue(game.liveflag);
		assertEquals(1, tiles(game));
		// A locked board with no new best is found on the next fling.
		board(game, 0, 1, 2, 1, 2, 2, 1, 2, 1, 1, 2, 1, 2, 2, 1, 2, 1);
		fling(game, -200, 0);
		assertEquals("Game Over", ShadowToast.getTextOfLatestToast());
		idle(300);
		assertTrue(dialog().isShowing());
		assertEquals(2, best.getInt("highscore", 0));
		click(R.id.con3);
		assertTrue(game.isFinishing());

		StartGame next = open();
		// A new StartGame shows the stored best score of 2.
		assertEquals("2", ((TextView) next.findViewById(R.id.highscore)).getText().toString());
	}

	@Test
	public void reachingKFinishesTheStageAndLeadsThroughInterScreenToChooseContinent() throws Exception {
		StartGame game = open();
		// Two 512 tiles merge into 1024, shown as "K", and the stage is recorded with "stagekey"
		// set to 1.
		board(game, 0, 512, 512, E, E, E, E, E, E, E, E, E, E, E, E, E, E);
		fling(game, -200, 0);
		assertEquals("K", text(game, 0));
		assertEquals(1, app.getSharedPreferences("firststage", 0).getInt("stagekey", 0));
		int[] won = cells(game);
		// After the win, the board ignores further flings.
		fling(game, 0, 200);
		assertArrayEquals(won, cells(game));

		// The win dialog appears within 1500 ms; its okaybutton closes the game and starts
		// InterScreen.
		idle(1500);
		assertTrue(dialog().isShowing());
		assertTrue(dialog().findViewById(R.id.okaybutton) != null);
		click(R.id.okaybutton);
		assertTrue(game.isFinishing());
		Intent inter = shadowOf(app).getNextStartedActivity();
		assertEquals(InterScreen.class.getName(), inter.getComponent().getClassName());

		InterScreen screen = Robolectric.buildActivity(InterScreen.class, inter).setup().get();
		Intent next = null;
		// Both real sleep and simulated time advance each round, up to 50 rounds, so the start of
		// ChooseContinent is found whether it comes from another thread or from the main looper.
		for (int i = 0; i < 50 && next == null; i++) {
			Thread.sleep(100);
			idle(100);
			next = shadowOf(app).getNextStartedActivity();
		}
		assertEquals(ChooseContinent.class.getName(), next.getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void menuOpensGuideAndTheOptionsDialogBackAsksToLeave() {
		app.getSharedPreferences("FirstEntry", 0).edit().putInt("firstentrydemo", 1).commit();
		ActivityController<StartGame> screen = Robolectric.buildActivity(StartGame.class).setup();
		StartGame game = screen.get();
		shadowOf(game).clickMenuItem(R.id.action_help);
		Intent guide = shadowOf(app).getNextStartedActivity();
		assertEquals(Guide.class.getName(), guide.getComponent().getClassName());
		// The help item opens Guide with "guide_val" 1.
		assertEquals(1, guide.getIntExtra("guide_val", 0));

		shadowOf(game).clickMenuItem(R.id.overview);
		idle(1000);
		assertTrue(dialog().isShowing());
		// setid4 only closes the options dialog and starts nothing; setid3 closes it and opens
		// Settings.
		click(R.id.setid4);
		assertFalse(dialog().isShowing());
		assertNull(shadowOf(app).getNextStartedActivity());
		shadowOf(game).clickMenuItem(R.id.overview);
		idle(1000);
		click(R.id.setid3);
		assertFalse(dialog().isShowing());
		assertEquals(Settings.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		game.onBackPressed();
		idle(300);
		// The back dialog's no1 keeps the game open.
		click(R.id.no1);
		assertFalse(game.isFinishing());
		game.onBackPressed();
		idle(300);
		// The back dialog is rebuilt after a rotation, and its yes closes the new screen.
		screen.recreate();
		idle(300);
		game = screen.get();
		click(R.id.yes1);
		assertTrue(game.isFinishing());
	}

	@Test
	public void settingsChooseTheNightBackgroundWeatherAndSound() {
		// soundID 1, themeID 2 and specialthemeID 1 give the first background colour, no flakes on
		// testFlake, 400 on testFlake1, and a move sound that starts playing.
		app.getSharedPreferences("CCSet", 0).edit().putInt("soundID", 1).putInt("themeID", 2).putInt("specialthemeID", 1).commit();
		StartGame game = open();
		idle(1000);
		assertEquals(0xFF0C090A, ((ColorDrawable) game.framelayout.getBackground()).getColor());
		assertEquals(0, game.testFlake.getNumFlakes());
		assertEquals(400, game.testFlake1.getNumFlakes());
		board(game, 0, 1, 1, E, E, E, E, E, E, E, E, E, E, E, E, E, E);
		fling(game, -200, 0);
		// The merge shows that the move happened, so the move sound would have played if sound
		// were on.
		assertEquals(2, game.ImageId[0]);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(game.moveSnd2).getState());

		// With all three settings at 0 the game uses the other background, 600 flakes on
		// testFlake, none on testFlake1, and a move sound that is prepared but never started.
		app.getSharedPreferences("CCSet", 0).edit().putInt("soundID", 0).putInt("themeID", 0).putInt("specialthemeID", 0).commit();
		game = open();
		idle(1000);
		assertEquals(0xFFFCF8EF, ((ColorDrawable) game.framelayout.getBackground()).getColor());
		assertEquals(600, game.testFlake.getNumFlakes());
		assertEquals(0, game.testFlake1.getNumFlakes());
		board(game, 0, 1, 1, E, E, E, E, E, E, E, E, E, E, E, E, E, E);
		fling(game, -200, 0);
		assertEquals(2, game.ImageId[0]);
		assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(game.moveSnd2).getState());
	}
}
