/*
 * Drives the continent and country grids end to end. It checks the continent grid's rows and
 * follows header and invade clicks to their next screens. It then opens MainActivity with the Asia
 * intent and checks the country grid and the CountryValue each click sends.
 */
package in.country.countryconquest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import in.country.countryconquest.secondworld.SecondGame;
import in.country.countryconquest.secondworld.map_overview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChooseContinentTest {

	static String text(GridView grid, int position, int id) {
		// Asks the adapter for a fresh row view, so text can be read even for positions the grid
		// has not laid out.
		return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(id)).getText().toString();
	}

	/**
	 * Asserts the target class and returns the intent so callers can read its extras. Each call
	 * consumes one started activity, so calls check starts in order.
	 */
	static Intent next(Activity a, Class<?> expected) {
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(expected.getName(), i.getComponent().getClassName());
		return i;
	}

	/** Opens the continents as HomePage and InterScreen do, picks one, then a country. */
	@Test
	public void continentsLeadToCountriesAndCountriesToTheColourBoard() {
		ChooseContinent c = Robolectric.buildActivity(ChooseContinent.class,
				new Intent(RuntimeEnvironment.getApplication(), ChooseContinent.class)).setup().get();
		GridView continents = (GridView) c.findViewById(R.id.listviewcontinents);
		assertEquals(6, continents.getAdapter().getCount());
		assertEquals("Asia", text(continents, 2, R.id.text));
		assertEquals("0.0 % Conquered", text(continents, 5, R.id.subtext));

		c.findViewById(R.id.headchoose1).performClick();
		next(c, map_overview.class);
		continents.getChildAt(0).findViewById(R.id.invade).performClick();
		// Row 0's invade button sends ContinentValue 3, and Asia at row 2 sends 1, so the value is
		// not the row index.
		assertEquals(3, next(c, MainActivity.class).getIntExtra("ContinentValue", -1));
		continents.performItemClick(continents.getChildAt(2), 2, 2);
		Intent asia = next(c, MainActivity.class);
		assertEquals(1, asia.getIntExtra("ContinentValue", -1));

		// Reusing the Asia intent gives MainActivity exactly the extras ChooseContinent sent.
		MainActivity m = Robolectric.buildActivity(MainActivity.class, asia).setup().get();
		GridView countries = (GridView) m.findViewById(R.id.listview);
		assertEquals(5, countries.getAdapter().getCount());
		assertEquals("INDIA", text(countries, 2, R.id.text));
		assertEquals("Invade", text(countries, 2, R.id.invade));
		countries.performItemClick(countries.getChildAt(2), 2, 2);
		// Row 2 (INDIA) sends CountryValue 8 through the row click, and row 3's invade button
		// sends 9; both reach SecondGame.
		assertEquals(8, next(m, SecondGame.class).getIntExtra("CountryValue", -1));
		View cell = countries.getChildAt(3);
		cell.findViewById(R.id.invade).performClick();
		assertEquals(9, next(m, SecondGame.class).getIntExtra("CountryValue", -1));
		m.findViewById(R.id.headchoose).performClick();
		next(m, map_overview.class);
	}
}
