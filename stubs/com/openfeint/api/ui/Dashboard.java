// Stand-in for the leaderboard SDK's dashboard (the real SDK is not available): keeps the id of
// the leaderboard last opened and shows nothing.
package com.openfeint.api.ui;

public class Dashboard {

	public static String openedLeaderboard;

	public static void openLeaderboard(String leaderboardID) {
		openedLeaderboard = leaderboardID;
	}
}
