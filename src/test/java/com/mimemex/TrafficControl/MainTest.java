/*
 * Checks the main menu's five buttons, its click sound and the screen each button opens. Also
 * checks the rating dialog that Back or Exit shows once DragMain.minutes reaches 18. Showing that
 * dialog stores Rate_app_check, and a later launch that finds it shows no dialog.
 */
package com.mimemex.TrafficControl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Each test starts from AppTest's defaults: sound and help on, minutes 0.
 */
public class MainTest extends AppTest {

	@Test
	public void menuOpensAndClicksSound() {
		// Built through a controller so the test can destroy it and see the click sound released.
		ActivityController<Main> menu = Robolectric.buildActivity(Main.class).setup();
		Main main = menu.get();
		String[] words = { "Start", "Options", "Select Map", "More Apps", "Exit" };
		int[] ids = { R.id.start, R.id.settings, R.id.selectmap, R.id.moreapps, R.id.exit };
		for (int i = 0; i < ids.length; i++)
			assertEquals(words[i], ((Button) main.findViewById(ids[i])).getText().toString());
		click(main, R.id.settings);
		// With sound on, the click plays and the menu finishes as it opens Options.
		assertTrue(main.clicksound.isPlaying());
		assertEquals("Options", started(main));
		assertTrue(main.isFinishing());
		menu.destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(main.clicksound).getState());

		// With sound off no player is made, so clicksound stays null, and More Apps still opens.
		Options.sound_OnOff = "off";
		main = open(Main.class);
		click(main, R.id.moreapps);
		assertNull(main.clicksound);
		assertEquals("Moreapps", started(main));
	}

	@Test
	public void startOpensHelpOrGame() {
		Main main = open(Main.class);
		click(main, R.id.start);
		assertEquals("Touch_Help", started(main));

		Options.help = "off";
		main = open(Main.class);
		click(main, R.id.start);
		assertEquals("DragMain", started(main));
		assertTrue(main.isFinishing());
	}

	@Test
	public void ratingDialogFromEighteenMinutes() {
		// 18 minutes of play reaches the rating threshold; the 17 in ratingRule does not.
		DragMain.minutes = 18;
		// platforms from 24 on refuse world-readable preferences
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 24;
		Main main = open(Main.class);
		// Back shows the rating dialog instead of finishing, resets minutes to 0 and stores
		// Rate_app_check as 1 in myPrefs.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(rate.isShowing());
		assertFalse(main.isFinishing());
		assertEquals(0, DragMain.minutes);
		assertEquals(1, main.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getInt("Rate_app_check", 0));

		// The dialog's negative button opens this package's store listing with ACTION_VIEW.
		press(rate, DialogInterface.BUTTON_NEGATIVE);
		Intent market = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.mimemex.TrafficControl", market.getDataString());
	}

	@Test
	public void ratingRule() {
		DragMain.minutes = 17;
		Main main = open(Main.class);
		// Below the threshold, Exit finishes at once and shows no dialog.
		click(main, R.id.exit);
		assertTrue(main.isFinishing());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		DragMain.minutes = 18;
		main = open(Main.class);
		click(main, R.id.exit);
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		// Positive closes the dialog and the menu finishes.
		press(rate, DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());

		// a rating recorded by an earlier launch keeps the dialog away
		ShadowAlertDialog.reset();
		DragMain.minutes = 18;
		main = open(Main.class);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// With a rating already stored, Back neither shows the dialog nor finishes, yet still
		// zeroes minutes.
		assertFalse(main.isFinishing());
		assertEquals(0, DragMain.minutes);
	}
}
