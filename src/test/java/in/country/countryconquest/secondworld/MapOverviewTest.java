/*
 * Opens map_overview the way the app does, through ChooseContinent, and checks the continent rows
 * and their progress figures. Touching a hotspot colour on the map slides in the conquered and
 * unconquered panels, and the okay button hides them again. The country list and the progress both
 * come from the "SSCList" preferences. Each test idles the main looper after a touch so the
 * panels' slide animations finish before visibility is read.
 */
package in.country.countryconquest.secondworld;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import in.country.countryconquest.ChooseContinent;
import in.country.countryconquest.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MapOverviewTest {

	/** Opened from ChooseContinent's heading, as the app opens it. */
	static map_overview open() {
		// The map screen is built from the intent ChooseContinent actually started, so it gets the
		// same extras the app would pass.
		ChooseContinent c = Robolectric.buildActivity(ChooseContinent.class).setup().get();
		c.findViewById(R.id.headchoose1).performClick();
		map_overview m = Robolectric.buildActivity(map_overview.class, shadowOf(c).getNextStartedActivity()).setup().get();
		ShadowLooper.idleMainLooper();
		return m;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static List<String> rows(map_overview m, int panel) {
		ListView l = (ListView) m.findViewById(panel);
		List<String> names = new ArrayList<String>();
		// A null convertView makes the adapter inflate a fresh row for each position, and each
		// row's mytext gives the name.
		for (int i = 0; i < l.getAdapter().getCount(); i++)
			names.add(text(l.getAdapter().getView(i, null, l), R.id.mytext));
		return names;
	}

	@Test
	public void touchingAContinentOnTheMapSlidesInItsPanels() {
		// "SSCLevel8" set to 1 marks INDIA as won. Asia has five countries, so one of five shows
		// as "20.0%", with 1 conquered and 4 still to go.
		RuntimeEnvironment.getApplication().getSharedPreferences("SSCList", 0).edit().putInt("SSCLevel8", 1).commit();
		map_overview m = open();
		ListView list = (ListView) m.findViewById(R.id.map_overview);
		// Asia is at adapter position 2.
		View asia = list.getAdapter().getView(2, null, list);
		assertEquals("Asia", text(asia, R.id.conti_name));
		assertEquals("20.0%", text(asia, R.id.percentage));
		assertEquals("1", text(asia, R.id.rate1));
		assertEquals("4", text(asia, R.id.rate2));

		// the top middle of the map is painted #f33e01 in mrefer, under moriginal
		View map = m.findViewById(R.id.moriginal);
		long t = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 30, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 150, 30, 0));
		// Two seconds of simulated time let the panels finish sliding in.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, m.findViewById(R.id.dialog).getVisibility());
		// Each panel starts with a heading row, followed by its countries.
		assertEquals(Arrays.asList("CONQUERED", "INDIA"), rows(m, R.id.leftdialogue));
		assertEquals(Arrays.asList("YET TO CONQUER", "AFGANISTHAN", "KUWAIT", "RUSSIA", "SYRIA"), rows(m, R.id.rightdialogue));
		View ok = m.findViewById(R.id.okay);
		assertEquals(View.VISIBLE, ok.getVisibility());

		ok.performClick();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(View.INVISIBLE, ok.getVisibility());
		assertEquals(View.INVISIBLE, m.findViewById(R.id.dialog).getVisibility());
	}

	@Test
	public void aFingerLiftedOffTheMapPicksNoContinent() {
		map_overview m = open();
		View map = m.findViewById(R.id.moriginal);
		long t = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 30, 0));
		// The finger goes down on the map but lifts 40 px below it, and no panel appears, so the
		// touch that counts is where the finger lifts.
		map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 150, map.getHeight() + 40, 0));
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(View.INVISIBLE, m.findViewById(R.id.dialog).getVisibility());
	}

	@Test
	public void theDownloadLinkOpensThePage() {
		map_overview m = open();
		View list = m.findViewById(R.id.map_overview);
		// The download link has no id, so it is found as the view right after the continent list
		// in the same parent.
		ViewGroup column = (ViewGroup) list.getParent();
		column.getChildAt(column.indexOfChild(list) + 1).performClick();
		Intent view = shadowOf(m).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The page opens as an ACTION_VIEW intent whose data is the download page address.
		assertEquals("http://downloads.example/app/download.html", view.getDataString());
	}
}
