/*
 * Stand-in for Google Play services, which no registry serves here. Leaderboards are a
 * service, so this is a plain local one: submitScore keeps the best score of each leaderboard
 * id for the life of the process, and getLeaderboardIntent returns an Intent with the action
 * VIEW_LEADERBOARD below, the extra "leaderboard_id" and, once a score is in, "best_score".
 */
package com.google.android.gms.games;

import java.util.HashMap;
import java.util.Map;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
	public static final String API = "Games.API";
	public static final String SCOPE_GAMES = "https://www.googleapis.com/auth/games";

	public static final class Leaderboards {
		private static final String VIEW_LEADERBOARD = "com.google.android.gms.games.VIEW_LEADERBOARD";
		private static final Map<String, Long> sBest = new HashMap<String, Long>();

		/**
		 * The client is ignored, so this records scores while signed out, whereas the real call
		 * needs a connected client.
		 */
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			Long best = sBest.get(leaderboardId);
			if (best == null || score > best)
				sBest.put(leaderboardId, score);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			Intent intent = new Intent(VIEW_LEADERBOARD).putExtra("leaderboard_id", leaderboardId);
			Long best = sBest.get(leaderboardId);
			if (best != null)
				intent.putExtra("best_score", best.longValue());
			return intent;
		}
	}

	public static final class Players {
		private static final Player LOCAL = new Player("Local player");

		// The local player while the client is signed in, else null.
		public static Player getCurrentPlayer(GoogleApiClient client) {
			return client.isConnected() ? LOCAL : null;
		}
	}
}
