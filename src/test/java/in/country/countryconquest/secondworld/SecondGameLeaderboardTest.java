/*
 * Covers the second world's link to the leaderboard through helpers shared with LeaderboardTest,
 * which reset the stored scores, set the conquered count and open HomePage. A win is made by
 * laying out a board directly in SecondGame's fields and calling onFling, so no touch dispatch is
 * involved. The options dialog's leaderboard entry is pressed twice, once before and once after
 * the conquered count changes.
 */
package in.country.countryconquest.secondworld;

import static in.country.countryconquest.LeaderboardTest.bestScore;
import static in.country.countryconquest.LeaderboardTest.boardOpened;
import static in.country.countryconquest.LeaderboardTest.clearScores;
import static in.country.countryconquest.LeaderboardTest.home;
import static in.country.countryconquest.LeaderboardTest.setConquered;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;

import in.country.countryconquest.HomePage;
import in.country.countryconquest.PreferencesManager;
import in.country.countryconquest.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 4 in the second world: a won country submits the new conquest count, and the options dialog's
 * Leaderboard entry signs in through HomePage's client or opens the board.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondGameLeaderboardTest {

	@Before
	public void clearBoard() throws Exception {
		// Resetting before each test means bestScore reads only what the current test submits.
		clearScores();
	}

	/** A later visit (the save hint was seen) with sound off in Settings, as Robolectric plays no sound. */
	static SecondGame game(int country) {
		Context app = RuntimeEnvironment.getApplication();
		new PreferencesManager(app).setFirstEntrySecondStage(1);
		// Turning sound off in "CCSet" keeps the game from playing anything.
		app.getSharedPreferences("CCSet", Context.MODE_PRIVATE).edit().putInt("soundID", 0).commit();
		Intent intent = new Intent(app, SecondGame.class).putExtra("CountryValue", country);
		return Robolectric.buildActivity(SecondGame.class, intent).setup().get();
	}

	@Test
	public void winWhileSignedInSubmitsTheNewConquestCount() {
		// Countries 1 to 3 are stored as won, matching a conquered count of 3, before country 4 is
		// played.
		SharedPreferences.Editor won = RuntimeEnvironment.getApplication().getSharedPreferences("SSCList", Context.MODE_PRIVATE).edit();
		for (int i = 1; i <= 3; i++)
			won.putInt("SSCLevel" + i, 1);
		won.commit();
		setConquered(3);
		home().findViewById(R.id.third).performClick();
		SecondGame game = game(4);
		// Tiers 2, 7 and 10 down the first column; a left swipe moves nothing and wins.
		game.freePlaces.clear();
		game.occupiedPlaces.clear();
		for (int i = 0; i < 16; i++) {
			// The condition i % 4 == 0 && i < 12 picks cells 0, 4 and 8, the only cells given
			// tiles, so the occupied list matches the cells.
			game.ImageId[i] = i == 0 ? 4 : i == 4 ? 128 : i == 8 ? 1024 : 7;
			(i % 4 == 0 && i < 12 ? game.occupiedPlaces : game.freePlaces).add(i);
		}
		// Calls onFling directly with a leftward velocity of -2000 and a stroke from x 300 to 100.
		game.onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0),
				MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 100, 0), -2000, 0);
		// Winning sets dialogue_flag to 3 and submits 4, the three earlier conquests plus this
		// one.
		assertEquals(3, game.dialogue_flag);
		assertEquals(4, bestScore());
	}

	@Test
	public void optionsLeaderboardSignsInThroughHomeThenOpensTheBoard() {
		setConquered(6);
		HomePage home = home();
		SecondGame game = game(1);
		shadowOf(game).clickMenuItem(R.id.action_guide1);
		// Idling lets the options dialog finish opening before getLatestDialog reads it.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.setid1).performClick();
		// With the count at 6, the first press is handled through the home screen.
		assertEquals(6, boardOpened(home));

		setConquered(7);
		// After the count becomes 7, the same dialog entry opens the board from the game itself.
		ShadowDialog.getLatestDialog().findViewById(R.id.setid1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(7, boardOpened(game));
	}
}
