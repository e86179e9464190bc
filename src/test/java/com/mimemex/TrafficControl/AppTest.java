package com.mimemex.TrafficControl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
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
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		Options.sound_OnOff = "on";
		Options.help = "on";
		Options.difficulty_Level = "easy";
		SelectMap.map_Selection = R.drawable.ctcnew4;
		DragMain.minutes = 0;
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static <T extends Activity> T open(Class<T> screen) {
		return open(screen, null);
	}

	/** The screen that activity started last, or null. */
	static String started(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName().replaceAll(".*\\.", "");
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
