/*
 * Checks that the menu opens the map picker. Selecting the second of the gallery's three items
 * must name it Level 2 and set SelectMap.map_Selection to ctcnew3. Select and Back both return to
 * Main.
 */
package com.mimemex.TrafficControl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Gallery;
import android.widget.TextView;
import org.junit.Test;

public class SelectMapTest extends AppTest {

	@Test
	public void menuOpensPickerAndSecondMapIsChosen() {
		Main main = open(Main.class);
		click(main, R.id.selectmap);
		assertEquals("SelectMap", started(main));
		assertTrue(main.isFinishing());

		SelectMap picker = open(SelectMap.class);
		TextView name = (TextView) picker.findViewById(R.id.tvmapname);
		assertEquals("Level 1", name.getText().toString());
		Gallery gallery = (Gallery) picker.findViewById(R.id.gallery);
		assertEquals(3, gallery.getCount());
		gallery.setSelection(1);
		// Idling the main looper lets the gallery deliver its selection change before the name is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Level 2", name.getText().toString());
		assertEquals(R.drawable.ctcnew3, SelectMap.map_Selection);

		click(picker, R.id.select);
		assertEquals("Main", started(picker));
		assertTrue(picker.isFinishing());
		picker.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals("Main", started(picker));
	}
}
