/*
 * Shows the round's score and submits it to the leaderboard as the screen is built. The score
 * comes from the int extra "score" and is 0 when the intent lacks it. The submission runs in
 * onCreate, so each creation of this activity submits once more. The click sound is made only when
 * sound is on, so the click handler and onDestroy both check it for null.
 */
package com.mimemex.TrafficControl;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.openfeint.api.resource.Leaderboard;

/**
 * Sends the round's score, the int extra "score", to the leaderboard that PlayAgain's High Score
 * opens. Back finishes this screen, which returns to PlayAgain beneath it.
 */
public class SubmitScore extends Activity {

	/**
	 * The id the score goes under; in the tests PlayAgain's high score button opens this same id.
	 */
	static final String leaderboardID = "879277";

	private Button back;
	private MediaPlayer clicksound;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fullscreen and no-title are set before setContentView, because a window feature must be
		// requested before content is added.
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Options.sound_OnOff.equalsIgnoreCase("on")) {
			clicksound = MediaPlayer.create(getBaseContext(), R.raw.click3);
		}
		setContentView(R.layout.submitscore);

		int score = getIntent().getIntExtra("score", 0);
		((TextView) findViewById(R.id.score)).setText("Score : " + score);
		new Leaderboard(leaderboardID).submit(score);
		((TextView) findViewById(R.id.status)).setText("Score submitted");

		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (clicksound != null) {
					clicksound.start();
				}
				// The pressed image is shown just before finish(), which returns to the activity
				// that started this one.
				back.setBackgroundResource(R.drawable.backon);
				SubmitScore.this.finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Released only when created, matching the sound check in onCreate.
		if (clicksound != null)
			clicksound.release();
	}
}
