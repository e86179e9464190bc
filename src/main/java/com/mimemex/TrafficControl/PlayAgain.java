/*
 * Shows the result of a round: score, time played, rank, and the best score for the map that was
 * played. onCreate sets up the OpenFeint library and creates click and fail sounds only when sound
 * is on. It reads score and plane_landed from the launching intent, and minutes and seconds from
 * Settings. For the map stored in SelectMap.map_Selection, it adds plane_landed to that map's
 * saved landed total, raises the saved best if this round beat it, and shows the best. The buttons
 * replay in DragMain, return to Main, open a leaderboard, or pass the score to SubmitScore.
 */
package com.mimemex.TrafficControl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;
import com.openfeint.api.ui.Dashboard;

public class PlayAgain extends Activity {

	public static final int KEY_PRIVATE = 0;
	public static final int KEY_PRIVATE1 = 0;
	public static final int KEY_PRIVATE2 = 0;
	public static final int KEY_PRIVATE3 = 0;
	public static final int KEY_PRIVATE4 = 0;
	/**
	 * Name of the private preferences file that holds each map's landed total and best score.
	 */
	public static final String PREFS_PRIVATE = "PREFS_PRIVATE";
	public static final int TOTAL_LANDED = 0;
	public static final int TOTAL_LANDED1 = 0;
	public static final int TOTAL_LANDED2 = 0;
	public static final int TOTAL_LANDED3 = 0;
	public static final int TOTAL_LANDED4 = 0;
	static final String gameID = "YOUR_OPENFEINT_GAME_ID";
	static final String gameKey = "YOUR_OPENFEINT_GAME_KEY";
	static final String gameName = "Traffic Rush Car Control";
	static final String gameSecret = "YOUR_OPENFEINT_GAME_SECRET";

	private TextView time, topscore, txvscore, tvlevel, tvnxt;
	/**
	 * The pscore fields are never assigned, and the tscore fields are read as getInt defaults
	 * before they are assigned, so on a first run every default is 0.
	 */
	public int score, tscore, pscore, mins, secs, total, plane_landed,
			tscore1, pscore1, total1, tscore2, pscore2,
			total2, tscore3, pscore3, total3, tscore4, pscore4, total4;
	private SharedPreferences prefsPrivate;
	private Button HighScore, back, SubmitScore, Yes;
	public int _score, _score1, _score2, _score3, _score4;

	Button start, help, exit;

