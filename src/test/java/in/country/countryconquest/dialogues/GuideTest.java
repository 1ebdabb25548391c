/*
 * Opens Guide with or without a "guide_val" extra and checks how many pages its ViewPager offers,
 * that the last page can be reached, and that the pages have their images. The open helper runs
 * again after a rotation, so the page count must come from the intent the recreated screen is
 * given back.
 */
package in.country.countryconquest.dialogues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import in.country.countryconquest.R;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

	/**
	 * Jumps straight to the last page, for example index 2 of 3 or index 4 of 5, and idles so the
	 * pager finishes settling there. It only checks the pages the pager currently keeps as
	 * children, not every page of the adapter.
	 */
	private static Guide open(ActivityController<Guide> screen, int pages) {
		Guide g = screen.get();
		ViewPager pager = (ViewPager) g.findViewById(R.id.viewPager);
		assertEquals(pages, pager.getAdapter().getCount());
		pager.setCurrentItem(pages - 1);
		ShadowLooper.idleMainLooper();
		assertEquals(pages - 1, pager.getCurrentItem());
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = ((ViewGroup) pager.getChildAt(i)).getChildAt(0);
			assertNotNull(((ImageView) page).getDrawable());
		}
		return g;
	}

	@Test
	public void threePagesByDefaultAndGotItCloses() {
		Guide g = open(Robolectric.buildActivity(Guide.class, new Intent()).setup(), 3);
		g.findViewById(R.id.gotit).performClick();
		assertTrue(g.isFinishing());
	}

	@Test
	public void fivePagesForTheSecondWorldOutliveARotationAndSkipCloses() {
		// A "guide_val" of 2 selects the five-page guide; a plain intent yields three pages.
		ActivityController<Guide> screen = Robolectric.buildActivity(Guide.class, new Intent().putExtra("guide_val", 2)).setup();
		open(screen, 5);
		// After recreate the same controller holds the new instance, and it must again report five
		// pages.
		screen.recreate();
		Guide g = open(screen, 5);
		g.findViewById(R.id.skip).performClick();
		assertTrue(g.isFinishing());
	}
}
