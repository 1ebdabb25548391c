/*
 * Checks the Settings screen under Robolectric: its help dialog on a first visit, the labels each
 * tap cycles through, and that done stores the choices. A new Settings, StartGame and SecondGame
 * must then all read those choices back. The games keep the values in private int fields, which
 * are read here by reflection.
 */
package in.country.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import in.country.countryconquest.PreferencesManager;
import in.country.countryconquest.R;
import in.country.countryconquest.firstworld.StartGame;
import in.country.countryconquest.secondworld.SecondGame;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * getDeclaredField looks only at the activity's own class, not its superclasses. setAccessible
	 * lets a private field be read, and getInt fails if the field is not an int.
	 */
	private static int field(Activity a, String name) throws Exception {
		java.lang.reflect.Field f = a.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.getInt(a);
	}

	@Test
	public void helpDialogShowsOnTheFirstVisitOnlyAndOutlivesARotation() {
		// recreate() rebuilds the screen as after a rotation, and the help dialog inspected
		// afterwards is the one that survived it.
		Robolectric.buildActivity(Settings.class).setup().recreate();
		ShadowLooper.idleMainLooper();
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		assertNotNull(help.findViewById(R.id.titlecard));
		help.findViewById(R.id.done).performClick();
		assertFalse(help.isShowing());

		// A second visit adds no fragment tagged dialog and shows no new dialog, so the latest is
		// still the one closed above.
		Settings second = Robolectric.buildActivity(Settings.class).setup().get();
		ShadowLooper.idleMainLooper();
		assertNull(second.getFragmentManager().findFragmentByTag("dialog"));
		assertSame(help, ShadowDialog.getLatestDialog());
	}

	@Test
	public void tapsCycleTheLabels() {
		Settings s = Robolectric.buildActivity(Settings.class).setup().get();
		assertEquals("OFF", text(s, R.id.set3));
		assertEquals("None", text(s, R.id.set5));
		assertEquals("Day", text(s, R.id.settheme));

		s.findViewById(R.id.set3).performClick();
		assertEquals("ON", text(s, R.id.set3));
		s.findViewById(R.id.set3).performClick();
		assertEquals("OFF", text(s, R.id.set3));

		// Four taps walk the weather label from None through Snow, Rain and Airy, then back to
		// None.
		String[] weather = { "Snow", "Rain", "Airy", "None" };
		for (String w : weather) {
			s.findViewById(R.id.set5).performClick();
			assertEquals(w, text(s, R.id.set5));
		}

		s.findViewById(R.id.settheme).performClick();
		assertEquals("Night", text(s, R.id.settheme));
		// The theme is written to preferences on the tap itself, before done.
		assertEquals(1, new PreferencesManager(s).getTheme());
		s.findViewById(R.id.settheme).performClick();
		assertEquals("Day", text(s, R.id.settheme));
	}

	@Test
	public void doneSavesAndBothGamesReadTheSettingsBack() throws Exception {
		Settings s = Robolectric.buildActivity(Settings.class).setup().get();
		s.findViewById(R.id.set3).performClick();
		s.findViewById(R.id.set5).performClick();
		s.findViewById(R.id.set5).performClick();
		s.findViewById(R.id.settheme).performClick();
		// set6 is done: it stores the choices and finishes the screen.
		s.findViewById(R.id.set6).performClick();
		assertTrue(s.isFinishing());

		Settings again = Robolectric.buildActivity(Settings.class).setup().get();
		assertEquals("ON", text(again, R.id.set3));
		assertEquals("Rain", text(again, R.id.set5));
		assertEquals("Night", text(again, R.id.settheme));

		Activity first = Robolectric.buildActivity(StartGame.class).setup().get();
		Intent country = new Intent().putExtra("CountryValue", 1);
		Activity second = Robolectric.buildActivity(SecondGame.class, country).setup().get();
		// Both games read the stored values on create. Sound on, the Night theme and the weather
		// two taps in, Rain, each come out as 1.
		for (Activity game : new Activity[] { first, second }) {
			assertEquals(1, field(game, "snd_flag"));
			assertEquals(1, field(game, "theme_flag"));
			assertEquals(1, field(game, "spcl_theme_flag"));
		}
	}
}
