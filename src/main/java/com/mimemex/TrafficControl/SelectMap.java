/*
 * Lets the player choose a map from a Gallery of thumbnails while an ImageSwitcher fades in a
 * larger picture of the highlighted one. Options.newModes and Options.playingModes decide which id
 * arrays the adapter and the selection handler use. Selecting an item stores the map's drawable id
 * in the static map_Selection. PlayAgain compares that id to choose which saved scores to update.
 * The Select button and the back key both return to Main.
 */
package com.mimemex.TrafficControl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public class SelectMap extends Activity implements AdapterView.OnItemSelectedListener,
		ViewSwitcher.ViewFactory {

	Button Select;
	/**
	 * Holds the drawable id of the chosen map, not a gallery position; it starts at the first map.
	 */
	public static int map_Selection = R.drawable.ctcnew4;

	TextView tvmapname,tv11;

	public MediaPlayer clicksound;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent next = new Intent(SelectMap.this, Main.class);
			SelectMap.this.finish();
			startActivity(next);
			result = true;
		} else
			result = super.onKeyDown(keyCode, event);
		return result;
	}

	/**
	 * The thumbnail and image arrays list the same ids in the same order, so one gallery position
	 * indexes both; the takeoff arrays hold a single map.
	 */
	private Integer[] mThumbIds = { R.drawable.ctcnew4, R.drawable.ctcnew3,
			R.drawable.ctcnew2
			};

	private Integer[] mImageIds = { R.drawable.ctcnew4, R.drawable.ctcnew3,
			R.drawable.ctcnew2
			};

	private Integer[] mThumbIdskids = { R.drawable.ctcnew4,
			R.drawable.ctcnew3, R.drawable.ctcnew2
			};

	private Integer[] mImageIdskids = { R.drawable.ctcnew4,
			R.drawable.ctcnew3, R.drawable.ctcnew2
			};

	private Integer[] mThumbIdstakeoffs = { R.drawable.ctcnew4 };

	private Integer[] mImageIdstakeoffs = { R.drawable.ctcnew4 };

	private ImageSwitcher mSwitcher;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The click sound exists only if sound was on when this screen was created.
		if (Options.sound_OnOff.equalsIgnoreCase("on")) {
			clicksound = MediaPlayer.create(getBaseContext(), R.raw.click3);

		}

		setContentView(R.layout.selectmap);
		Select = (Button) findViewById(R.id.select);
		tvmapname = (TextView) findViewById(R.id.tvmapname);
		tv11 = (TextView) findViewById(R.id.tv11);
		// Same label that onItemSelected sets for position 0.
		tvmapname.setText("Level 1");

		mSwitcher = (ImageSwitcher) findViewById(R.id.switcher);
		// The factory is set before any setImageResource call, because the switcher builds the
		// views it shows through makeView.
		mSwitcher.setFactory(this);
		mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in));
		mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_out));

		Gallery g = (Gallery) findViewById(R.id.gallery);
		g.setAdapter(new ImageAdapter(this));
		g.setOnItemSelectedListener(this);

		Select.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The choice is already stored in map_Selection, so Select only plays the click
				// and returns to Main.
				if (clicksound != null) {

					clicksound.start();
				}

				Select.setBackgroundResource(R.drawable.selecton);
				Intent next = new Intent(SelectMap.this, Main.class);
				SelectMap.this.finish();
				startActivity(next);

			}
		});

	}

	public class ImageAdapter extends BaseAdapter {
		private Context mContext;

		public ImageAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {

			// Gives 3 in landing mode, where the kids and classic arrays are the same length, and
			// 1 in any other mode.
			return Options.newModes.equalsIgnoreCase("landing") ? (Options.playingModes
					.equalsIgnoreCase("kids") ? mThumbIdskids.length
					: mThumbIds.length)
					: mThumbIdstakeoffs.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView i = new ImageView(mContext);

			if (Options.newModes.equalsIgnoreCase("landing"))
				if (Options.playingModes.equalsIgnoreCase("kids"))
					i.setImageResource(mThumbIdskids[position]);
				else
					i.setImageResource(mThumbIds[position]);
			else
				i.setImageResource(mThumbIdstakeoffs[0]);
			// Keeps each thumbnail's aspect ratio when the gallery sizes it.
			i.setAdjustViewBounds(true);

			return i;
		}

	}

	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long dur) {

		// In landing mode the kids and classic branches do the same thing: positions 0, 1 and 2
		// map to ctcnew4, ctcnew3 and ctcnew2, labelled Level 1 to 3. With any other playingModes
		// value, nothing changes.
		if (Options.newModes == "landing") {
			if (Options.playingModes.equalsIgnoreCase("kids")) {

				mSwitcher.setImageResource(mImageIdskids[position]);
				if (position == 0) {
					map_Selection = R.drawable.ctcnew4;
					tvmapname.setText("Level 1");
					tv11.setVisibility(View.INVISIBLE);
				} else if (position == 1) {
					map_Selection = R.drawable.ctcnew3;
					tvmapname.setText("Level 2");
					tv11.setVisibility(View.INVISIBLE);
				} else if (position == 2) {
					map_Selection = R.drawable.ctcnew2;
					tv11.setVisibility(View.INVISIBLE);
					tvmapname.setText("Level 3");
				}

			} else if (Options.playingModes.equalsIgnoreCase("classic")) {

				mSwitcher.setImageResource(mImageIds[position]);
				if (position == 0) {
					map_Selection = R.drawable.ctcnew4;
					tvmapname.setText("Level 1");
					tv11.setVisibility(View.INVISIBLE);
				} else if (position == 1) {
					map_Selection = R.drawable.ctcnew3;
					tvmapname.setText("Level 2");
					tv11.setVisibility(View.INVISIBLE);
				} else if (position == 2) {
					map_Selection = R.drawable.ctcnew2;
					tvmapname.setText("Level 3");
					tv11.setVisibility(View.INVISIBLE);
				}
			}
		} else if (Options.newModes == "takeoff") {
			// In takeoff mode only the single image is shown; map_Selection and the label stay as
			// they were.
			mSwitcher.setImageResource(mImageIdstakeoffs[0]);

		}
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * Called by the ImageSwitcher to create the views it alternates between; a plain ImageView is
	 * enough.
	 */
	public View makeView() {
		ImageView i = new ImageView(this);

		return i;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (clicksound != null)
			clicksound.release();
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

}