	private MediaPlayer clicksound;
	private MediaPlayer fail;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent next = new Intent(PlayAgain.this, Main.class);
			PlayAgain.this.finish();
			startActivity(next);
			result = true;
		} else
			result = super.onKeyDown(keyCode, event);
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception from setting up the library is caught and ignored, so the results screen
		// still opens without it.
		try {
			OpenFeintSettings settings = new OpenFeintSettings(gameName, gameKey,
					gameSecret, gameID);

			OpenFeint.initialize(getApplicationContext(), settings,
					new OpenFeintDelegate() {});
		} catch (Exception e) {
		}
		
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// With sound off both players stay null; each button checks for null before playing, so it
		// stays silent.
		if (Options.sound_OnOff.equalsIgnoreCase("on")) {
			clicksound = MediaPlayer.create(getBaseContext(), R.raw.click3);

			fail = MediaPlayer.create(getBaseContext(), R.raw.fail);
		}

		// The launching intent must carry extras; getInt returns 0 when "score" or "plane_landed"
		// is missing.
		Bundle extras = getIntent().getExtras();
		score = extras.getInt("score");

		plane_landed = extras.getInt("plane_landed");
		// Time comes from Settings rather than the intent, so the screen shows whatever was last
		// written to Settings.min and Settings.sec.
		mins = Settings.min;
		secs = Settings.sec;
		setContentView(R.layout.playagain);
		txvscore = (TextView) findViewById(R.id.score);
		tvlevel = (TextView) findViewById(R.id.tvlevel);
		tvnxt = (TextView) findViewById(R.id.tvnxt);
		topscore = (TextView) findViewById(R.id.topscore);
		time = (TextView) findViewById(R.id.time);
		Yes = (Button) findViewById(R.id.yes);
		HighScore = (Button) findViewById(R.id.highscore);
		SubmitScore = (Button) findViewById(R.id.submitscore);
		back = (Button) findViewById(R.id.back);
		txvscore.setText("" + score);
		time.setText("" + (mins) + " mins" + secs + " secs");

		// each map keeps its own landed total and best score
		if (SelectMap.map_Selection == R.drawable.ctcnew4) {
			// Only the three maps offered in SelectMap are handled; for any other map_Selection
			// nothing is read or written, and topscore keeps its layout text.
			prefsPrivate = getSharedPreferences(PREFS_PRIVATE,
					Context.MODE_PRIVATE);
			// This map uses keys ending in 1. For example, a stored total of 12 and plane_landed 5
			// give tscore 17, which is written back; with no stored value the default is 0, so the
			// total becomes plane_landed.
			total = prefsPrivate.getInt("TOTAL_LANDED1", tscore);
			tscore = total + plane_landed;

			prefsPrivate = getSharedPreferences(PREFS_PRIVATE,
					Context.MODE_PRIVATE);
			Editor editor1 = prefsPrivate.edit();

			editor1.putInt("TOTAL_LANDED1", tscore);
			// commit writes synchronously, so the total is saved before the best score is read.
			editor1.commit();

			prefsPrivate = getSharedPreferences(PREFS_PRIVATE,
					Context.MODE_PRIVATE);
			_score = prefsPrivate.getInt("KEY_PRIVATE1", pscore);

			// The best score is replaced only on a strict improvement: a stored 25 with score 30
			// saves 30, while a score of 25 changes nothing.
			if (score > _score) {
				prefsPrivate = getSharedPreferences(PREFS_PRIVATE,
						Context.MODE_PRIVATE);
				Editor editor0 = prefsPrivate.edit();
				editor0.putInt("KEY_PRIVATE1", score);
				editor0.commit();
			}

			prefsPrivate = getSharedPreferences(PREFS_PRIVATE,
					Context.MODE_PRIVATE);
			// The best is read back after the write, so the value shown already includes this
			// round.
			topscore.setText("" + prefsPrivate.getInt("KEY_PRIVATE1", pscore));
		} else if (SelectMap.map_Selection == R.drawable.ctcnew3) {
			prefsPrivate = getSharedPreferences(PREFS_PRIVATE,
					Context.MODE_PRIVATE);
			// Same steps as the first map, using the "TOTAL_LANDED2" and "KEY_PRIVATE2" keys.
			total1 = prefsPrivate.getInt("TOTAL_LANDED2", tscore1);
			tscore1 = total1 + plane_landed;

			prefsPrivate = getSharedPreferences(PREFS_PRIVATE,
					Context.MODE_PRIVATE);
			Editor editor1 = prefsPrivate.edit();
			editor1.putInt("TOTAL_LANDED2", tscore1);
			editor1.commit();

			prefsPrivate = getSharedPreferences(PREFS_PRIVATE,
					Context.MODE_PRIVATE);
			_score1 = prefsPrivate.getInt("KEY_PRIVATE2", pscore1);

			if (score > _score1) {
				prefsPrivate = getSharedPreferences(PREFS_PRIVATE,
						Context.MODE_PRIVATE);
				Editor editor0 = prefsPrivate.edit();
				editor0.putInt("KEY_PRIVATE2", score);
				editor0.commit();
			}

			prefsPrivate = getSharedPreferences(PREFS_PRIVATE,
					Context.MODE_PRIVATE);
			topscore.setText("" + prefsPrivate.getInt("KEY_PRIVATE2", pscore1));
		} else if (SelectMap.map_Selection == R.drawable.ctcnew2) {
			prefsPrivate = getSharedPreferences(PREFS_PRIVATE,
					Context.MODE_PRIVATE);
			// Same steps again, using the "TOTAL_LANDED3" and "KEY_PRIVATE3" keys.
			total2 = prefsPrivate.getInt("TOTAL_LANDED3", tscore2);
			tscore2 = total2 + plane_landed;

			prefsPrivate = getSharedPreferences(PREFS_PRIVATE,
					Context.MODE_PRIVATE);
			Editor editor2 = prefsPrivate.edit();
			editor2.putInt("TOTAL_LANDED3", tscore2);
			editor2.commit();

			prefsPrivate = getSharedPreferences(PREFS_PRIVATE,
					Context.MODE_PRIVATE);
			_score2 = prefsPrivate.getInt("KEY_PRIVATE3", pscore2);

			if (score > _score2) {
				prefsPrivate = getSharedPreferences(PREFS_PRIVATE,
						Context.MODE_PRIVATE);
				Editor editor0 = prefsPrivate.edit();
				editor0.putInt("KEY_PRIVATE3", score);
				editor0.commit();
			}

			prefsPrivate = getSharedPreferences(PREFS_PRIVATE,
					Context.MODE_PRIVATE);
			topscore.setText("" + prefsPrivate.getInt("KEY_PRIVATE3", pscore2));
		}

		// rank reached with this score and the next goal
		if (score < 10) {
			// Ranks come from half-open bands on this round's score, not the saved best: 0–9,
			// 10–19, 20–29, 30–39, 40–55, 56–69, 70–89, 90–99, then 100 and above. Example: a
			// score of 56 fails score < 56 and gets the 56–69 rank.
			tvlevel.setText("Warden");
			tvnxt.setText("Cross 10 Vehicles to reach Senior Warden");
		}
		else if (score < 20) {
			tvlevel.setText("Senior Warden");
			tvnxt.setText("Cross 20 Vehicles to reach Chief Warden");
		}
		else if (score < 30) {
			tvlevel.setText("Chief Warden");
			tvnxt.setText("Cross 30 Vehicles to reach Traffic Controller");
		}
		else if (score < 40) {
			tvlevel.setText("Traffic Controller");
			tvnxt.setText("Cross 40 Vehicles to reach Officer");
		}
		else if (score < 56) {
			tvlevel.setText("Officer");
			tvnxt.setText("Cross 56 Vehicles to reach Seargent");
		}
		else if (score < 70) {
			tvlevel.setText("Seargent");
			tvnxt.setText("Cross 70 Vehicles to reach Traffic Seargent");
		}
		else if (score < 90) {
			tvlevel.setText("Traffic Seargent");
			tvnxt.setText("Cross 90 Vehicles to reach Senior Seargent");
		}
		else if (score < 100) {
			tvlevel.setText("Senior Seargnet");
			tvnxt.setText("Cross 100 Vehicles to reach Chief Seargent");
		}
		else {
			tvlevel.setText("Chief Seargent");
			tvnxt.setText("Congratulations! You are now Chief Seargent.");
		}
		
		Yes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// clicksound is null when sound was off at onCreate, so it is checked before each
				// start.
				if (clicksound != null) {

					clicksound.start();
				}

				Yes.setBackgroundResource(R.drawable.playagainon);
				// Starts a new round directly in DragMain and finishes this screen, so back does
				// not return to these results.
				Intent next = new Intent(PlayAgain.this,DragMain.class);
				PlayAgain.this.finish();
				startActivity(next);

			}
		});
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (clicksound != null) {

					clicksound.start();
				}

				back.setBackgroundResource(R.drawable.backon);
				Intent next = new Intent(PlayAgain.this, Main.class);
				PlayAgain.this.finish();
				startActivity(next);

			}
		});
		
		HighScore.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (clicksound != null) {

					clicksound.start();
				}

				try {
					// Opens the leaderboard by its fixed id; any exception is caught, so an error
					// from the library does not end the activity.
					Dashboard.openLeaderboard("879277");
				} catch (Exception e) {
				}

			}
		});

		SubmitScore.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (clicksound != null) {

					clicksound.start();
				}

				// Unlike the other buttons, this does not finish the activity, so leaving
				// SubmitScore comes back to these results.
				Intent intent = new Intent(PlayAgain.this, SubmitScore.class);
				intent.putExtra("score", score);
				startActivity(intent);

			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Both players were created in onCreate and are released here; the null checks cover sound
		// being off.
		if (clicksound != null)
			clicksound.release();
		if (fail != null)
			fail.release();
	}

	@Override
	protected void onStop() {
		super.onStop();

	}
}
