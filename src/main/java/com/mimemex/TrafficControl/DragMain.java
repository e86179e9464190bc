/*
 * Runs a tap-and-drag traffic game on an Android surface: vehicles spawn off-screen in rotating
 * lanes, cross a scaled map, and the player taps them to stop or restart them and drags them to
 * speed them up. CustomView owns the vehicle list, drawing, touch handling, spawning and collision
 * tests, and TutorialThread drives it with a fixed-step loop that calls updatePhysics and then
 * onDraw while holding the surface holder's lock. The activity and the view share state through
 * outer fields: flgPause freezes physics and the clock, start/pauseTime/startpause/endpause give
 * the elapsed time, and score and plane_landed are saved per map in private preferences or passed
 * to PlayAgain. surfaceCreated starts a new game thread and surfaceDestroyed stops it and waits
 * for it to end, so the thread only draws while a surface exists.
 */
package com.mimemex.TrafficControl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.BlurMaskFilter.Blur;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.admob.android.ads.AdListener;
import com.admob.android.ads.AdManager;
import com.admob.android.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

public class DragMain extends Activity implements AdListener {
    /**
     * Name of the preferences file that holds each map's high score (KEY_PRIVATE1..3) and landed
     * total (TOTAL_LANDED1..3).
     */
    public static final String PREFS_PRIVATE = "PREFS_PRIVATE";
	/**
	 * Set by the Home and Back keys, the on-screen pause button, a resume after onPause, and a
	 * crash; only the Resume and No dialog buttons clear it. While it is set, updatePhysics does
	 * nothing and onDraw stops advancing the clock.
	 */
	public boolean flgPause =false;	
	private SharedPreferences prefsPrivate;
	/**
	 * Loaded in the CustomView constructor from the current map's key; on quitting, the score is
	 * written back only when score >= highscore.
	 */
	public int highscore;
	public Bitmap bike1;
	public Bitmap car1;
	public Bitmap car2;
	public Bitmap car3;
	public Bitmap car4;
	public Bitmap car5;
	public Bitmap car6;
	public Bitmap car7;
	public Bitmap car8;
	public Bitmap car9;
	public Bitmap truck1;
	public Bitmap truck2;
	public Bitmap truck3;
	public Bitmap truck4;
	public Bitmap truck5;
	public Bitmap truck6;
	public Bitmap truck7;
	public Bitmap truck8;
	public Bitmap bike2;
	public Bitmap yellowPlane;
	public Bitmap redPlane;
	public Bitmap background;
	public Bitmap crashed_car;
	public Bitmap crashed_truck;
	public Bitmap crashed_truck2;
	public Bitmap crash1;
	public Bitmap crash2;
	public Bitmap crash3;
	public Bitmap crash4;
	/**
	 * Set by crashCheck. After that the game thread stops calling updatePhysics and counts ticks
	 * toward the exit, and onDraw plays the explosion frames.
	 */
	public boolean flgIsCrashed;
	/**
	 * Tick counter for spawning: updatePhysics adds one per unpaused tick and calls addCars when
	 * it passes 30, then resets it.
	 */
	int check;
	double aggrX;
	double aggrY;
	private Bitmap pause;
	private Bitmap play;
	AlertDialog pauseAlert;
	AlertDialog menuAlert;
	AlertDialog quitAlert;
	Vibrator vb;
	Canvas c;
	
	CustomView _panelView;
	public int score=0;	
	private Bitmap ply;
	private Bitmap frwd;
	public Bitmap zaplin;
	
	/**
	 * Game start time; elapsed play time is now - start - pauseTime, so time spent paused is left
	 * out.
	 */
	long start = System.currentTimeMillis();
    /**
     * startpause is refreshed on every unpaused frame and endpause on every paused frame. On
     * resume, endpause - startpause is added to pauseTime. Example: last running frame at 10000 ms
     * and last paused frame at 13000 ms add 3000 ms, so the clock continues from where it stopped.
     */
    long startpause;
    long endpause;
	long pauseTime = 0;
	long milliseconds=0;
	/**
	 * Milliseconds since emergencyStart, which each resume resets to the current time; onDraw
	 * turns it into emergencySeconds.
	 */
	long emergencymilliseconds = 0;
	long emergencyStart=System.currentTimeMillis();
	public int plane_landed=0;
	/**
	 * Written by onDraw: seconds is the 0..59 part of the elapsed time and minutes the whole
	 * minutes. updatePhysics reads them for the difficulty schedule and the game thread for ad
	 * refreshes.
	 */
	int seconds;
	int emergencySeconds=0;
    static int minutes;
	public MediaPlayer backgroundSound;
    /**
     * Chooses which icon onDraw puts at the bottom left: ply when true, frwd when false.
     */
    boolean GameSpeed = true;
    /**
     * Starts at 2 and is raised in steps by updatePhysics as play time passes.
     */
    int max=2;
	public AdView _ad;
	float d1=0;
	float d2=0;
	private int deg;
	double deltaX=0;
	double deltaY=0;
	
	
	int cou=0;
	boolean setInitials=false;
	double Slope = 0;
	int predir;
	public static final int MSG_LOSTLIFE = 0;
    public static final int MSG_LIFETOSCORE = 1;

	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        boolean retValue;

	        if (keyCode == KeyEvent.KEYCODE_HOME ) {
	            if(backgroundSound != null)
	            backgroundSound.pause();

	            pauseAlert.show();
	            emergencySeconds=0;
	            flgPause = true;
	            Log.e("On pause home ","");
	            retValue = true;
	        } else if(keyCode == KeyEvent.KEYCODE_BACK) {
	        	if(backgroundSound != null)
				backgroundSound.pause();

	            quitAlert.show();
	            emergencySeconds=0;
	            flgPause = true;
	            retValue = true;
	        } else {
	            retValue = super.onKeyDown(keyCode, event);
	        }

