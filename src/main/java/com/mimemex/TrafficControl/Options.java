/*
 * Shows the settings screen for difficulty, sound and help, and keeps each choice in public static
 * fields that other screens read directly. onCreate highlights the button that matches each
 * current value. Each button's listener writes the new value here, copies it into the matching
 * Settings field, and swaps the backgrounds of its pair or trio. The back key and the back button
 * both finish this activity and start Main.
 */
package com.mimemex.TrafficControl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

public class Options extends Activity {

	/**
	 * Holds "easy" until a difficulty button is pressed; the three listeners set it to "easy",
	 * "normal" or "hard".
	 */
	public static String difficulty_Level = "easy";
	public static int speed;
	/**
	 * SelectMap and PlayAgain read this in their onCreate to decide whether to create click
	 * sounds.
	 */
	public static String sound_OnOff = "on";
	public static String clouds_OnOff = "off";
	public static String bgsound_OnOff = "off";
	public static String drawLine_OnOff = "on";
	public static String showfps_OnOff = "on";
	public static String emergencyPlane = "on";
	public static String vipPlane = "on";
	public static String militaryPlane = "on";
	/**
	 * SelectMap reads this together with newModes to pick a map list; it checks for the values
	 * "kids" and "classic".
	 */
	public static String playingModes = "classic";
	/**
	 * SelectMap's adapter shows the three-map list only while this is "landing", and one map for
	 * any other value.
	 */
	public static String newModes = "landing";
	public static String help = "on";
	public static int checker = 0;

	public static int screen_width;
	public static int screen_height;
	private Button onh, offh, ons, offs, back, slow, normal, fast;
	private TextView modetxt;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Returns to Main explicitly and finishes this screen first, so it does not stay on the
		// stack; returning true skips the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent next = new Intent(Options.this, Main.class);
			Options.this.finish();
			startActivity(next);
			result = true;
		} else
			result = super.onKeyDown(keyCode, event);
		return result;
	}

	private Bundle bundle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fullscreen flag and the no-title feature are set before setContentView, because
		// window features must be requested before content is added.
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.options);

		slow = (Button) findViewById(R.id.slow);
		normal = (Button) findViewById(R.id.normal);
		fast = (Button) findViewById(R.id.fast);
		ons = (Button) findViewById(R.id.ons);
		offs = (Button) findViewById(R.id.offs);
		onh = (Button) findViewById(R.id.onh);
		offh = (Button) findViewById(R.id.offh);
		back = (Button) findViewById(R.id.back);

		// highlight the buttons matching the current settings
		if (difficulty_Level == "easy")
			slow.setBackgroundResource(R.drawable.slowon);
		else if (difficulty_Level == "normal")
			normal.setBackgroundResource(R.drawable.normalon);
		else if (difficulty_Level == "hard")
			fast.setBackgroundResource(R.drawable.faston);

		// Only one button of each pair gets the highlighted image; the other keeps the background
		// set in the layout.
		if (sound_OnOff == "on") {
			ons.setBackgroundResource(R.drawable.onon);
		} else
			offs.setBackgroundResource(R.drawable.offon);

		if (help == "on")
			onh.setBackgroundResource(R.drawable.onon);
		else
			offh.setBackgroundResource(R.drawable.offon);

		slow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each difficulty listener stores its value here, mirrors it into Settings, and
				// resets all three backgrounds so exactly one shows as selected.
				difficulty_Level = "easy";
				Settings.difficulty_Level = difficulty_Level;
				slow.setBackgroundResource(R.drawable.slowon);
				normal.setBackgroundResource(R.drawable.normal);
				fast.setBackgroundResource(R.drawable.fast);
			}
		});

		normal.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				difficulty_Level = "normal";
				Settings.difficulty_Level = difficulty_Level;
				slow.setBackgroundResource(R.drawable.slow);
				normal.setBackgroundResource(R.drawable.normalon);
				fast.setBackgroundResource(R.drawable.fast);
			}
		});

		fast.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				difficulty_Level = "hard";
				Settings.difficulty_Level = difficulty_Level;
				slow.setBackgroundResource(R.drawable.slow);
				normal.setBackgroundResource(R.drawable.normal);
				fast.setBackgroundResource(R.drawable.faston);
			}
		});

		ons.setOnClickListener(new OnClickListener() {

			@Override
			
			public void onClick(View v) {
				// A sound change affects only screens created afterwards, because the other
				// screens check sound_OnOff once, in onCreate.
				sound_OnOff = "on";
				Settings.sound_OnOff = sound_OnOff;
				ons.setBackgroundResource(R.drawable.onon);
				offs.setBackgroundResource(R.drawable.off);
			}
		});

		offs.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sound_OnOff = "off";
				Settings.sound_OnOff = sound_OnOff;
				ons.setBackgroundResource(R.drawable.on);
				offs.setBackgroundResource(R.drawable.offon);
			}
		});

		onh.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Help works like sound: the value is stored here, mirrored into Settings, and the
				// pair of backgrounds is swapped.
				help = "on";
				Settings.help = help;
				onh.setBackgroundResource(R.drawable.onon);
				offh.setBackgroundResource(R.drawable.off);
			}
		});

		offh.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				help = "off";
				Settings.help = help;
				onh.setBackgroundResource(R.drawable.on);
				offh.setBackgroundResource(R.drawable.offon);
			}
		});
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The pressed image is set just before the screen finishes, so it shows at most
				// briefly.
				back.setBackgroundResource(R.drawable.backon);
				Intent next = new Intent(Options.this, Main.class);
				Options.this.finish();
				startActivity(next);
			}
		});

		bundle = new Bundle();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
