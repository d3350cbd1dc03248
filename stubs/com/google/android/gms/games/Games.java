package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/** Play services games stand-in (stubs/): leaderboards kept in memory, by leaderboard id. */
public final class Games {
	private Games() {
	}

	public static final class Leaderboards {
		public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
		public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";
		/** The last score submitted to each leaderboard. */
		public static final Map<String, Long> SCORES = new HashMap<String, Long>();

		private Leaderboards() {
		}

		public static Intent getLeaderboardIntent(final GoogleApiClient pApiClient, final String pLeaderboardId) {
			return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, pLeaderboardId);
		}

		/**
		 * The client is ignored and the score is only kept in memory, whereas Play Games services
		 * submits it to its servers.
		 */
		public static void submitScore(final GoogleApiClient pApiClient, final String pLeaderboardId, final long pScore) {
			SCORES.put(pLeaderboardId, pScore);
		}
	}
}
