package com.mimemex.TrafficControl;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

public class Moreapps extends Activity {
	

	ImageButton birdhuntingpro;
	ImageButton baseball,tfb, gunpro, talkingben, gun,MML,MMP;
    ImageButton baseballpro, tfbpro,talkingbenpro,hooperL,hooperP ;
    ImageButton airflight,airflightpro,birdhunting;
   

	Button backButton;
/**
 * Declared but never assigned or played in this class.
 */
MediaPlayer bg_sound;
	@Override
	public void onDestroy(){
				super.onDestroy();
	}

	/**
	 * Back does not pop to an earlier task entry; it finishes this screen and starts Main fresh,
	 * matching the back button below.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			Intent in3=new Intent(Moreapps.this,Main.class);
			finish();
			startActivity(in3);
			return true;
		}
		else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setFlags may come after setContentView, unlike requestWindowFeature, so fullscreen still
		// applies here.
		setContentView(R.layout.moreapps);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		
		
		// Every button is looked up by id, so the layout must define each id or the
		// setOnClickListener call fails on a null view.
		birdhunting = (ImageButton) findViewById(R.id.angry);
		// No activity is finished here. If no installed app handles the market scheme,
		// startActivity throws ActivityNotFoundException, which nothing in this class catches.
		birdhunting.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				String url = "market://details?id=com."
						+ "mimemex.BirdHuntingLite";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});

		birdhuntingpro = (ImageButton) findViewById(R.id.angrypro);
		// Same pattern as the button above; the two differ only in the package suffix of the URL.
		birdhuntingpro.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				String url = "market://details?id=com."
						+ "mimemex.BirdHuntingPro";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});
		

		airflight = (ImageButton) findViewById(R.id.airflight);
		// The URL halves are string constants joined at compile time into one literal.
		airflight.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				String url = "market://details?id=com."
						+ "mimemex.coolLanding";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});

		airflightpro = (ImageButton) findViewById(R.id.airflightpro);
		airflightpro.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				String url = "market://details?id=com."
						+ "mimemex.FlightControlPro";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});

		baseball = (ImageButton) findViewById(R.id.baseball);
		// As with the other pairs, each button opens its own details page, and the user comes back
		// to this list with the device Back key.
		baseball.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				String url = "market://details?id=com."
						+ "Mimemex.BassBall2011";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});

		baseballpro = (ImageButton) findViewById(R.id.baseballpro);
		baseballpro.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				String url = "market://details?id=com."
						+ "Mimemex.BassBall2011Pro";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});
		
		// The field name and the view id differ here. The link is made only through findViewById,
		// so renaming one without the other breaks the lookup.
		talkingben= (ImageButton) findViewById(R.id.dogsout);
		talkingben.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				String url = "market://details?id=com."
						+ "mimemex.talkingpoochlite";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});

		talkingbenpro= (ImageButton) findViewById(R.id.dogsoutpro);
		talkingbenpro.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				String url = "market://details?id=com."
						+ "mimemex.talkingpoochpro";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});
		
		// Same launch pattern again; the lines around the URL hold no other logic.
		gun= (ImageButton) findViewById(R.id.gunnsmoke);
		gun.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

			
				String url = "market://details?id=com."
						+ "mimemex.gunsmokelite";
				
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});
		
		gunpro= (ImageButton) findViewById(R.id.gunnsmokepro);
		gunpro.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				String url = "market://details?id=com."
						+ "mimemex.gunsmokepro";
				
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});
		

		backButton = (Button) findViewById(R.id.back);
		// Shows the pressed image before leaving. Because finish() runs right away, the changed
		// background is only visible until the transition.
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				backButton.setBackgroundResource(R.drawable.backon);
				Intent in3=new Intent(Moreapps.this,Main.class);
				finish();
				startActivity(in3);
			}
		});
		
		// The view id tfb and the field tfb match; the pro button below uses tfbp.
		tfb= (ImageButton) findViewById(R.id.tfb);
		tfb.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				

				String url = "market://details?id=com."
						+ "mimemex.talkingbabylite";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});

		tfbpro= (ImageButton) findViewById(R.id.tfbp);
		tfbpro.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				

				String url = "market://details?id=com."
						+ "mimemex.talkingbabypro";

				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});
		
        // The two buttons below form another lite and pro pair that differs only in the package
        // suffix.
        MML= (ImageButton) findViewById(R.id.mmlite);
		MML.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

			
				String url = "market://details?id=com."
						+ "mimemex.mousemaniafree";
				
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});
		
		MMP= (ImageButton) findViewById(R.id.mmpro);
		MMP.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				String url = "market://details?id=com."
						+ "mimemex.mousemania";
				
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});
		
		hooperP= (ImageButton) findViewById(R.id.hoopersP);
		// Uses a different first package segment after "com." from the other links, so it cannot
		// be built from the same string as they are.
		hooperP.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				String url = "market://details?id=com."
						+ "teuapp.hooperspro";
				
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});
		
		hooperL= (ImageButton) findViewById(R.id.hoopersL);
		// Last listener set up; nothing else in onCreate depends on the order in which the buttons
		// are wired.
		hooperL.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				String url = "market://details?id=com."
						+ "teuapp.hooperslite";
				
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});
		
	}
}
