/*
 * Shared base for the Robolectric screen tests. Before each test it resets the app's static
 * options, map choice and play-minutes counter, so one test's changes don't reach the next. It
 * also gives the media shadow an info provider for the players the screens create. The static
 * helpers build an activity through its lifecycle, read which screen was started next, click
 * views, press dialog buttons and open the per-map preferences.
 */
package com.mimemex.TrafficControl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Plays the host's part for every screen test: media info, and the app's statics at their defaults. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void host() {
		// Every data source gets an empty MediaInfo, so the click and game sounds the screens
		// create can be prepared under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		Options.sound_OnOff = "on";
		Options.help = "on";
		Options.difficulty_Level = "easy";
		SelectMap.map_Selection = R.drawable.ctcnew4;
		DragMain.minutes = 0;
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup() runs the activity through create, start and resume and makes it visible, so its
		// views and listeners exist when a test reads them.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static <T extends Activity> T open(Class<T> screen) {
		return open(screen, null);
	}

	/** The screen that activity started last, or null. */
	static String started(Activity activity) {
		// getNextStartedActivity takes the intent off the queue, so a second call gives the one
		// started after it, or null.
		Intent next = shadowOf(activity).getNextStartedActivity();
		// Keeps only the simple class name: a component a.b.Main gives Main.
		return next == null ? null : next.getComponent().getClassName().replaceAll(".*\\.", "");
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling the main looper runs the work the click posted, such as showing the next dialog.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static PlayAgain results(int score, int landed) {
		return open(PlayAgain.class, new Intent().putExtra("score", score).putExtra("plane_landed", landed));
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static SharedPreferences prefs(Context context) {
		// The file and mode the tests read the best and landed-total keys from.
		return context.getSharedPreferences("PREFS_PRIVATE", Context.MODE_PRIVATE);
	}
}
