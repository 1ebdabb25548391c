/*
 * Checks how HomePage's leader icon ties together connectivity, sign-in, a pending-score outbox
 * and the leaderboard. Helpers set the conquered count in LeaderScore preferences, cut the
 * network, clear the best-score map through reflection, and read the best score from the board's
 * intent. Each test builds a fresh HomePage, but mGoogleApiClient is static, so it is read through
 * the class.
 */
package in.country.countryconquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 4: HomePage's leader icon, its outbox and sign-in through the Play games stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

	static final String BOARD = "conquest_leaderboard";

	/** The stand-in keeps scores in a static map for the whole run: each test starts with no score. */
	@Before
	public void clearBoard() throws Exception {
		clearScores();
	}

	public static void clearScores() throws Exception {
		// getDeclaredField with setAccessible reaches the field whatever its access.
		Field best = Games.Leaderboards.class.getDeclaredField("sBest");
		best.setAccessible(true);
		((Map<?, ?>) best.get(null)).clear();
	}

	public static long bestScore() {
		// -1 is the fallback when no best_score was recorded, which the offline test reads as
		// nothing submitted.
		return Games.Leaderboards.getLeaderboardIntent(null, BOARD).getLongExtra("best_score", -1);
	}

	public static void setConquered(int count) {
		RuntimeEnvironment.getApplication().getSharedPreferences("LeaderScore", Context.MODE_PRIVATE).edit()
				.putInt("leaderscr", count).commit();
	}

	public static void goOffline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what ConnectionDetector reports as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	public static HomePage home() {
		return Robolectric.buildActivity(HomePage.class).setup().get();
	}

	/** The best score on the leaderboard the activity opened. */
	public static long boardOpened(Activity activity) {
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// Also asserts the request code and board id; each call consumes the next
		// started-for-result activity.
		assertEquals(HomePage.RC_UNUSED, started.requestCode);
		assertEquals(BOARD, started.intent.getStringExtra("leaderboard_id"));
		return started.intent.getLongExtra("best_score", -1);
	}

	@Test
	public void leaderIconSignsInSubmitsTheConquestScoreAndOpensTheBoard() {
		setConquered(17);
		HomePage home = home();
		// Two seconds let the intro finish so the leader icon is visible.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		View leader = home.findViewById(R.id.third);
		assertEquals(View.VISIBLE, leader.getVisibility());
		leader.performClick();
		// A single click connects, flushes the outbox and opens the board with the conquered count
		// 17 as best score.
		assertTrue(HomePage.mGoogleApiClient.isConnected());
		assertTrue(home.mOutbox.isEmpty());
		assertEquals(17, boardOpened(home));
	}

	@Test
	public void offlineLeaderIconSaysSoAndSubmitsNothing() {
		setConquered(29);
		goOffline();
		HomePage home = home();
		home.findViewById(R.id.third).performClick();
		assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
		assertFalse(HomePage.mGoogleApiClient.isConnected());
		assertNull(shadowOf(home).getNextStartedActivityForResult());
		assertEquals(-1, bestScore());
		// Offline, the conquered count still waits in the outbox at 29 for a later sign-in.
		assertEquals(29, home.mOutbox.mEasyModeScore);
	}

	@Test
	public void outboxIsEmptyAtMinusOneAndOnlyAHigherScoreReplacesAPendingOne() {
		goOffline();
		HomePage home = home();
		assertTrue(home.mOutbox.isEmpty());
		// Score 0 already makes the outbox non-empty, so its empty marker is -1, not 0. Of 5 then
		// 3, it keeps 5.
		home.updateLeaderboards(0);
		assertFalse(home.mOutbox.isEmpty());
		home.updateLeaderboards(5);
		home.updateLeaderboards(3);
		assertEquals(5, home.mOutbox.mEasyModeScore);
	}

	@Test
	public void failedSignInIsResolvedOnceAndAnOkResultReconnects() {
		setConquered(8);
		HomePage home = home();
		PendingIntent signIn = PendingIntent.getActivity(home, 0, new Intent("sign_in"), PendingIntent.FLAG_IMMUTABLE);
		// The first failure sends the PendingIntent's IntentSender.
		home.onConnectionFailed(new ConnectionResult(4, signIn));
		ShadowActivity.IntentSenderRequest request = shadowOf(home).getLastIntentSenderRequest();
		assertEquals(signIn.getIntentSender(), request.intentSender);
		home.onConnectionFailed(new ConnectionResult(4, signIn));
		// The second failure starts no new request, so a resolution already under way is not
		// repeated.
		assertEquals(request, shadowOf(home).getLastIntentSenderRequest());
		assertFalse(HomePage.mGoogleApiClient.isConnected());

		// RESULT_OK for the sign-in request reconnects, which flushes the conquered count 8 and
		// opens the board.
		home.onActivityResult(request.requestCode, Activity.RESULT_OK, null);
		assertTrue(HomePage.mGoogleApiClient.isConnected());
		assertTrue(home.mOutbox.isEmpty());
		assertEquals(8, boardOpened(home));

		// A cancelled sign-in is resolved again when the attempt a later leader tap starts fails.
		HomePage again = home();
		again.onConnectionFailed(new ConnectionResult(4, signIn));
		ShadowActivity.IntentSenderRequest cancelled = shadowOf(again).getLastIntentSenderRequest();
		again.onActivityResult(cancelled.requestCode, Activity.RESULT_CANCELED, null);
		again.findViewById(R.id.third).performClick();
		again.onConnectionFailed(new ConnectionResult(4, signIn));
		assertNotSame(cancelled, shadowOf(again).getLastIntentSenderRequest());

		// With no resolution, the failure shows the sign-in error instead.
		HomePage other = home();
		// A null PendingIntent means the result has no resolution.
		other.onConnectionFailed(new ConnectionResult(4, null));
		assertEquals(other.getString(R.string.signin_other_error),
				((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
	}
}
