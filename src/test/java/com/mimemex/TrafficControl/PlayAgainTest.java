/*
 * Checks the results screen that DragMain opens. It shows the round's score, time, best, rank and
 * next goal. It stores the map's best and a running landed total in PREFS_PRIVATE under keys
 * numbered by map. From it the player can open the leaderboard, submit the score, start a new
 * round or go back to Main.
 */
package com.mimemex.TrafficControl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import com.openfeint.api.ui.Dashboard;
import org.junit.Test;

public class PlayAgainTest extends AppTest {

	@Test
	public void resultsShowRoundAndLeadOn() {
		// Settings.min and sec give the time line: 1 and 5 read as 1 mins5 secs.
		Settings.min = 1;
		Settings.sec = 5;
		PlayAgain screen = results(12, 3);
		assertEquals("12", text(screen, R.id.score));
		assertEquals("1 mins5 secs", text(screen, R.id.time));
		assertEquals("12", text(screen, R.id.topscore));
		assertEquals("Senior Warden", text(screen, R.id.tvlevel));
		assertEquals("Cross 20 Vehicles to reach Chief Warden", text(screen, R.id.tvnxt));
		// The default map ctcnew4 uses suffix 1: KEY_PRIVATE1 for the best and TOTAL_LANDED1 for
		// the landed total.
		assertEquals(12, prefs(screen).getInt("KEY_PRIVATE1", 0));
		assertEquals(3, prefs(screen).getInt("TOTAL_LANDED1", 0));

		click(screen, R.id.highscore);
		assertEquals("879277", Dashboard.openedLeaderboard);
		// Submit passes the score on as the int extra score.
		click(screen, R.id.submitscore);
		Intent submit = shadowOf(screen).getNextStartedActivity();
		assertEquals(SubmitScore.class.getName(), submit.getComponent().getClassName());
		assertEquals(12, submit.getIntExtra("score", 0));
		click(screen, R.id.yes);
		assertEquals("DragMain", started(screen));
		assertTrue(screen.isFinishing());

		screen = results(0, 0);
		click(screen, R.id.back);
		assertEquals("Main", started(screen));
		screen = results(0, 0);
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals("Main", started(screen));
	}

	@Test
	public void rankChangesAtEachBoundary() {
		// Scores on either side of 10 and of 100: 9 is Warden, 10 Senior Warden, 99 is still below
		// the top rank, and 100 reaches it.
		int[] scores = { 9, 10, 99, 100 };
		String[] ranks = { "Warden", "Senior Warden", "Senior Seargnet", "Chief Seargent" };
		String[] next = { "Cross 10 Vehicles to reach Senior Warden", "Cross 20 Vehicles to reach Chief Warden",
				"Cross 100 Vehicles to reach Chief Seargent", "Congratulations! You are now Chief Seargent." };
		for (int i = 0; i < scores.length; i++) {
			PlayAgain screen = results(scores[i], 0);
			assertEquals(ranks[i], text(screen, R.id.tvlevel));
			assertEquals(next[i], text(screen, R.id.tvnxt));
		}
	}

	@Test
	public void bestRisesOnlyAboveItAndLandedTotalAddsUp() {
		// Map ctcnew2 uses suffix 3. After rounds of 10 and 8 the best stays 10 and landed adds up
		// to 4 + 3 = 7; a round of 11 then raises the best.
		SelectMap.map_Selection = R.drawable.ctcnew2;
		results(10, 4);
		PlayAgain screen = results(8, 3);
		assertEquals("10", text(screen, R.id.topscore));
		assertEquals(7, prefs(screen).getInt("TOTAL_LANDED3", 0));
		screen = results(11, 0);
		assertEquals("11", text(screen, R.id.topscore));
		assertEquals(11, prefs(screen).getInt("KEY_PRIVATE3", 0));
	}
}
