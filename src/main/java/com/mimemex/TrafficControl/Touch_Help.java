/*
 * Help screen shown before a round: a touch-down anywhere starts DragMain, and Back starts Main.
 * Each path finishes this screen first, so it is not kept behind the next one.
 */
package com.mimemex.TrafficControl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

/**
 * Tells how to play before a game. A touch on the screen starts the game; Back returns to Main.
 */
public class Touch_Help extends Activity {

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back is consumed and replaced by an explicit start of Main; every other key keeps the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent next = new Intent(Touch_Help.this, Main.class);
			Touch_Help.this.finish();
			startActivity(next);
			result = true;
		} else
			result = super.onKeyDown(keyCode, event);
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN acts, so the move and up events of the same touch start nothing more;
		// returning true for every event keeps the whole gesture delivered here.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Intent next = new Intent(Touch_Help.this, DragMain.class);
			Touch_Help.this.finish();
			startActivity(next);
		}
		return true;
	}
}
