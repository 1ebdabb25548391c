/*
 * Opens each kept copy of SecondGame with CountryValue 8, lays out boards by writing the copy's
 * fields through reflection, and plays them with SecondGameTest's fling. Toasts from setup are
 * cleared, so the toast checks see only what the flings caused. Some tests loop over several
 * copies and use the class name as the assertion message, so a failure names the copy that broke.
 */
package in.country.countryconquest.secondworld;

import static in.country.countryconquest.secondworld.SecondGameTest.fling;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import in.country.countryconquest.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The kept copies of SecondGame, opened as SecondGame is (for INDIA) and played by SecondGameTest's
 * flings. They share no type, so their board fields are read by name.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondGameBackupsTest {

	static <T extends Activity> T open(Class<T> copy) {
		T a = Robolectric.buildActivity(copy, new Intent(RuntimeEnvironment.getApplication(), copy)
				.putExtra("CountryValue", 8)).setup().get();
		ShadowLooper.idleMainLooper();
		// Clears the toasts shown while the screen opened.
		ShadowToast.reset();
		return a;
	}

	static Object field(Activity a, String name) throws Exception {
		// getDeclaredField finds only fields declared on the copy class itself, and get without
		// setAccessible succeeds only for fields this package can reach.
		return a.getClass().getDeclaredField(name).get(a);
	}

	@SuppressWarnings("unchecked")
	static List<Integer> list(Activity a, String name) throws Exception {
		return (List<Integer>) field(a, name);
	}

	/** Lays out the 16 cells, row by row, with the free and occupied lists that match them. */
	static void board(Activity a, int... cells) throws Exception {
		// Fills the copy's own array in place and rebuilds both lists in index order, with 7 going
		// to the free list and everything else to the occupied list, so the lists always agree
		// with the cells.
		int[] id = (int[]) field(a, "ImageId");
		list(a, "freePlaces").clear();
		list(a, "occupiedPlaces").clear();
		for (int i = 0; i < 16; i++) {
			id[i] = cells[i];
			list(a, cells[i] == 7 ? "freePlaces" : "occupiedPlaces").add(i);
		}
	}

	@Test
	public void columnMergesStayInTheirColumn() throws Exception {
		SecondGame_Backup a = open(SecondGame_Backup.class);
		// Column 0 holds 1, 1, 2, 2. An up fling merges them into 2 at index 0 and 4 at index 4,
		// and the score label reads "3".
		board(a, 1, 7, 7, 7, 1, 7, 7, 7, 2, 7, 7, 7, 2, 7, 7, 7);
		fling(a, 0, -200);
		assertEquals(2, a.ImageId[0]);
		assertEquals(4, a.ImageId[4]);
		assertEquals("3", ((TextView) a.findViewById(R.id.score)).getText().toString());

		// Column 0 holds 2, 2, 1, 1. A down fling packs it from the bottom: 1 and 1 make 2 at
		// index 12, and 2 and 2 make 4 at index 8.
		board(a, 2, 7, 7, 7, 2, 7, 7, 7, 1, 7, 7, 7, 1, 7, 7, 7);
		fling(a, 0, 200);
		assertEquals(4, a.ImageId[8]);
		assertEquals(2, a.ImageId[12]);
	}

	@Test
	public void redrawsShowNoStrayNumbers() throws Exception {
		SecondGame_Backup a = open(SecondGame_Backup.class);
		board(a, 7, 1, 7, 2, 7, 4, 7, 7, 8, 7, 7, 7, 7, 7, 7, 7);
		fling(a, -200, 0);
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void aSwipeThatMovesNothingAtTheStartIsNoWin() throws Exception {
		for (Class<? extends Activity> copy : List.of(SecondGame_Backup.class, SecondGame_Backup1.class,
				SecondGame_Backup2.class)) {
			Activity a = open(copy);
			// A lone tile already at the left edge cannot move, so a left fling must not bring up
			// the win toast.
			board(a, 1, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7);
			fling(a, -200, 0);
			assertFalse(copy.getSimpleName(), ShadowToast.showedToast("Congrat You Won!!!"));
		}
	}

	@Test
	public void aSpawnedTileLeavesTheFreeCells() throws Exception {
		for (Class<? extends Activity> copy : List.of(SecondGame_Backup1.class, SecondGame_Backup2.class)) {
			Activity a = open(copy);
			// The tile slides to index 3 and one tile is spawned, so 2 cells are occupied and 14
			// are free; the spawned cell must have left the free list.
			board(a, 1, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7);
			fling(a, 200, 0);
			List<Integer> free = list(a, "freePlaces"), occupied = list(a, "occupiedPlaces");
			assertEquals(copy.getSimpleName(), 2, occupied.size());
			assertEquals(copy.getSimpleName(), 14, free.size());
		}
	}

	@Test
	public void theOpeningTileIsDrawn() throws Exception {
		for (Class<? extends Activity> copy : List.of(SecondGame_Backup1.class, SecondGame_Backup2.class)) {
			Activity a = open(copy);
			// Cell views are fields named with 1-based indices, so occupied index 0 reads "Grid1".
			View cell = (View) field(a, "Grid" + (list(a, "occupiedPlaces").get(0) + 1));
			assertEquals(copy.getSimpleName(), R.drawable.color1, shadowOf(cell.getBackground()).getCreatedFromResId());
		}
	}
}
