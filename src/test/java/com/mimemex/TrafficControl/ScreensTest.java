/*
 * Covers the smaller screens: the help screen's touch and Back keys, score submission through
 * Leaderboard's per-id score lists, the More Apps store listings, and the stats screen's Back to
 * Options.
 */
package com.mimemex.TrafficControl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.openfeint.api.resource.Leaderboard;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ScreensTest extends AppTest {

	@Test
	public void helpStartsGameOnTouchAndBackReturnsToMenu() {
		Touch_Help help = open(Touch_Help.class);
		long now = SystemClock.uptimeMillis();
		// The touch goes through the decor view, so it reaches the activity's onTouchEvent the way
		// a real touch would.
		help.getWindow().getDecorView().dispatchTouchEvent(
				MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		assertEquals("DragMain", started(help));
		assertTrue(help.isFinishing());

		help = open(Touch_Help.class);
		assertTrue(help.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertEquals("Main", started(help));
	}

	@Test
	public void submitScoreSendsTheRoundsScore() {
		PlayAgain results = results(23, 0);
		// The intent PlayAgain started is reused to open SubmitScore, so the score travels as it
		// would between screens; the results screen stays open.
		click(results, R.id.submitscore);
		Intent submit = shadowOf(results).getNextStartedActivity();
		assertFalse(results.isFinishing());

		SubmitScore screen = open(SubmitScore.class, submit);
		assertTrue(text(screen, R.id.score).contains("23"));
		assertEquals("Score submitted", text(screen, R.id.status));
		// Leaderboard keeps scores per id in a static map, so a new object for the same id sees
		// the 23.
		assertTrue(new Leaderboard("879277").scores().contains(23L));
		click(screen, R.id.back);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void moreAppsOpensEachListing() {
		Moreapps more = open(Moreapps.class);
		// Sixteen listing buttons, checked in this order against the list below. Each click starts
		// an ACTION_VIEW intent, and its data has the common store-details prefix stripped.
		int[] ids = { R.id.angry, R.id.angrypro, R.id.airflight, R.id.airflightpro, R.id.baseball,
				R.id.baseballpro, R.id.dogsout, R.id.dogsoutpro, R.id.gunnsmoke, R.id.gunnsmokepro,
				R.id.tfb, R.id.tfbp, R.id.mmlite, R.id.mmpro, R.id.hoopersP, R.id.hoopersL };
		List<String> opened = new ArrayList<String>();
		for (int id : ids) {
			click(more, id);
			Intent listing = shadowOf(more).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, listing.getAction());
			opened.add(listing.getDataString().replace("market://details?id=com.", ""));
		}
		assertEquals("[mimemex.BirdHuntingLite, mimemex.BirdHuntingPro, mimemex.coolLanding, "
				+ "mimemex.FlightControlPro, Mimemex.BassBall2011, Mimemex.BassBall2011Pro, "
				+ "mimemex.talkingpoochlite, mimemex.talkingpoochpro, mimemex.gunsmokelite, "
				+ "mimemex.gunsmokepro, mimemex.talkingbabylite, mimemex.talkingbabypro, "
				+ "mimemex.mousemaniafree, mimemex.mousemania, teuapp.hooperspro, teuapp.hooperslite]",
				opened.toString());
		// Opening listings leaves the screen in place; only Back returns to Main.
		assertFalse(more.isFinishing());

		click(more, R.id.back);
		assertEquals("Main", started(more));
		assertTrue(more.isFinishing());
		more = open(Moreapps.class);
		more.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals("Main", started(more));
	}

	@Test
	public void statsBackReturnsToOptions() {
		// FunStat's Back key leads to Options, not Main.
		FunStat stats = open(FunStat.class);
		assertTrue(stats.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertEquals("Options", started(stats));
		assertTrue(stats.isFinishing());
	}
}
