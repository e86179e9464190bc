/*
 * Checks the options screen by the drawable each choice's background was made from, after opening
 * and after each click. Each choice must write the same value into both Options and Settings.
 * Back, by button or by key, returns to Main.
 */
package com.mimemex.TrafficControl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import org.junit.Test;

public class OptionsTest extends AppTest {

	/**
	 * Reads which drawable resource the view's background came from, through its Robolectric
	 * shadow.
	 */
	static int background(Options options, int id) {
		return shadowOf(options.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void opensWithChoicesHighlightedAndReturns() {
		// With AppTest's defaults of easy, sound on and help on, slow and both on buttons are lit
		// and the sound off button is plain.
		Options options = open(Options.class);
		assertEquals(R.drawable.slowon, background(options, R.id.slow));
		assertEquals(R.drawable.onon, background(options, R.id.ons));
		assertEquals(R.drawable.onon, background(options, R.id.onh));
		assertEquals(R.drawable.off, background(options, R.id.offs));
		click(options, R.id.back);
		assertEquals("Main", started(options));
		assertTrue(options.isFinishing());

		options = open(Options.class);
		assertTrue(options.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertEquals("Main", started(options));
	}

	@Test
	public void eachChoiceSetsBothValuesAndHighlightsOnlyItself() {
		Options options = open(Options.class);
		int[] ids = { R.id.slow, R.id.normal, R.id.fast };
		int[] plain = { R.drawable.slow, R.drawable.normal, R.drawable.fast };
		int[] chosen = { R.drawable.slowon, R.drawable.normalon, R.drawable.faston };
		String[] levels = { "easy", "normal", "hard" };
		// Picking hard, normal, then easy shows that exactly one level is lit each time, including
		// on the way back to the default.
		for (int pick : new int[] { 2, 1, 0 }) {
			click(options, ids[pick]);
			assertEquals(levels[pick], Options.difficulty_Level);
			assertEquals(levels[pick], Settings.difficulty_Level);
			for (int i = 0; i < ids.length; i++)
				assertEquals(i == pick ? chosen[i] : plain[i], background(options, ids[i]));
		}

		// Turning sound and help off lights both off buttons and unlights both on buttons; turning
		// them on again reverses this.
		click(options, R.id.offs);
		click(options, R.id.offh);
		// Joining the Options and Settings values checks both statics in one assertion.
		assertEquals("offoff", Options.sound_OnOff + Settings.sound_OnOff);
		assertEquals("offoff", Options.help + Settings.help);
		for (int id : new int[] { R.id.ons, R.id.onh })
			assertEquals(R.drawable.on, background(options, id));
		for (int id : new int[] { R.id.offs, R.id.offh })
			assertEquals(R.drawable.offon, background(options, id));

		click(options, R.id.ons);
		click(options, R.id.onh);
		assertEquals("onon", Options.sound_OnOff + Settings.sound_OnOff);
		assertEquals("onon", Options.help + Settings.help);
		for (int id : new int[] { R.id.ons, R.id.onh })
			assertEquals(R.drawable.onon, background(options, id));
		for (int id : new int[] { R.id.offs, R.id.offh })
			assertEquals(R.drawable.off, background(options, id));
	}
}