	        return retValue;
	    }
	    /**
	     * Set on every onPause and never cleared. The first onResume after onCreate therefore
	     * shows no dialog, while every later resume reopens the pause dialog.
	     */
	    int pause_1st_skip=0;
	 @Override
	    public void onPause() {
	        pause_1st_skip=1;
	        Log.e("onPause","onPause.1");
	        super.onPause();
	    }
	 
	 @Override
	    public void onResume() {
	        if(pause_1st_skip==1)
	            {	
	        	pauseAlert.show();
	        	flgPause = true;
	            }
	        Log.e("onResume","onResume.1");
	        super.onResume();
	    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		// requestWindowFeature must run before setContentView, which is only called later in
		// StartVersusPanel.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Display display = getWindowManager().getDefaultDisplay(); 
		int width = display.getWidth();
		int height = display.getHeight();
		
		// These must be set before CustomView is constructed, because its screen_width and
		// screen_height fields copy Options when the view is built.
		Options.screen_height = height;
		Options.screen_width = width;
		
		// Crash images are scaled to 85x40 on every map, even on the map whose car sprites are
		// smaller.
		crashed_car = BitmapFactory.decodeResource(getResources(), R.drawable.crashcar);	
		crashed_car = Bitmap.createScaledBitmap(crashed_car, 85,40, true);
		
		
		crashed_truck = BitmapFactory.decodeResource(getResources(), R.drawable.crashtruck);
		crashed_truck = Bitmap.createScaledBitmap(crashed_truck, 85,40, true);
		
		crashed_truck2 = BitmapFactory.decodeResource(getResources(), R.drawable.crashtruck2);
		crashed_truck2 = Bitmap.createScaledBitmap(crashed_truck2, 85,40, true);
		
		
		// Explosion frames keep their resource size; onDraw centres them on the crash point.
		crash1 = BitmapFactory.decodeResource(getResources(), R.drawable.crash1);	
		crash2 = BitmapFactory.decodeResource(getResources(), R.drawable.crash2);	
		crash3 = BitmapFactory.decodeResource(getResources(), R.drawable.crash3);	
		crash4 = BitmapFactory.decodeResource(getResources(), R.drawable.crash4);	
	   
		// May be null on devices without a vibrator; each vibrate call checks for null first.
		vb = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		
		// The constructor loads the map-specific sprites, sounds, background and high score, so it
		// depends on the Options values set above.
		_panelView = new CustomView(this);
		
	
		
		
			AlertDialog.Builder alt_exit;
			AlertDialog.Builder alt_bld2;
			alt_exit = new AlertDialog.Builder(this);
				// Quit confirmation opened by the back key (quitAlert). Yes saves and goes to Main;
				// No resumes. All three dialogs are not cancelable, so flgPause is cleared only
				// through their buttons.
				alt_exit.setMessage("Current Game will be Lost")
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {					
						// Saves only when this run at least matches the stored best. The map picks
						// the key pair: ctcnew4 uses suffix 1, ctcnew3 suffix 2 and ctcnew2 suffix
						// 3, the same mapping the constructor uses to read highscore. The landed
						// total is read and incremented; for example, a stored TOTAL_LANDED2 of 7
						// plus 3 landed this run writes 10. The music stop and the commit also
						// happen only inside this branch.
						if(highscore<=score){
							prefsPrivate = getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
							int tscore4=0;
							int tscore3=0;
							int tscore2=0;
							SharedPreferences.Editor prefsPrivateEditor1 = prefsPrivate.edit();	 
							if(SelectMap.map_Selection == R.drawable.ctcnew4){ 		
								prefsPrivate = getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);	
								tscore4 = prefsPrivate.getInt("TOTAL_LANDED1", tscore4);
								tscore4 = tscore4+plane_landed;
								prefsPrivateEditor1.putInt("KEY_PRIVATE1", score);
								prefsPrivateEditor1.putInt("TOTAL_LANDED1", tscore4);
								
							 }
							else if(SelectMap.map_Selection == R.drawable.ctcnew3){ 	
								prefsPrivate = getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
								tscore2 = prefsPrivate.getInt("TOTAL_LANDED2", tscore2);
								tscore2 = tscore2+plane_landed;
							    prefsPrivateEditor1.putInt("KEY_PRIVATE2", score);
							    prefsPrivateEditor1.putInt("TOTAL_LANDED2", tscore2);
							}
							else if(SelectMap.map_Selection == R.drawable.ctcnew2){ 	
								prefsPrivate = getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
								tscore3 = prefsPrivate.getInt("TOTAL_LANDED3", tscore3);
								tscore3 = tscore3+plane_landed;
								prefsPrivateEditor1.putInt("KEY_PRIVATE3", score);
							    prefsPrivateEditor1.putInt("TOTAL_LANDED3", tscore3);
							}
							
							
						if(backgroundSound != null)
							backgroundSound.stop();
						prefsPrivateEditor1.commit();
						}
						
						// The game activity is finished before Main starts, so Back from Main does
						// not return to the abandoned game.
						Intent intent = new Intent(DragMain.this, Main.class);
						finish();
						startActivity(intent);
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
		   	   	          public void onClick(DialogInterface dialog, int id) {	
		   	   	        	if(backgroundSound != null)
		   	   	        	backgroundSound.start();
		   	   	        	// No on the quit dialog resumes exactly like Resume: it adds the
		   	   	        	// paused span to pauseTime, clears flgPause and restarts the emergency
		   	   	        	// timer.
		   	   	        	pauseTime = pauseTime+(endpause-startpause);
		   	   	        	flgPause=false;
		   	   	        	emergencyStart=System.currentTimeMillis();
		   	   	          }
		   	   	         });
				// Confirmation opened from the pause dialog's Main Menu button (menuAlert).
				alt_bld2 = new AlertDialog.Builder(this);
				alt_bld2.setMessage("Current Game will be Lost")
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					// Same per-map saving and navigation as the quit dialog's Yes, reached here
					// from the pause dialog's Main Menu button.
					public void onClick(DialogInterface dialog, int id) {					
						if(highscore<=score){
							prefsPrivate = getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
							int tscore4=0;
							int tscore3=0;
							int tscore2=0;
							SharedPreferences.Editor prefsPrivateEditor1 = prefsPrivate.edit();	 
							if(SelectMap.map_Selection == R.drawable.ctcnew4){ 		
								prefsPrivate = getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);	
								tscore4 = prefsPrivate.getInt("TOTAL_LANDED1", tscore4);
								tscore4 = tscore4+plane_landed;
								prefsPrivateEditor1.putInt("KEY_PRIVATE1", score);
								prefsPrivateEditor1.putInt("TOTAL_LANDED1", tscore4);
								
							 }
							else if(SelectMap.map_Selection == R.drawable.ctcnew3){ 	
								prefsPrivate = getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
								tscore2 = prefsPrivate.getInt("TOTAL_LANDED2", tscore2);
								tscore2 = tscore2+plane_landed;
							    prefsPrivateEditor1.putInt("KEY_PRIVATE2", score);
							    prefsPrivateEditor1.putInt("TOTAL_LANDED2", tscore2);
							}
							else if(SelectMap.map_Selection == R.drawable.ctcnew2){ 	
								prefsPrivate = getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
								tscore3 = prefsPrivate.getInt("TOTAL_LANDED3", tscore3);
								tscore3 = tscore3+plane_landed;
								prefsPrivateEditor1.putInt("KEY_PRIVATE3", score);
							    prefsPrivateEditor1.putInt("TOTAL_LANDED3", tscore3);
							}
							
							
						if(backgroundSound != null)
							backgroundSound.stop();
						prefsPrivateEditor1.commit();
						}
						
						Intent intent = new Intent(DragMain.this, Main.class);
						finish();
						startActivity(intent);
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
		   	   	          public void onClick(DialogInterface dialog, int id) {	
		   	   	        	// Declining returns to the pause dialog; flgPause stays set, so the
		   	   	        	// game remains frozen.
		   	   	        	pauseAlert.show();   	   	        	
		   	   	          }
		   	   	         });
				
				
				  AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
				    // Pause dialog (pauseAlert): Resume continues the game; Main Menu asks for
				    // confirmation first.
				    alt_bld.setMessage("").setCancelable(false).setPositiveButton("Resume", new DialogInterface.OnClickListener() {
				    	   public void onClick(DialogInterface dialog, int id) {
				    		   if(backgroundSound != null)
				    		   backgroundSound.start();
				    		   // Adds the paused span to pauseTime before clearing flgPause; the
				    		   // next frame's elapsed time therefore skips the pause.
				    		   pauseTime = pauseTime+(endpause-startpause);
				    		   flgPause=false;
					     	   emergencyStart=System.currentTimeMillis();
				    	   }
				    	  }).setNegativeButton("Main Menu", new DialogInterface.OnClickListener() {
				    	   public void onClick(DialogInterface dialog, int id) {
				    	     menuAlert.show();	
				    	   }
				    	  });
				
				  // The dialogs are only created here, after their builders and listeners are
				  // fully set up; onKeyDown, onResume and the pause button all show them later.
				  pauseAlert = alt_bld.create();
				  pauseAlert.setTitle("Game Paused");
				  pauseAlert.setIcon(R.drawable.icon);
				  
				  quitAlert = alt_exit.create();
				  quitAlert.setTitle("Are You Sure?");
				  quitAlert.setIcon(R.drawable.icon);
				  
				  menuAlert = alt_bld2.create();
				  menuAlert.setTitle("Are You Sure?");
				  menuAlert.setIcon(R.drawable.icon);
				  
				
		
		mDot = new Paint();
		mDot.setColor(Color.RED);
		mDot.setStrokeWidth(2);

		
		
		
		// The extras of the starting intent are handed to StartVersusPanel.
		Intent i = this.getIntent();
		Bundle levelBundle = i.getExtras();


		StartVersusPanel(levelBundle);
		
	}
	
	@Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception while recycling the icon bitmaps is caught and ignored, so the media
        // players below are still released.
        try{
       if(play!=null)
        	play.recycle();
        if(pause!=null)
        pause.recycle();
        if(pause!=null)
            ply.recycle();
        if(frwd!=null)
            frwd.recycle();
        }catch(Exception ex){ }
        // Released players are dropped, so a later null check skips them.
        for (MediaPlayer player : new MediaPlayer[] { backgroundSound, _panelView.landsound, _panelView.crash,
                _panelView.warningsound, _panelView.ignitionsound, _panelView.click })
            if (player != null)
                player.release();
        backgroundSound = _panelView.landsound = _panelView.crash = _panelView.warningsound = _panelView.ignitionsound = _panelView.click = null;
        // Only asks the runtime to collect garbage; it does not force collection.
        System.gc();
    }

    Speed s1;

    private Paint mDot;
    /**
     * Stacks the game view and a bottom-anchored ad view in a FrameLayout and sets it as the
     * content. Setting the content is what attaches the SurfaceView, and its surfaceCreated
     * callback then starts the game thread.
     */
    public void StartVersusPanel(Bundle levelBundle)
    {
    	_ad = new AdView(this);
    	 AdManager.setPublisherId("YOUR_PUBLISHER_ID");

    	ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
    		    ViewGroup.LayoutParams.FILL_PARENT,
    		    ViewGroup.LayoutParams.FILL_PARENT);
    	_panelView.setLayoutParams(param);
    	
    	  ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
    			  ViewGroup.LayoutParams.WRAP_CONTENT,    		    
    		    ViewGroup.LayoutParams.WRAP_CONTENT);
    	_ad.setLayoutParams(params);
    	    	
    	// Children are drawn in the order they are added, so the ad layer added second appears
    	// over the game surface.
    	FrameLayout rl = new FrameLayout(this);   	
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
  	    rl.setLayoutParams(layoutParams);
        rl.addView(_panelView);
               
        // The ad sits in a vertical layout anchored to the bottom, over the game view
        LinearLayout li = new LinearLayout(this);
        LinearLayout.LayoutParams bottomNavParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT);
        li.setOrientation(LinearLayout.VERTICAL);
        li.setGravity(Gravity.BOTTOM);
        li.setLayoutParams(bottomNavParams);
        
        li.addView(_ad);
        rl.addView(li);
    	setContentView(rl);
   
    }
        
    /**
     * Game loop thread. Each frame it locks the canvas, runs up to five fixed 40 ms physics ticks
     * to catch up with wall time, draws once, and posts the canvas. Once a crash has lasted 50
     * ticks, it ends itself and opens PlayAgain.
     */
    class TutorialThread extends Thread {

        /** Handle to the surface manager object we interact with */
        private SurfaceHolder _surfaceHolder;
        private CustomView _panel;
        private boolean _run = false;
        private Bundle bundle;
        public boolean isHit = false;
        DragGraphicObject dgo;
				
        /**
         * Holds the holder and the view it drives; setRunning(true) must be called before start()
         * or the loop exits at once.
         */
        public TutorialThread(SurfaceHolder surfaceHolder, CustomView panel)
        {
            _surfaceHolder = surfaceHolder;
            _panel = panel;
        }

        @Override
        public void run()
        {
            Canvas c;
            long next_tic;
            // 25 ticks per second gives 40 ms per tick; at most 5 ticks run before each draw.
            int fps = 25, skip_ticks = 1000 / fps, max_frame_skip = 5;
            float interpolation = 0;
            next_tic = System.currentTimeMillis();
            int loops = 0;

            while(_run)
            {
                c = null;

                try
                {
                    // Locking can fail and return null, for example while the surface is going
                    // away; the finally block posts only a non-null canvas.
                    c = _surfaceHolder.lockCanvas(null);
                    loops=0;

                    // Updating and drawing under the holder's lock keeps GetTouchedObject, which
                    // locks the same holder, from reading the vehicle list while it is being
                    // changed.
                    synchronized (_surfaceHolder) {

                        // Fixed-step update: catch up on missed ticks, at most max_frame_skip per frame
                        while (System.currentTimeMillis() > next_tic && loops < max_frame_skip) {
                        	
                        	 // Each second spans about 25 ticks, so the ad request repeats on each
                        	 // tick while seconds reads 30 or 59.
                        	 if((seconds==30 || seconds==59)){
                             	Log.e("Refresh Add",""+seconds);	                        	
                             	_ad.requestFreshAd();	                        	
                             	_ad.setRequestInterval(13);
                             }

                            // After a crash, physics stops and crashCounter counts ticks; at 50
                            // ticks, about 2 s at 25 ticks per second, crashExit ends the game.
                            if (flgIsCrashed == false) {
                                _panel.updatePhysics(interpolation, fps);

                            } else {
                                crashCounter++;
                                if(crashCounter==50) {
                                    crashExit = true;
                                }
                            }
                            // Advancing next_tic by a fixed 40 ms per tick keeps the physics rate
                            // tied to wall time. Example: 130 ms behind, the loop runs 4 ticks and
                            // next_tic ends 30 ms ahead; more than 200 ms behind, only 5 ticks run
                            // now and the rest run on later frames.
                            next_tic = next_tic + skip_ticks;
                            loops++;
                        }

                        interpolation = (System.currentTimeMillis() + skip_ticks - next_tic) / skip_ticks;

                        // Handed to DragGraphicObject through a static field.
                        DragGraphicObject.interpolation = interpolation;

                        // Drawing happens once per frame after the catch-up ticks, so several
                        // ticks can pass between two drawn frames.
                        _panel.onDraw(c);

                        // Stops the loop and passes the final score and landed count to PlayAgain.
                        // flgPlayAgain makes sure the next activity is launched only once.
                        if(crashExit) {

                            bundle = new Bundle();
                            bundle.putInt("score", score);
                            bundle.putInt("plane_landed", plane_landed);
                            bundle.putBoolean("DragActivity", true);
                            _run = false;
                            if(_panel.flgPlayAgain) {
                                _panel.flgPlayAgain = false;
                                Intent playagain = new Intent(DragMain.this, PlayAgain.class);
                                playagain.putExtras(bundle);
                                DragMain.this.finish();
                                startActivity(playagain);
                            }
                        }
                    }
                }
                finally {
                    if (c != null) {
                        // Don't leave the Surface in an inconsistent state
                        _surfaceHolder.unlockCanvasAndPost(c);
                    }
                }
            }
        }

        /**
         * Used by surfaceCreated to start the loop and by surfaceDestroyed to end it before
         * joining.
         */
        public void setRunning(boolean run) {
            _run = run;
        }
        
        /**
         * Reset to 0 by crashCheck when a collision happens, so the 50-tick countdown starts from
         * the crash.
         */
        int crashCounter = 0;
        boolean crashExit = false;

    }

	/**
	 * Ad load results are not acted on; the game runs the same whether or not an ad arrives.
	 */
	@Override
	public void onFailedToReceiveAd(AdView arg0) {
		
	}

	@Override
	public void onFailedToReceiveRefreshedAd(AdView arg0) {
		
	}

	@Override
	public void onReceiveAd(AdView arg0) {
		
	}

	@Override
	public void onReceiveRefreshedAd(AdView arg0) {
		
	}

	/**
	 * Game surface: holds the vehicle list, loads the map's sprites, draws the frame, handles
	 * touches, spawns vehicles and tests collisions. It registers itself as the holder callback,
	 * so the surface's lifetime controls when the game thread runs.
	 */
	class CustomView extends SurfaceView implements SurfaceHolder.Callback {
		/**
		 * Copied once at construction from Options, which onCreate fills from the display size.
		 */
		public int screen_width = Options.screen_width;
		public int screen_height = Options.screen_height;

		public int score_limit=20;
		
		
		
		private Bundle bundle;

		private TutorialThread _thread;
		private int pscore1;

		public boolean flgdraged=true;

		/**
		 * All live vehicles. The game thread adds and removes entries under the holder lock, and
		 * GetTouchedObject reads them under the same lock.
		 */
		public ArrayList<DragGraphicObject> flying_Objects = null;
		public DragGraphicObject helicopter = null;

		public int x_index = 0;
		public int y_index = 0;
		public int index = 0;
		public int direction=0;
		public int car=0;
		public int bike=0;
		public int truck=0;
		int Arrivaly =0;
	    int Arrivalx =0;
	    /**
	     * Separate generators pick the vehicle type (rand), the axis (rand2), and the car, bike
	     * and truck image (ranc, ranb, rant).
	     */
	    Random rand = new Random();
	    Random rand2  =  new Random();
	    Random ranc  =  new Random();
	    Random ranb =  new Random();
	    Random rant  =  new Random();
	    public boolean flgfirst = true ;
	    public boolean flgsecond = true ;
	    public boolean flgClouds = false ;
	    public boolean flgLine = true ;
	    public boolean flgModes = false;
	    public boolean flgfps = true;
	    /**
	     * One-shot guard so the game thread launches PlayAgain only once after a crash.
	     */
	    public boolean flgPlayAgain = true;
	    public boolean flgdelta =true;
	   
       public MediaPlayer achievement;
	    private Paint rectPaint;
		public Paint fpsPaint;
		public Paint mBitmapPaint;
		private Paint msgPaint;
		private Paint msgPaint2;
		private Paint ePaint;
	    private final Paint tPaint = new Paint();
	    /**
	     * These players are only created when the sound option is on and are otherwise null; the
	     * shown uses check for null first.
	     */
	    private MediaPlayer landsound ;
	    public MediaPlayer crash ;
	    private MediaPlayer warningsound ;
	    public MediaPlayer ignitionsound;
	    private MediaPlayer click ;
	    Settings s1;
	    DashPathEffect dashPath;
	    Bitmap mBackgroundImage;
	    public Bitmap bitmap;
	   
	    boolean redmark=false;
	    boolean yellowmark=false;
	    boolean greenmark=false;
	    boolean flgemergencymark=false;
	    /**
	     * Counts drawn frames after a crash and selects the explosion image in onDraw.
	     */
	    int counter=0;
		 /**
		  * The initial read from KEY_PRIVATE is replaced below by the map's own key. pscore1 is
		  * still 0 here, so a missing key reads as 0.
		  */
		 public CustomView(Context cxt){
		super(cxt);
		getHolder().addCallback(this);
		setFocusable(true);
		prefsPrivate = getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
		highscore = prefsPrivate.getInt("KEY_PRIVATE", pscore1);
	 	
		bundle = new Bundle();
		
		rand = new Random();
		rand2  =  new Random();
		flying_Objects = new ArrayList<DragGraphicObject>();
		
		// Sprite sizes depend on the map: ctcnew4 and ctcnew2 use 85x40 cars, 50x20 bikes and
		// 100x45 trucks, while ctcnew3 uses 60x25, 30x15 and 70x30. Any other map value leaves
		// these bitmaps unset.
		if(SelectMap.map_Selection == R.drawable.ctcnew4){
			car1 = BitmapFactory.decodeResource(getResources(), R.drawable.car1);	
			car1 = Bitmap.createScaledBitmap(car1, 85,40, true);
			
			car2 = BitmapFactory.decodeResource(getResources(), R.drawable.car2);		
			car2 = Bitmap.createScaledBitmap(car2, 85,40, true);
			
			car3 = BitmapFactory.decodeResource(getResources(), R.drawable.car3);
			car3 = Bitmap.createScaledBitmap(car3, 85,40, true);
			
			car3 = BitmapFactory.decodeResource(getResources(), R.drawable.car3);
			car3 = Bitmap.createScaledBitmap(car3, 85,40, true);
			
			car4 = BitmapFactory.decodeResource(getResources(), R.drawable.car4);
			car4 = Bitmap.createScaledBitmap(car4, 85,40, true);
			
			car5 = BitmapFactory.decodeResource(getResources(), R.drawable.car5);
			car5 = Bitmap.createScaledBitmap(car5, 85,40, true);
			
			car6 = BitmapFactory.decodeResource(getResources(), R.drawable.car6);
			car6 = Bitmap.createScaledBitmap(car6, 85,40, true);
			
			car7 = BitmapFactory.decodeResource(getResources(), R.drawable.car7);
			car7 = Bitmap.createScaledBitmap(car7, 85,40, true);
			
			car8 = BitmapFactory.decodeResource(getResources(), R.drawable.car8);
			car8 = Bitmap.createScaledBitmap(car8, 85,40, true);
			
			car9 = BitmapFactory.decodeResource(getResources(), R.drawable.car9);
			car9 = Bitmap.createScaledBitmap(car9, 85,40, true);	
			
			bike1 = BitmapFactory.decodeResource(getResources(), R.drawable.bike1);
			bike1 = Bitmap.createScaledBitmap(bike1, 50,20, true);
			
			bike2 = BitmapFactory.decodeResource(getResources(), R.drawable.bike2);
			bike2 = Bitmap.createScaledBitmap(bike2, 50,20, true);					
			
			truck1 = BitmapFactory.decodeResource(getResources(), R.drawable.truck1);	
    	    truck1 = Bitmap.createScaledBitmap(truck1, 100,45, true);
    	    
    	    truck1 = BitmapFactory.decodeResource(getResources(), R.drawable.truck1);	
    	    truck1 = Bitmap.createScaledBitmap(truck1, 100,45, true);
    	    
    	    truck2 = BitmapFactory.decodeResource(getResources(), R.drawable.truck2);	
    	    truck2 = Bitmap.createScaledBitmap(truck2, 100,45, true);
			
			truck3 = BitmapFactory.decodeResource(getResources(), R.drawable.truck3);
			truck3 = Bitmap.createScaledBitmap(truck3, 100,45, true);
			
			truck4 = BitmapFactory.decodeResource(getResources(), R.drawable.truck4);
			truck4 = Bitmap.createScaledBitmap(truck4, 100,45, true);
			
			truck5 = BitmapFactory.decodeResource(getResources(), R.drawable.truck5);
			truck5 = Bitmap.createScaledBitmap(truck5, 100,45, true);
						
			truck6 = BitmapFactory.decodeResource(getResources(), R.drawable.truck6);
		    truck6 = Bitmap.createScaledBitmap(truck6, 100,45, true);
				
		    truck7 = BitmapFactory.decodeResource(getResources(), R.drawable.truck7);
			truck7 = Bitmap.createScaledBitmap(truck7, 100,45, true);
			
			truck8 = BitmapFactory.decodeResource(getResources(), R.drawable.truck8);	
			truck8 = Bitmap.createScaledBitmap(truck8, 100,45, true);	
			
		}
		else if(SelectMap.map_Selection == R.drawable.ctcnew3){
			car1 = BitmapFactory.decodeResource(getResources(), R.drawable.car1);	
			car1 = Bitmap.createScaledBitmap(car1, 60,25, true);
			
			car2 = BitmapFactory.decodeResource(getResources(), R.drawable.car2);		
			car2 = Bitmap.createScaledBitmap(car2, 60,25, true);
			
			car3 = BitmapFactory.decodeResource(getResources(), R.drawable.car3);
			car3 = Bitmap.createScaledBitmap(car3, 60,25, true);
			
			car4 = BitmapFactory.decodeResource(getResources(), R.drawable.car4);
			car4 = Bitmap.createScaledBitmap(car4, 60,25, true);
			
			car5 = BitmapFactory.decodeResource(getResources(), R.drawable.car5);
			car5 = Bitmap.createScaledBitmap(car5, 60,25, true);
			
			car6 = BitmapFactory.decodeResource(getResources(), R.drawable.car6);
			car6 = Bitmap.createScaledBitmap(car6, 60,25, true);
			
			car7 = BitmapFactory.decodeResource(getResources(), R.drawable.car7);
			car7 = Bitmap.createScaledBitmap(car7, 60,25, true);
			
			car8 = BitmapFactory.decodeResource(getResources(), R.drawable.car8);
			car8= Bitmap.createScaledBitmap(car8, 60,25, true);
			
			car9 = BitmapFactory.decodeResource(getResources(), R.drawable.car9);
			car9= Bitmap.createScaledBitmap(car9, 60,25, true);	
			
			bike1 = BitmapFactory.decodeResource(getResources(), R.drawable.bike1);
			bike1 = Bitmap.createScaledBitmap(bike1, 30,15, true);
			
			bike2 = BitmapFactory.decodeResource(getResources(), R.drawable.bike2);
			bike2 = Bitmap.createScaledBitmap(bike2, 30,15, true);					
			
			truck1 = BitmapFactory.decodeResource(getResources(), R.drawable.truck1);	
    	    truck1 = Bitmap.createScaledBitmap(truck1, 70,30, true);
			
			truck2 = BitmapFactory.decodeResource(getResources(), R.drawable.truck2);
			truck2 = Bitmap.createScaledBitmap(truck2, 70,30, true);
			
			truck3 = BitmapFactory.decodeResource(getResources(), R.drawable.truck3);
			truck3 = Bitmap.createScaledBitmap(truck3, 70,30, true);
			
			truck4 = BitmapFactory.decodeResource(getResources(), R.drawable.truck4);
			truck4 = Bitmap.createScaledBitmap(truck4, 70,30, true);
					
			truck5 = BitmapFactory.decodeResource(getResources(), R.drawable.truck5);
			truck5 = Bitmap.createScaledBitmap(truck5, 70,30, true);
									
			truck6 = BitmapFactory.decodeResource(getResources(), R.drawable.truck6);
			truck6 = Bitmap.createScaledBitmap(truck6, 70,30, true);
							
			truck7 = BitmapFactory.decodeResource(getResources(), R.drawable.truck7);
			truck7 = Bitmap.createScaledBitmap(truck7, 70,30, true);
							
			truck8 = BitmapFactory.decodeResource(getResources(), R.drawable.truck8);	
			truck8 = Bitmap.createScaledBitmap(truck8, 70,30, true);	
							
		}
		else if(SelectMap.map_Selection == R.drawable.ctcnew2){
		
			car1 = BitmapFactory.decodeResource(getResources(), R.drawable.car1);	
			car1 = Bitmap.createScaledBitmap(car1, 85,40, true);
			
			car2 = BitmapFactory.decodeResource(getResources(), R.drawable.car2);		
			car2 = Bitmap.createScaledBitmap(car2, 85,40, true);
			
			car3 = BitmapFactory.decodeResource(getResources(), R.drawable.car3);
			car3 = Bitmap.createScaledBitmap(car3, 85,40, true);
			
			car4 = BitmapFactory.decodeResource(getResources(), R.drawable.car4);
			car4 = Bitmap.createScaledBitmap(car4, 85,40, true);
			
			car5 = BitmapFactory.decodeResource(getResources(), R.drawable.car5);
			car5 = Bitmap.createScaledBitmap(car5, 85,40, true);
			
			car6 = BitmapFactory.decodeResource(getResources(), R.drawable.car6);
			car6= Bitmap.createScaledBitmap(car6, 85,40, true);
			
			car7 = BitmapFactory.decodeResource(getResources(), R.drawable.car7);
			car7= Bitmap.createScaledBitmap(car7, 85,40, true);
			
			car8 = BitmapFactory.decodeResource(getResources(), R.drawable.car8);
			car8= Bitmap.createScaledBitmap(car8, 85,40, true);
						
			
			car9 = BitmapFactory.decodeResource(getResources(), R.drawable.car9);
			car9= Bitmap.createScaledBitmap(car9, 85,40, true);	
			
			
			bike1 = BitmapFactory.decodeResource(getResources(), R.drawable.bike1);
			bike1 = Bitmap.createScaledBitmap(bike1, 50,20, true);
			
			bike2 = BitmapFactory.decodeResource(getResources(), R.drawable.bike2);
			bike2 = Bitmap.createScaledBitmap(bike2, 50,20, true);					
			
			truck1 = BitmapFactory.decodeResource(getResources(), R.drawable.truck1);	
    	    truck1 = Bitmap.createScaledBitmap(truck1, 100,45, true);
			
			truck2 = BitmapFactory.decodeResource(getResources(), R.drawable.truck2);
			truck2 = Bitmap.createScaledBitmap(truck2, 100,45, true);
			
			truck3 = BitmapFactory.decodeResource(getResources(), R.drawable.truck3);
			truck3 = Bitmap.createScaledBitmap(truck3, 100,45, true);
			
			truck4 = BitmapFactory.decodeResource(getResources(), R.drawable.truck4);
			truck4 = Bitmap.createScaledBitmap(truck4, 100,45, true);
			
			truck5 = BitmapFactory.decodeResource(getResources(), R.drawable.truck5);
			truck5 = Bitmap.createScaledBitmap(truck5, 100,45, true);
			
			truck6 = BitmapFactory.decodeResource(getResources(), R.drawable.truck6);
			truck6 = Bitmap.createScaledBitmap(truck6, 100,45, true);
			
			truck7 = BitmapFactory.decodeResource(getResources(), R.drawable.truck7);
			truck7 = Bitmap.createScaledBitmap(truck7, 100,45, true);
			
			truck8 = BitmapFactory.decodeResource(getResources(), R.drawable.truck8);	
			truck8 = Bitmap.createScaledBitmap(truck8, 100,45, true);
			
		}

		
				
		// Play and pause icons keep their resource size, while the bottom-left speed icons are
		// scaled to 30x30.
		play = BitmapFactory.decodeResource(getResources(), R.drawable.play1);
	   		
		pause = BitmapFactory.decodeResource(getResources(), R.drawable.pause1);
		
		ply = BitmapFactory.decodeResource(getResources(), R.drawable.pl);
		frwd = BitmapFactory.decodeResource(getResources(), R.drawable.frwd);
		
		ply = Bitmap.createScaledBitmap(ply, 30,30, true);
		 frwd = Bitmap.createScaledBitmap(frwd, 30,30, true);


	    mBitmapPaint = new Paint();
		fpsPaint = new Paint();
		rectPaint = new Paint();
		msgPaint = new Paint();
		msgPaint2 = new Paint();
		ePaint = new Paint();

        msgPaint.setColor(Color.WHITE);
        msgPaint.setTextSize(20);
        msgPaint.setFakeBoldText(true);
        msgPaint.setAntiAlias(true);
        msgPaint.setStyle(Style.FILL);
        msgPaint.setTypeface(Typeface.SANS_SERIF);

        msgPaint2.setColor(Color.WHITE);
        msgPaint2.setTextSize(25);
        msgPaint2.setFakeBoldText(true);
        msgPaint2.setAntiAlias(true);
        msgPaint2.setStyle(Style.FILL);
        msgPaint2.setTypeface(Typeface.SANS_SERIF);

        ePaint.setTextSize(20);
        ePaint.setColor(Color.RED);
        ePaint.setFakeBoldText(true);
        ePaint.setAntiAlias(true);
        ePaint.setStyle(Style.FILL);
        ePaint.setTypeface(Typeface.SANS_SERIF);
        rectPaint.setColor(Color.BLACK);
        rectPaint.setStyle(Style.FILL);
	    rectPaint.setAntiAlias(true);
	    // Black fill with an inner blur, used behind the FPS box and the score box.
	    rectPaint.setMaskFilter(new BlurMaskFilter(15, Blur.INNER));
	   

	    tPaint.setColor(Color.WHITE);
	     
	        
	        
        // Screens from 301 to 359 px wide get 10 px HUD text; all other widths get 20 px.
        if(screen_width >300 && screen_width < 360){
	        
	    	fpsPaint.setTextSize(10);
			fpsPaint.setFakeBoldText(true);
			fpsPaint.setAntiAlias(true);
			fpsPaint.setStyle(Style.FILL);
		              
	    	tPaint.setTextSize(10);
			tPaint.setFakeBoldText(true);
			tPaint.setAntiAlias(true);
			tPaint.setStyle(Style.FILL);
			tPaint.setTypeface(Typeface.SANS_SERIF);
        }
        else{

        	fpsPaint.setTextSize(20);
			fpsPaint.setFakeBoldText(true);
			fpsPaint.setAntiAlias(true);
			fpsPaint.setStyle(Style.FILL);		
	        tPaint.setTextSize(20); 
	        tPaint.setFakeBoldText(true);
	        tPaint.setAntiAlias(true);
	        tPaint.setStyle(Style.FILL);
	        tPaint.setTypeface(Typeface.SANS_SERIF);   
        }
		
		
		// Effects are created only when the sound option reads "on" in any letter case; otherwise
		// they stay null and are skipped.
		if(Options.sound_OnOff.equalsIgnoreCase("on")){
		    landsound = MediaPlayer.create(getBaseContext(), R.raw.land);
		    crash = MediaPlayer.create(getBaseContext(), R.raw.crash);
		    warningsound = MediaPlayer.create(getBaseContext(), R.raw.warning);
		    ignitionsound = MediaPlayer.create(getBaseContext(), R.raw.ingination);
		    click = MediaPlayer.create(getBaseContext(), R.raw.click3);
		}
		
    	if(Options.sound_OnOff.equalsIgnoreCase("off"))
    	{
    	
    	}
    	if(Options.sound_OnOff.equalsIgnoreCase("on"))
    	{
    		
    		// Looping music; it starts in surfaceCreated and is paused by dialogs and surface
    		// loss.
    		backgroundSound = MediaPlayer.create(getBaseContext(), R.raw.music);
    		backgroundSound.setLooping(true);
    	}
    	
    	
    	  if(Options.bgsound_OnOff.equalsIgnoreCase("off"))
    	    	{
    	    		    		
    	    	}
    	
    	  // Clouds follow their option; the FPS box stays on unless its option is "off".
    	  if(Options.clouds_OnOff.equalsIgnoreCase("on"))
  	    	{
  	    		flgClouds = true;  		
  	    	}
  	    	if(Options.clouds_OnOff.equalsIgnoreCase("off"))
  	    	{
  	    		
  	    		flgClouds = false;  		
  	    	}
  	    	
  	    	if(Options.showfps_OnOff.equalsIgnoreCase("off"))
	    	{
	    		
  	    		flgfps = false;
  	    		
	    	}
				
    	
    	// The map picks the background image and the high-score key, with ctcnew4 mapping to
    	// KEY_PRIVATE1, ctcnew3 to KEY_PRIVATE2 and ctcnew2 to KEY_PRIVATE3.
    	if(SelectMap.map_Selection == R.drawable.ctcnew4){ 		
    		
	 	bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ctcnew4);{
   		
   		 highscore = prefsPrivate.getInt("KEY_PRIVATE1", pscore1);
   		tPaint.setColor(Color.WHITE);
  		fpsPaint.setColor(Color.WHITE);
	 	}}
   		else if(SelectMap.map_Selection == R.drawable.ctcnew3){
   		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ctcnew3);
   		tPaint.setColor(Color.WHITE);
   		fpsPaint.setColor(Color.WHITE);
   		 highscore = prefsPrivate.getInt("KEY_PRIVATE2", pscore1);
   		}
   		else if(SelectMap.map_Selection == R.drawable.ctcnew2){
   		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ctcnew2);
		 highscore = prefsPrivate.getInt("KEY_PRIVATE3", pscore1);
		tPaint.setColor(Color.WHITE);
 		fpsPaint.setColor(Color.WHITE);	
   	}	
    	else if(SelectMap.map_Selection == R.drawable.ctcnew4){
       		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ctcnew4);
       		
       		tPaint.setColor(Color.WHITE);
       		fpsPaint.setColor(Color.WHITE);	
       	}	 		
	   	 
   	   	
    	
     // Scaled to the full screen size so that drawing it at 0,0 covers the whole surface each
     // frame.
     bitmap = Bitmap.createScaledBitmap(bitmap, screen_width, screen_height, true);
     // Static speed factor shared by all vehicles, set back to 1.0 for each new game view.
     DragGraphicObject.gamespeed=1.0;
	}

		
		@Override
		public void onDraw(Canvas cnv) {
			cnv.drawBitmap(bitmap, 0, 0, null);
		
			if(flgfps==true){
			cnv.drawRect(10, 0, 100, 30, rectPaint);
			// fps holds the tick rate the thread passes to updatePhysics, 25, rather than a
			// measured frame rate.
			cnv.drawText("FPS : "+fps, 20, 20, fpsPaint);
			}
			if(!flgPause){		
			// Example: start at 0, now 95000 ms and pauseTime 5000 ms give 90000 ms, so seconds
			// becomes 90, minutes 1, and then seconds 30.
			milliseconds = System.currentTimeMillis()-start-pauseTime;
            seconds = (int) (milliseconds/1000.0f);
            minutes = seconds/60;           
            seconds = seconds%60;          
            // Keeps the time of the last running frame, so when a pause begins it marks where the
            // pause started.
            startpause = System.currentTimeMillis();
            emergencymilliseconds = System.currentTimeMillis()-emergencyStart;
            emergencySeconds = (int) (emergencymilliseconds/1000.0f);        
            // The emergency seconds wrap every 60, counting from the last resume.
            emergencySeconds= emergencySeconds%60;
			}
            else if(flgPause){
            	 endpause = System.currentTimeMillis();
            	
            }
            
            // Score box 150 px wide in the top-right corner.
            cnv.drawRect((screen_width-150),0,screen_width,30,rectPaint);
			cnv.drawText("Score : "+score, (screen_width-140), 20, tPaint);
			
			
			if(GameSpeed == true){
				cnv.drawBitmap(ply, 20, screen_height-50, mBitmapPaint);
				
			}
			else{
				cnv.drawBitmap(frwd, 20, screen_height-50, mBitmapPaint);
				
			}
            // The pause/play icon is drawn at (width-50, height-70); onTouchEvent treats the
            // rectangle from width-55 to width-20 and height-60 to height-20 as the pause button.
            if(flgPause==false){
                cnv.drawBitmap(pause,(screen_width-50),screen_height-70, mBitmapPaint);
            }
            else{
               cnv.drawBitmap(play,(screen_width-50),screen_height-70, mBitmapPaint);
           }

            // List order sets the stacking, so newer vehicles are drawn over older ones.
            for (int i = 0; i < flying_Objects.size(); i++) {
                flying_Objects.get(i).draw(cnv);
            }

         	if(flgIsCrashed)
			{
				// Each explosion image lasts 10 drawn frames: frames 0-9 show crash1, 10-19 crash2
				// and 20-29 crash3, and from 30 on crash4 stays. Each image is centred on crashX,
				// crashY.
				if(counter>=0 && counter<10)
				cnv.drawBitmap(crash1, crashX-crash1.getWidth()/2, crashY-crash1.getHeight()/2, null);
				else if(counter>=10 && counter<20)
				cnv.drawBitmap(crash2, crashX-crash2.getWidth()/2, crashY-crash2.getHeight()/2, null);
				else if(counter>=20 && counter<30)
				cnv.drawBitmap(crash3, crashX-crash3.getWidth()/2, crashY-crash3.getHeight()/2, null);
				else if(counter>=30)
				cnv.drawBitmap(crash4, crashX-crash4.getWidth()/2, crashY-crash4.getHeight()/2, null);
				
				counter++;
			}
		}

		private int fps;
		
		float Xf;
		float Yf;
		private int planetype;
		/**
		 * Midpoint of the two crashed vehicles' positions, set by crashCheck.
		 */
		int crashX;
		int crashY;
		
		/**
		 * One physics tick, run only while not paused. It tests each pair of on-screen,
		 * non-landing vehicles for a crash, spawns a vehicle every 31 ticks, raises max on the
		 * time schedule, marks vehicles that have entered the screen, removes the ones flagged
		 * flgcrsd while counting score, and then moves every vehicle that is not being touched.
		 */
		public void updatePhysics(float sleepp, int fpss) {
			fps=fpss; 
		    
			if(!flgPause){
				// The inner index starts at j+1, so each unordered pair is tested once; with three
				// vehicles the pairs are (0,1), (0,2) and (1,2).
				for(int j=0;j<flying_Objects.size()-1;j++)
       	    	{
       	    		if(flying_Objects.get(j).flgLandingMode == false)
       	    		{if(flying_Objects.get(j).flgOnSurface == true)
       	    		{
       	    			for(int in=j+1;in<flying_Objects.size();in++)
 		    			{
 		    			if(flying_Objects.get(in).flgLandingMode == false)
 		    			{
 		    		     if(flying_Objects.get(in).flgOnSurface == true)
 		    				 
 		    		     {
 		    		
 		    		     // A bike that shares its heading with the other object takes
 		    		     // over that object's speed.
 		    		     if(flying_Objects.get(j).PlaneType == DragGraphicObject.BIKE){
				    		 if(flying_Objects.get(j).deg == flying_Objects.get(in).deg){ 
				    			 
				    			 flying_Objects.get(j).setSpeed(flying_Objects.get(in).getSpeed());}}
 		    		     
 		    				crashCheck(flying_Objects.get(j),flying_Objects.get(in));	 
 		    		     }
 	   		    			}}	
       	    		
       	    		}}}
				
				// Every branch uses the same threshold: the counter passes 30 on its 31st tick, so
				// a vehicle spawns about every 1.24 s at 25 ticks per second.
				check+=1;
					
					if(Options.difficulty_Level=="easy" || Options.difficulty_Level=="normal"){
						
			            if(check>30){
			            	check=0;
			            	addCars();
			            }
				}
			   
			   else if(Options.difficulty_Level=="hard"){
				  
			            if(check>30){
			            	check=0;
			            	addCars();
			            }
			   
			   }

			 
					// Each step matches for a whole second, so max is reassigned on about 25 ticks
					// in a row. Easy and normal rise from 8 at 0:30 to 14 at 3:00; at 3:30 easy
					// drops to 12. Hard rises every 20 s, from 10 at 0:20 to 16 at 2:20.
					if((Options.difficulty_Level=="easy" || Options.difficulty_Level=="normal"))
					{
						
						if((minutes==0)&&(seconds==30)){ max=8;}
						if(minutes==1&&seconds==0){ max=10;}
						else if(minutes==1&&seconds==30){ max=11;}
						else if(minutes==2&&seconds==0){ max=12;}
						else if(minutes==2&&seconds==30){ max=13;}
						else if(minutes==3&&seconds==0){max=14;}
						else if(minutes==3&&seconds==30){
							if(Options.difficulty_Level=="easy")
			            	max=12;
							else if(Options.difficulty_Level=="normal")
								max=14;
			            	}
					}
					  if(Options.difficulty_Level=="hard"){
						  if((minutes==0)&&(seconds==20)){max=10;}
						  if((minutes==0)&&(seconds==40)){max=11;}
						    else if(minutes==1&&seconds==0){max=12;}
							else if(minutes==1&&seconds==20){max=13;}
							else if(minutes==1&&seconds==40){max=14;}
							else if(minutes==2&&seconds==0){max=15;}
							else if(minutes==2&&seconds==20){max=16;}
					    }
					
			        
				
				for (int i = 0; i < flying_Objects.size(); i++) {	
					
					// A vehicle counts as on screen once its position minus its sprite size is
					// above -25 and its position plus its size is below the screen size plus 25,
					// on both axes. Only on-screen vehicles are crash-tested. Example: a 85 px car
					// spawned at x = -100 gives -185, so it is not on screen yet.
					if(flying_Objects.get(i).flgOnSurface == false)
					{
						
						if(flying_Objects.get(i).getX()- flying_Objects.get(i).getBitmap().getWidth()> -25){			
						      
							float 
							x=flying_Objects.get(i).getX();
							
						if(x+flying_Objects.get(i).getBitmap().getWidth()<(screen_width+25))
						{
							
							if(flying_Objects.get(i).getY()-flying_Objects.get(i).getBitmap().getHeight() > -25){
								
								
								float 
								y = flying_Objects.get(i).getY();	
							
							 if((y+flying_Objects.get(i).getBitmap().getHeight())<(screen_height+25)){
						
							 flying_Objects.get(i).flgOnSurface = true;
						
						}}}}}
					// Each vehicle flagged flgcrsd adds one point and is removed; i-- makes sure
					// the element that slides into slot i is not skipped.
					if(flying_Objects.get(i).flgcrsd){
						score++;
						flying_Objects.remove(i);
						i--;
						
					}
				}
				
			
				// Touched vehicles are skipped, so a vehicle held or stopped by a tap keeps its
				// place.
				for (int i = 0; i < flying_Objects.size(); i++) {
					if (flying_Objects.get(i).isTouched() == false)
					flying_Objects.get(i).update(screen_width, screen_height);
				}
				
			}
		
	}		

		/**
		 * Spawns one vehicle off-screen. rand2 picks the horizontal or vertical axis with equal
		 * odds. Each axis alternates its two directions, and each direction alternates between two
		 * lanes, so one axis cycles through four lanes in order. Example with height 320: the
		 * first horizontal spawn enters from x = width+100 at y = 210 heading 180, the next from x
		 * = -100 at y = 110 heading 0, and the next from the right again at y = 176.
		 */
		private void addCars(){
			planetype = rand.nextInt(3);
			int movement = 0;
			
			// Spawn position, heading and movement follow the lane rotation on every map.
		   
		    direction = rand2.nextInt(2);
		    if(direction==0)
		    {
		    	if(flgforLeft==true)
		    	{
		    		 
		    		if(left==0){   		
		    		// Lane y positions are fractions of the screen height, so lanes scale with the
		    		// display.
		    		mX = (screen_width)+100;
		    		mY = (int)(.6563*screen_height);
		    		
		    		deg=180;
		    		movement=DragGraphicObject.HORIZONTAL_MOVEMENT;
		    		Log.v("Direction Left ", "Left : " + left);
		    		left=1;
		    		}
		    		else if(left==1){
		    			mX = (screen_width)+100;
		    	    	mY = (int)(.5521*screen_height);
		    	    	deg=180;
		    	    	movement=DragGraphicObject.HORIZONTAL_MOVEMENT;
		    	    	Log.v("Direction Left ", "Left : " + left);
		    	    	left=0;
		    			}
		    		
		    		 
		    	    flgforLeft=false;
		    	    flgforRight=true;
		    	    
		    	}
		    	else if(flgforRight==true)
		    	{
		    		
		    		if(right==0)
		    	    {
		    		mX = -100;
		    		mY= (int)(.3438*screen_height);		    		
		    		deg=0;
		    		movement=DragGraphicObject.HORIZONTAL_MOVEMENT;
		    		Log.v("Direction Right ", "Right : " + right);
		    		right=1;
		    	    }
		    		else if(right==1)
		    		{	    			
		    		mX = -100;
		    		mY =(int)(.4479*screen_height);
		    		deg=0;
		    		movement=DragGraphicObject.HORIZONTAL_MOVEMENT;
		    		Log.v("Direction Right ", "Right : " + right);
		    		right=0;
		    		}
		    		
		    		flgforRight=false;
		    		flgforLeft=true;
		    	}
		      		
		    }
		    if(direction==1)
		    {
		    	if(flgforDown==true)
		    	{
		    		if(down==0)
		    	    {
		    	    	// Vertical lanes are fractions of the width; for example, with width 480,
		    	    	// 0.5913 gives x = 283 for a vehicle entering from the top heading 90.
		    	    	mX = (int)(.5913*screen_width);
		    	    	mY = -100;
		    	    	deg=90;	
		    	    	movement=DragGraphicObject.VERTICAL_MOVEMENT;
		    	    	Log.v("Direction Down ", "Down : " + down);
		    		   down =1;
		    			}
		    	    	else if(down==1)
		    			{
		    	    	mX = (int)(0.5328*screen_width);
		    	    	mY = -100;
		    	    	deg=90;
		    	    	movement=DragGraphicObject.VERTICAL_MOVEMENT;
		    	    	Log.v("Direction Down ", "Down : " + down);
		    			down =0;
		    			}
		    	    
		    		
		    		flgforUp=true;
		    		flgforDown=false;
		    	}
		    	
               else if(flgforUp==true)
		    	{
		    		if(up==0)
		    	    {
		    			mX = (int)(.3966*screen_width);
		    			// Up-moving vehicles start 100 px below the screen and head 270.
		    			mY = screen_height+100;
		    			deg=270;
		    			movement=DragGraphicObject.VERTICAL_MOVEMENT;
		    			Log.v("Direction UP ", "UP : " + up);
		    			up=1;
		    			}
		                  else if(up==1)
		    			{
		                	 mX = (int)(.4566*screen_width);
		 	    			 mY = screen_height+100;	    			
		 	    			 deg=270;
		 	    			 movement=DragGraphicObject.VERTICAL_MOVEMENT;
		 	    			Log.v("Direction UP ", "UP : " + up);
		 	    			up=0;
		    			}
		                  flgforUp=false;
			    		  flgforDown=true;
		    	}
		      		
		    }
		    
			// planetype picks a car, bike or truck with equal odds. The type given to each object
			// is the PlaneType the touch handler checks.
			if(planetype == 0)/*Car*/{
				// The nine car images have equal odds, and all of them share the crashed_car
				// image.
				car = ranc.nextInt(9);
				Log.w("Car", "Car : " + car );
			if(car ==0) {
				
				DragGraphicObject ocar = new DragGraphicObject(car1, mX,
						mY,direction, deg,movement,DragGraphicObject.CAR);
				ocar.crashed_image=crashed_car;
				flying_Objects.add(ocar);
			}
			else if(car ==1) {
				DragGraphicObject ocar = new DragGraphicObject(car2, mX,
						mY, direction,deg,movement,DragGraphicObject.CAR);
				ocar.crashed_image=crashed_car;
				flying_Objects.add(ocar);
			}
			else if(car ==2) {
				DragGraphicObject ocar = new DragGraphicObject(car3, mX,
						mY,direction,deg,movement,DragGraphicObject.CAR);
				ocar.crashed_image=crashed_car;
				flying_Objects.add(ocar);
			}
			else if(car ==3) {
				DragGraphicObject ocar = new DragGraphicObject(car4, mX,
						mY,direction,deg,movement,DragGraphicObject.CAR);
				ocar.crashed_image=crashed_car;
				flying_Objects.add(ocar);
			}
			else if(car ==4) {
				DragGraphicObject ocar = new DragGraphicObject(car5, mX,
						mY,direction,deg,movement,DragGraphicObject.CAR);
				ocar.crashed_image=crashed_car;
				flying_Objects.add(ocar);
			}
			else if(car ==5) {
				DragGraphicObject ocar = new DragGraphicObject(car6, mX,
						mY,direction,deg,movement,DragGraphicObject.CAR);
				ocar.crashed_image=crashed_car;
				flying_Objects.add(ocar);
			}
			else if(car ==6) {
				DragGraphicObject ocar = new DragGraphicObject(car7, mX,
						mY,direction,deg,movement,DragGraphicObject.CAR);
				ocar.crashed_image=crashed_car;
				flying_Objects.add(ocar);
			}
			else if(car ==7) {
				DragGraphicObject ocar = new DragGraphicObject(car8, mX,
						mY,direction,deg,movement,DragGraphicObject.CAR);
				ocar.crashed_image=crashed_car;
				flying_Objects.add(ocar);
			}
			else if(car ==8) {
				DragGraphicObject ocar = new DragGraphicObject(car9, mX,
						mY,direction,deg,movement,DragGraphicObject.CAR);
				ocar.crashed_image=crashed_car;
				flying_Objects.add(ocar);
			}
		}
		else if(planetype ==1)/*bike*/{
			// Bikes reuse their own sprite as the crash image.
			bike = ranb.nextInt(2);
			Log.w("Bike", "Bike : " + bike );
			if(bike ==0) {
				DragGraphicObject obike = new DragGraphicObject(bike1, mX,
						mY,direction,deg,movement,DragGraphicObject.BIKE);
				obike.crashed_image=bike1;
				flying_Objects.add(obike);
			}
			else if(bike ==1)
			{
				DragGraphicObject obike = new DragGraphicObject(bike2, mX,
						mY,direction,deg,movement,DragGraphicObject.BIKE);
				obike.crashed_image=bike2;
				flying_Objects.add(obike);
			}
			
			
		}
		else if(planetype ==2)/*truck*/{
			// The first four truck images crash as crashed_truck and the last four as
			// crashed_truck2.
			truck = rant.nextInt(8);
			Log.w("Truck", "Truck : " + truck );
			if(truck ==0) {
				
				DragGraphicObject otruck = new DragGraphicObject(truck1, mX,
						mY,direction,deg,movement,DragGraphicObject.TRUCK);
				otruck.crashed_image=crashed_truck;
				flying_Objects.add(otruck);
			}
			else if(truck ==1)
			{
				DragGraphicObject otruck = new DragGraphicObject(truck2, mX,
					    mY,direction,deg,movement,DragGraphicObject.TRUCK);
				otruck.crashed_image=crashed_truck;
					flying_Objects.add(otruck);
			}
			else if(truck ==2)
			{
				DragGraphicObject otruck = new DragGraphicObject(truck3, mX,
					    mY,direction,deg,movement,DragGraphicObject.TRUCK);
				otruck.crashed_image=crashed_truck;
					flying_Objects.add(otruck);
			}
			else if(truck ==3)
			{
				
				DragGraphicObject otruck = new DragGraphicObject(truck4, mX,
					      mY,direction,deg,movement,DragGraphicObject.TRUCK);
						otruck.crashed_image=crashed_truck;
					  flying_Objects.add(otruck);
			}
			else if(truck ==4)
			{
				DragGraphicObject otruck = new DragGraphicObject(truck5, mX,
						mY,direction,deg,movement,DragGraphicObject.TRUCK);
				otruck.crashed_image=crashed_truck2;
				flying_Objects.add(otruck);
			}
			else if(truck ==5)
			{
				DragGraphicObject otruck = new DragGraphicObject(truck6, mX,
					    mY,direction,deg,movement,DragGraphicObject.TRUCK);
				otruck.crashed_image=crashed_truck2;
					flying_Objects.add(otruck);
			}
			else if(truck ==6)
			{
				DragGraphicObject otruck = new DragGraphicObject(truck7, mX,
					    mY,direction,deg,movement,DragGraphicObject.TRUCK);
				otruck.crashed_image=crashed_truck2;
					flying_Objects.add(otruck);
			}
			else if(truck ==7)
			{
				
				DragGraphicObject otruck = new DragGraphicObject(truck8, mX,
					      mY,direction,deg,movement,DragGraphicObject.TRUCK);
				otruck.crashed_image=crashed_truck2;
					  flying_Objects.add(otruck);
			}
			
		}
					
		}
		
		 /**
		  * Only flgforLeft and flgforDown start true, so the first horizontal spawn enters from
		  * the right and the first vertical spawn from the top.
		  */
		 private boolean flgforLeft=true,flgforRight,flgforUp,flgforDown=true;
		 float mX;
		 float mY;
		 /**
		  * down_mX and down_mY are the press point that drags are measured from; lineX and lineY
		  * copy it; up_Xf and up_Yf keep the release point.
		  */
		 private float down_mX;
		 public float lineX;
		 private float down_mY;
		 public float lineY;
		 private float up_Xf;
		 private float up_Yf;
		 private int right=0;
		 private int left=0;
		 private int down=0;
		 private int up=0;
		 /**
		  * Returns the first non-landing vehicle in list order whose sprite rectangle, widened by
		  * 15 px on each side, contains the touch, and marks it touched so updates skip it.
		  * Position is treated as the sprite centre. Example: an 85x40 car at (200,150) accepts x
		  * from 143 to 257 and y from 115 to 185. Returns null when nothing is hit.
		  */
		 private DragGraphicObject GetTouchedObject(float eventX, float eventY) {
			DragGraphicObject objTouched = null;
			// The game thread changes the list while it holds the holder lock.
			synchronized (getHolder()) {
			for (int i = 0; i < flying_Objects.size(); i++) {
				
				if(flying_Objects.get(i).flgLandingMode==false){
				float x = flying_Objects.get(i).getX();
				float y = flying_Objects.get(i).getY();
				Bitmap bitmap = flying_Objects.get(i).getBitmap();
				if (eventX >= (x - bitmap.getWidth()/2) -15
						&& eventX <= (bitmap.getWidth()/2+x) + 15
						&& eventY >= (y - bitmap.getHeight()/2 -15)
						&& eventY <= (y + bitmap.getHeight()/2 +15)){
					objTouched = flying_Objects.get(i);
					objTouched.setTouched(true);
					break;
				}}
			}
			}
			return objTouched;
		}
			
		/**
		 * The vehicle chosen by the last press; it is kept across the following move and up
		 * events.
		 */
		DragGraphicObject objTouched = null;
		
		@Override
		public boolean onTouchEvent(MotionEvent evnt) {
		 if (evnt.getAction() == MotionEvent.ACTION_DOWN) {
				down_mX = evnt.getX();
				down_mY = evnt.getY();
				
				// The pause button only works while running; when paused, the dialog's buttons are
				// the way out.
				if(down_mX > (screen_width-55) && down_mX < (screen_width-20) && down_mY > (screen_height-60) && down_mY < (screen_height-20) && flgPause==false)
			      	     {
					
			    	if(backgroundSound != null)
			      		backgroundSound.pause();

					pauseAlert.show();	
			      	emergencySeconds=0;
			      	flgPause = true;
			      	   }
				
				if(!flgPause){
				lineX=down_mX;
				lineY=down_mY;
				objTouched = GetTouchedObject(down_mX,down_mY);
				
				}
				
		
			// Crashed vehicles ignore taps. A successful tap gives a 100 ms vibration and a click.
			if (objTouched!=null){
				if(objTouched.flgcrash == false)
				{
				
					if(vb != null)
						vb.vibrate(100);
					
					if(click != null)
						click.start();
				
			
			     // A tap on a stopped vehicle restarts it at its normal speed, otherwise it stops
			     if(objTouched.stopchk==true && objTouched.flgstop==false){	
			    	  
			    if(objTouched.stopchk==true){
			    	 
		    	// Restart speeds by type: car 5, bike 6.5, truck 4.
		    	if(objTouched.PlaneType == DragGraphicObject.CAR){
			    objTouched.setSpeed(new Speed(5,5));
		    	}
		        else if(objTouched.PlaneType == DragGraphicObject.BIKE){
		        	  
		            objTouched.setSpeed(new Speed(6.5f,6.5f));
		    	}
		        else if(objTouched.PlaneType == DragGraphicObject.TRUCK){
		            objTouched.setSpeed(new Speed(4,4));
		    	}
		    	
		    	objTouched.setTouched(false);
		    	objTouched.stopchk=false;
		    	
		          }
			    
			       }
			else{			
				
				// Stopping sets the speed to 0 and marks the vehicle touched, which keeps
				// updatePhysics from moving it. stopchk records the stop, so the next tap restarts
				// the vehicle.
				objTouched.flgstop=false;				
				objTouched.setSpeed(new Speed(0,0));
	    		 objTouched.setTouched(true);
	    		 objTouched.stopchk=true;
			}
			
			
			Log.w("mov", down_mX+","+down_mY);
				}
			}
		}
			else if (evnt.getAction() == MotionEvent.ACTION_MOVE) {
				float x = evnt.getX();
				float y = evnt.getY();
				
				// Movements under 5 px on both axes count as a tap, not a drag.
				float dx = Math.abs(evnt.getX()-down_mX);
				float dy = Math.abs(evnt.getY() - down_mY);
				float t=5;
				
			if((dx>=t || dy>=t) && objTouched!=null)
				if(objTouched.flgcrash == false)
				{
				// Lets updatePhysics move the vehicle again. A drag of 5 to 14 px along the
				// heading changes nothing else, so the speed set by the press, 0 if it just
				// stopped, stays.
				objTouched.setTouched(false);
				Log.w("mov", x+","+y);
			    
				// A boost needs at least 15 px of finger travel in the heading's direction: +x for
				// 0, +y for 90, -x for 180 and -y for 270. Example: a car heading 0 pressed at x =
				// 100 and dragged to x = 120 moves 20 px, so it gets 11.5.
				if(objTouched.deg==0){
					
				    if(x - down_mX >= 15)
				    {
				    	if(ignitionsound != null)				    	
	  					ignitionsound.start();
				    
				    
				    	Log.w("xp", ""+(x-down_mX));
				    	if(objTouched.PlaneType == DragGraphicObject.CAR){
			                objTouched.setSpeed(new Speed(11.5f,11.5f));
			    	      }
				    	else if(objTouched.PlaneType == DragGraphicObject.BIKE){
			                objTouched.setSpeed(new Speed(10f,10f));
			    	      }
				    	else if(objTouched.PlaneType == DragGraphicObject.TRUCK){
			                objTouched.setSpeed(new Speed(10f,10f));
			    	      }
				    	
				    	// flgstop marks a boosted vehicle; with it set, the next tap stops the
				    	// vehicle instead of restarting it.
				    	objTouched.flgstop=true;
				    }}
	                 else if(objTouched.deg==90){
						
					    if(y - down_mY >= 15)
					    {
					       
					    	if(ignitionsound != null)						    
		  					ignitionsound.start();
					    
						    	Log.w("yp", ""+(y-down_mY));
						    	if(objTouched.PlaneType == DragGraphicObject.CAR){
					                objTouched.setSpeed(new Speed(11.5f,11.5f));
					    	      }
						    	else if(objTouched.PlaneType == DragGraphicObject.BIKE){
					                objTouched.setSpeed(new Speed(10f,10f));
					    	      }
						    	else if(objTouched.PlaneType == DragGraphicObject.TRUCK){
					                objTouched.setSpeed(new Speed(10f,10f));
					    	      }
					    	objTouched.flgstop=true;
					    }}
					    else if(objTouched.deg==180){
						    // For deg 180 the finger must be at least 15 px left of the press.
						    if(x - down_mX <= -15)
						    {
						    	if(ignitionsound != null)					    	
			  					ignitionsound.start();
						    	Log.w("xn", ""+(x-down_mX));
						    	if(objTouched.PlaneType == DragGraphicObject.CAR){
						    		
					                objTouched.setSpeed(new Speed(11.5f,11.5f));
					    	      }
						    	else if(objTouched.PlaneType == DragGraphicObject.BIKE){
					                objTouched.setSpeed(new Speed(10f,10f));
					    	      }
						    	else if(objTouched.PlaneType == DragGraphicObject.TRUCK){
					                objTouched.setSpeed(new Speed(10f,10f));
					    	      }
						    	
						    	objTouched.flgstop=true;
						    	}}
					    else if(objTouched.deg==270){
							    // For deg 270 the finger must be at least 15 px above the press.
							    if(y - down_mY <= -15)
							    {
							    	
							    	if(ignitionsound != null)							    	
				  					ignitionsound.start();
								    
							    	Log.w("yn", ""+(y-down_mY));
							    	if(objTouched.PlaneType == DragGraphicObject.CAR){
						                objTouched.setSpeed(new Speed(11.5f,11.5f));
						    	      }
							    	else if(objTouched.PlaneType == DragGraphicObject.BIKE){
						                objTouched.setSpeed(new Speed(10f,10f));
						                
						    	      }
							    	else if(objTouched.PlaneType == DragGraphicObject.TRUCK){
						                objTouched.setSpeed(new Speed(10f,10f));
						                
						    	      }
							    	
							    	objTouched.flgstop=true;
							    }}
			
			}
			}
			else if (evnt.getAction() == MotionEvent.ACTION_UP) {
				
				if(objTouched!=null)
					if(objTouched.flgcrash == false)
					{
				
				// Release point is stored only for a non-crashed selected vehicle.
				up_Xf= evnt.getX();
				up_Yf= evnt.getY();
				
					}
			}
			return true;
		}

		@Override
		public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void surfaceCreated(SurfaceHolder arg0) {
			_thread = new TutorialThread(getHolder(),this);
	        _thread.setRunning(true);
	        _thread.start();
	        // A surface made while the pause dialog is up keeps the music paused.
	        if(backgroundSound != null && !flgPause)
	        backgroundSound.start();
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder arg0) {
			if(backgroundSound != null)
		    backgroundSound.pause();
				// we have to tell thread to shut down & wait for it to finish, or else it might touch
			// the Surface after we return and explode
			boolean retry = true;
			 // Clearing _run ends the loop after its current frame; join is retried on interrupt,
			 // so this method only returns once the thread no longer touches the surface.
			 _thread.setRunning(false);
			 while (retry) {
		            try {
		            	_thread.join();
		                retry = false;
		            } catch (InterruptedException e) {
		                // we will try it again and again...
		            }
		        }
		}
		
		/**
		 * Overlap test on bitmap2 sizes. On x, one object's midpoint must reach the other's left
		 * edge while its right edge stays within the other's right edge; the same holds on y with
		 * the midpoint and bottom edge swapped. Example: obj1 at x = 100 with width 85 and obj2 at
		 * x = 130 with width 85 give 142 >= 130 and 185 <= 215, so they overlap on x.
		 */
		public void crashCheck(DragGraphicObject obj1, DragGraphicObject obj2){
			
			if(((obj1.getX()+obj1.bitmap2.getWidth()/2)>=obj2.getX() && (obj1.getX()+obj1.bitmap2.getWidth())<=(obj2.getX()+obj2.bitmap2.getWidth())) ||
					((obj2.getX()+obj2.bitmap2.getWidth()/2)>=obj1.getX() && (obj2.getX()+obj2.bitmap2.getWidth())<=(obj1.getX()+obj1.bitmap2.getWidth())))
			{
				if(((obj1.getY()+obj1.bitmap2.getHeight())>=obj2.getY() && (obj1.getY()+obj1.bitmap2.getHeight()/2)<=(obj2.getY()+obj2.bitmap2.getHeight())) || 
						((obj2.getY()+obj2.bitmap2.getHeight()/2)>=obj1.getY() && (obj2.getY()+obj2.bitmap2.getHeight())<=(obj1.getY()+obj1.bitmap2.getHeight())))
				{
					
					   if(!((obj1.flgLandingMode && obj2.flgLandingMode)))
					   {
						//Crashed
						
						if(crash != null)
		  				crash.start();
						
						// Marks both vehicles as crashed and records the crash time in Settings.
						// It then vibrates 350 ms, restarts the thread's exit countdown, freezes
						// the game through flgPause, and sets flgIsCrashed so the thread stops
						// updating physics.
						obj1.flgcrash = true;
						obj2.flgcrash = true;
						Settings.min=minutes;
						Settings.sec=seconds;
						if(vb != null)
						vb.vibrate(350);
						       
	                    _thread.crashCounter = 0;
						flgPause = true;
						
						
						// The cast applies to the sum, then integer division halves it; for
						// example, x = 100.7 and 131 give 231 / 2 = 115.
						crashX = (int) (obj1.getX()+obj2.getX())/2;
						crashY = (int) (obj1.getY()+obj2.getY())/2;
						
						flgIsCrashed = true;
						
						}
				  }
			}
			
		}		
	}

}
