/*
 * Main menu activity. onCreate builds a non-cancelable rating dialog, reads the stored rating flag
 * and wires each button to a screen, finishing this activity before starting the next one. Back
 * and Exit share the same rule: after DragMain.minutes reaches 18, the dialog is offered once
 * while the stored flag is still 0, the minutes counter is reset, and the activity stays open.
 * Otherwise the activity simply finishes.
 */
package com.mimemex.TrafficControl;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import java.util.List;

public class Main extends Activity {
	private Button Start,Settings,Exit,SelectMap,Help, MoreApps;
	public MediaPlayer clicksound;
	private AlertDialog rateapp;
	/**
	 * Counts how often the dialog was shown in this instance; shared() stores it under the key
	 * Rate_app_check.
	 */
	int scnd_time_check=0;
/**
 * Copy of the stored value. Any nonzero value suppresses the dialog.
 */
int Rate_app_check=0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			int min = DragMain.minutes;
			// When the dialog is skipped because the flag is nonzero, nothing finishes on this
			// press. For example, with minutes 20 and the flag 1, minutes becomes 0 and the next
			// Back press reaches finish().
			if (min >= 18) {
				if (Rate_app_check == 0) {
					rateapp.show();
					scnd_time_check++;
					shared();
				}
				DragMain.minutes =0;
			}

			else {
				finish();

			}

			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	/**
	 * Uses commit(), which writes synchronously, so the value is on disk before any dialog button
	 * finishes the activity. On the next launch onCreate reads 1 and the dialog is not offered
	 * again.
	 */
	public void shared() {
		SharedPreferences myPrefs = this.getSharedPreferences("myPrefs",
				MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putInt("Rate_app_check", scnd_time_check);
		prefsEditor.commit();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must come before setContentView, which is called further down.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AlertDialog.Builder rateapp_bld = new AlertDialog.Builder(this);
		// The message is empty, so only the title set below is shown. Either button ends the menu:
		// "No Thanks" just finishes, and "Continue" opens the store details page through
		// ACTION_VIEW.
		rateapp_bld
				.setMessage("")
				.setCancelable(false)

				.setPositiveButton("No Thanks",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Main.this.finish();
							}
						})
				.setNegativeButton("Continue",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								String url = "market://details?id=com."
										+ "mimemex.TrafficControl";
								Intent i = new Intent(Intent.ACTION_VIEW);
								i.setData(Uri.parse(url));
								finish();
								startActivity(i);
							}
						});
		rateapp = rateapp_bld.create();
		rateapp.setTitle("Give Your Comments");
		rateapp.setIcon(R.drawable.airflightpro);


		super.onCreate(savedInstanceState);
		// The player exists only when sound is "on", which is why every listener and onDestroy
		// check it for null.
		if (Options.sound_OnOff.equalsIgnoreCase("on")) {
			clicksound = MediaPlayer.create(getBaseContext(), R.raw.click3);
		}

		ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		// Walks the running process list and calls killProcess on each entry whose name differs
		// from this package name.
		List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
		for (int i = 0; i < processes.size(); i++) {
			if (!processes.get(i).processName.equals("com.mimemex.TrafficControl")) {
				android.os.Process.killProcess(processes.get(i).pid);
			}
		}

		SharedPreferences myPrefs = this.getSharedPreferences("myPrefs",
				MODE_PRIVATE);
		// The fallback is scnd_time_check, which is still 0 here, so a missing key reads as 0 and
		// allows the dialog.
		Rate_app_check = myPrefs.getInt("Rate_app_check", scnd_time_check);
		Log.e("2nd time check", "" + scnd_time_check);
		Log.e("Rate_app_check", "" + Rate_app_check);
		setContentView(R.layout.main);
		Start =(Button) findViewById(R.id.start);
		Settings=(Button) findViewById(R.id.settings);
		MoreApps=(Button)findViewById(R.id.moreapps);
		Exit=(Button) findViewById(R.id.exit);
		SelectMap=(Button) findViewById(R.id.selectmap);




		Start.setOnClickListener(new start());

		
		Settings.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (clicksound !=null) {
					clicksound.start();
				}
				Settings.setBackgroundResource(R.drawable.optionson);
				Intent in1=new Intent(Main.this,Options.class);
				finish();
				startActivity(in1);
				
			}
		});
	
		SelectMap.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (clicksound !=null) {
					clicksound.start();
				}
				SelectMap.setBackgroundResource(R.drawable.selecton);
				Intent in1=new Intent(Main.this,SelectMap.class);
				finish();
				startActivity(in1);
			}
		});

		MoreApps.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (clicksound !=null) {
					clicksound.start();
										
				}
				MoreApps.setBackgroundResource(R.drawable.moreon);
				Intent in1=new Intent(Main.this,Moreapps.class);
				finish();
				startActivity(in1);
			}
		});

		Exit.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (clicksound !=null) {
					clicksound.start();
				}
				Exit.setBackgroundResource(R.drawable.exiton);
				if (DragMain.minutes >= 18) {
					if (Rate_app_check == 0) {
						rateapp.show();
						scnd_time_check++;
						shared();
					}
					DragMain.minutes =0;
				}

				else {
					finish();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the player created in onCreate.
		if (clicksound != null)
			clicksound.release();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Routes Start by Options.newModes: "landing" goes to Touch_Help when help is "on" and to
	 * DragMain otherwise, and "takeoff" goes to DragMain. Any other mode does nothing, and this
	 * screen stays open.
	 */
	public class start implements View.OnClickListener {

		public void onClick(View view) {
			if (clicksound !=null) {
				clicksound.start();
			}
			if (Options.newModes.equalsIgnoreCase("landing")) {
				if (Options.help.equalsIgnoreCase("on")) {
					Start.setBackgroundResource(R.drawable.starton);
					Intent in1=new Intent(Main.this,Touch_Help.class);
					finish();
					startActivity(in1);
				} else {
					Start.setBackgroundResource(R.drawable.starton);
					Intent in1=new Intent(Main.this,DragMain.class);
					finish();
					startActivity(in1);
				}
			} else if (Options.newModes.equalsIgnoreCase("takeoff")) {
				Start.setBackgroundResource(R.drawable.starton);
				Intent in1=new Intent(Main.this,DragMain.class);
				finish();
				startActivity(in1);
			}
		}
	}
}
