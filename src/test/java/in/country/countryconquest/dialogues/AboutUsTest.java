/*
 * Drives the AboutUs screen by clicking its views and reading the intents it starts from the
 * activity's shadow, so the target screens are never actually launched. Each test builds a fresh
 * activity with setup(), which runs it through create, start and resume, so its views can be found
 * and clicked at once. The send helper opens the feedback dialog, types into it, sends, checks the
 * mail chooser and cancels, which leaves the screen ready for another round.
 */
package in.country.countryconquest.dialogues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import in.country.countryconquest.R;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

	@Test
	public void doneClosesAndTutorialOpensTheThreePageGuide() {
		AboutUs a = Robolectric.buildActivity(AboutUs.class).setup().get();
		a.findViewById(R.id.tuts).performClick();
		Intent guide = shadowOf(a).getNextStartedActivity();
		assertEquals(Guide.class.getName(), guide.getComponent().getClassName());
		// With no "guide_val" extra, Guide falls back to its default of three pages, as GuideTest
		// shows.
		assertFalse(guide.hasExtra("guide_val"));

		// A second screen keeps the done check apart from the first screen, which has already
		// started Guide.
		AboutUs b = Robolectric.buildActivity(AboutUs.class).setup().get();
		b.findViewById(R.id.done).performClick();
		assertTrue(b.isFinishing());
	}

	@Test
	public void phoneIconsOpenTheDialer() {
		AboutUs a = Robolectric.buildActivity(AboutUs.class).setup().get();
		for (int id : new int[] { R.id.calkarthi, R.id.calstudio }) {
			a.findViewById(id).performClick();
			// getNextStartedActivity removes each intent as it reads it, so every pass of the loop
			// sees only the intent from its own click.
			Intent dial = shadowOf(a).getNextStartedActivity();
			assertEquals(Intent.ACTION_DIAL, dial.getAction());
			assertEquals("tel", dial.getData().getScheme());
		}
	}

	private static String send(AboutUs a, String typed) {
		a.findViewById(R.id.mailstudio).performClick();
		// Idling the main looper runs the posted work that shows the dialog, so getLatestDialog
		// finds it already showing.
		ShadowLooper.idleMainLooper();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		((EditText) d.findViewById(R.id.feedinput)).setText(typed);
		d.findViewById(R.id.send).performClick();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real mail intent in its EXTRA_INTENT, so the send action and the
		// rfc822 type are checked on that inner intent.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		// Cancelling and idling here lets the dismissal run, so the next call opens and fills a
		// new dialog instead of this closed one.
		d.findViewById(R.id.cancel).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(d.isShowing());
		return mail.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void feedbackSendsTheTypedTextOrAnEmptyBodyAndCancelCloses() {
		ActivityController<AboutUs> screen = Robolectric.buildActivity(AboutUs.class).setup();
		// An empty field still produces a mail, and its body is the empty string rather than null.
		assertEquals("", send(screen.get(), ""));
		assertEquals("Great game", send(screen.get(), "Great game"));

		// A rotation while the dialog shows rebuilds it in the new screen.
		screen.get().findViewById(R.id.mailstudio).performClick();
		ShadowLooper.idleMainLooper();
		// recreate tears the activity down and builds it again; idling afterwards lets the new
		// instance show its rebuilt dialog, which getLatestDialog then returns.
		screen.recreate();
		ShadowLooper.idleMainLooper();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		d.findViewById(R.id.cancel).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(d.isShowing());
	}
}
