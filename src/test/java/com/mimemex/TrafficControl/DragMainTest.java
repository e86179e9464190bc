/*
 * Drives DragMain's game view directly. start() builds the activity and takes its CustomView and
 * vehicle list, and ticks() calls updatePhysics itself. place() puts a vehicle on the surface at a
 * known spot, and touch() feeds events straight to the view. loop() installs a TutorialThread
 * whose holder hands out plain canvases, so run() can be called on the test thread. The tests
 * cover spawning, scoring, a crash leading to the results screen, the pause, menu and quit
 * dialogs, saving the map's best, and the touch controls.
 */
package com.mimemex.TrafficControl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

/** Robolectric runs no surface callbacks, so these tests play the host and drive the game view. */
public class DragMainTest extends AppTest {

	/**
	 * Refilled by each start(), so a test that calls start() twice works on the second game.
	 */
	ActivityController<DragMain> controller;
	DragMain game;
	DragMain.CustomView view;
	List<DragGraphicObject> vehicles;

	void start() {
		controller = Robolectric.buildActivity(DragMain.class).setup();
		game = controller.get();
		view = game._panelView;
		vehicles = view.flying_Objects;
	}

	/**
	 * One updatePhysics call per tick, always with the arguments 0 and 25; the first test then
	 * expects the HUD to read FPS : 25.
	 */
	void ticks(int count) {
		for (int i = 0; i < count; i++)
			view.updatePhysics(0, 25);
	}

	DragGraphicObject place(Bitmap sprite, float x, float y, int deg, int type) {
		// The vehicle gets the game's crash image and is marked on the surface, so it can collide
		// and take touches straight away.
		DragGraphicObject vehicle = new DragGraphicObject(sprite, x, y, 0, deg, 1, type);
		vehicle.crashed_image = game.crashed_car;
		vehicle.flgOnSurface = true;
		vehicles.add(vehicle);
		return vehicle;
	}

	void touch(int action, float x, float y) {
		// A zero-time event with the given action and position, passed to the view rather than
		// dispatched through the window.
		view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** The game loop, run on this thread on a holder that hands out a canvas. */
	DragMain.TutorialThread loop() throws Exception {
		// lockCanvas returns a fresh Canvas on every call, so each pass of the loop has one to
		// draw on.
		DragMain.TutorialThread thread = game.new TutorialThread(new ShadowSurfaceView.FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas(Rect dirty) {
				return new Canvas();
			}
		}, view);
		// The thread is written into the view's private _thread by reflection, so the view's own
		// references to its thread reach this one.
		Field field = DragMain.CustomView.class.getDeclaredField("_thread");
		field.setAccessible(true);
		field.set(view, thread);
		return thread;
	}

	@Test
	public void roundOnLevelTwoScoresThenCrashOpensResults() throws Exception {
		// Level 2 is chosen before start(), so the round plays on that map.
		SelectMap.map_Selection = R.drawable.ctcnew3;
		start();
		// No vehicle appears in the first 30 ticks; the 31st brings the first, placed beyond an
		// edge of the screen.
		ticks(30);
		assertTrue(vehicles.isEmpty());
		ticks(1);
		DragGraphicObject first = vehicles.get(0);
		assertTrue(first.mX < 0 || first.mY < 0 || first.mX > view.screen_width || first.mY > view.screen_height);
		// check is reset to 0 before every tick, as in the edge test below; the loop stops at 300
		// ticks or as soon as the first vehicle has scored 1.
		for (int i = 0; i < 300 && game.score == 0; i++) {
			game.check = 0;
			ticks(1);
		}
		assertEquals(1, game.score);
		assertFalse(vehicles.contains(first));
		// Draw events are read in order: the first text is the FPS line, the second the score.
		Canvas hud = new Canvas();
		view.onDraw(hud);
		assertEquals("FPS : 25", shadowOf(hud).getDrawnTextEvent(0).text);
		assertEquals("Score : 1", shadowOf(hud).getDrawnTextEvent(1).text);

		// The car at 150,150 heading 0 and the truck 10 px to its right heading 180 overlap, so
		// the crash comes on the loop's first passes.
		DragGraphicObject one = place(game.car1, 150, 150, 0, DragGraphicObject.CAR);
		DragGraphicObject two = place(game.truck1, 160, 150, 180, DragGraphicObject.TRUCK);
		view.onDraw(hud);
		DragMain.TutorialThread thread = loop();
		// sec starts at -1 so the check after run() shows the run wrote a time into it.
		Settings.sec = -1;
		long began = System.currentTimeMillis();
		thread.setRunning(true);
		// run() blocks this thread; after the crash it must end by itself, having taken at least
		// 1.9 s and counted past 30.
		thread.run();
		assertTrue(System.currentTimeMillis() - began >= 1900);
		assertTrue(one.flgcrash && two.flgcrash && game.flgIsCrashed);
		assertTrue(view.counter > 30);
		assertTrue(Settings.sec >= 0);
		float x = one.getX();
		// After the crash five more ticks leave the car where it was.
		ticks(5);
		assertEquals(x, one.getX(), 0);

		// The crash opens PlayAgain with a score of 1 and no landed vehicles, and the game
		// finishes.
		Intent results = shadowOf(game).getNextStartedActivity();
		assertEquals(PlayAgain.class.getName(), results.getComponent().getClassName());
		assertEquals(1, results.getIntExtra("score", -1));
		assertEquals(0, results.getIntExtra("plane_landed", -1));
		assertTrue(game.isFinishing());
	}

	@Test
	public void pauseButtonHomeBackAndResumeOpenTheirDialogs() {
		start();
		// A touch-down 40 px in from the bottom-right corner hits the pause button.
		touch(MotionEvent.ACTION_DOWN, view.screen_width - 40, view.screen_height - 40);
		assertTrue(game.pauseAlert.isShowing() && game.flgPause);
		press(game.pauseAlert, DialogInterface.BUTTON_POSITIVE);
		assertFalse(game.flgPause);

		// Home pauses the way the button does. Negative on the pause dialog opens the menu dialog,
		// and the menu's negative goes back to the pause dialog.
		game.onKeyDown(KeyEvent.KEYCODE_HOME, null);
		assertTrue(game.pauseAlert.isShowing() && game.flgPause);
		press(game.pauseAlert, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(game.menuAlert.isShowing());
		press(game.menuAlert, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(game.pauseAlert.isShowing());
		press(game.pauseAlert, DialogInterface.BUTTON_POSITIVE);

		// Back opens the quit dialog instead, and its negative resumes play.
		game.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(game.quitAlert.isShowing() && game.flgPause);
		press(game.quitAlert, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(game.flgPause);

		// Pausing and resuming the activity also leaves the game in the pause dialog; the menu's
		// positive then leaves for Main.
		controller.pause().resume();
		assertTrue(game.pauseAlert.isShowing() && game.flgPause);
		press(game.pauseAlert, DialogInterface.BUTTON_NEGATIVE);
		press(game.menuAlert, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Main", started(game));
		assertTrue(game.isFinishing());
		// The players are kept before destroy, which must release both to END and clear
		// backgroundSound.
		MediaPlayer music = game.backgroundSound, crash = view.crash;
		controller.destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(crash).getState());
		assertNull(game.backgroundSound);
	}

	@Test
	public void quitSavesTheMapsBestOnlyWhenTheScoreReachesIt() {
		// KEY_PRIVATE1 holds the best for the default map ctcnew4 and is seeded with 5. Quitting
		// with 4 keeps 5, and leaving through the menu with 6 raises it to 6.
		prefs(RuntimeEnvironment.getApplication()).edit().putInt("KEY_PRIVATE1", 5).commit();
		start();
		game.score = 4;
		game.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		press(game.quitAlert, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Main", started(game));
		assertEquals(5, prefs(game).getInt("KEY_PRIVATE1", 0));

		start();
		game.score = 6;
		game.onKeyDown(KeyEvent.KEYCODE_HOME, null);
		press(game.pauseAlert, DialogInterface.BUTTON_NEGATIVE);
		press(game.menuAlert, DialogInterface.BUTTON_POSITIVE);
		assertEquals(6, prefs(game).getInt("KEY_PRIVATE1", 0));

		// the best kept on Level 1 is not Level 2's, and the next Level 1 results show it
		SelectMap.map_Selection = R.drawable.ctcnew3;
		assertEquals("0", text(results(0, 0), R.id.topscore));
		SelectMap.map_Selection = R.drawable.ctcnew4;
		assertEquals("6", text(results(2, 0), R.id.topscore));
	}

	@Test
	public void oneVehicleEvery31TicksOnTheLaneRotation() {
		start();
		int w = view.screen_width, h = view.screen_height;
		List<String> across = new ArrayList<String>(), along = new ArrayList<String>();
		// The loop collects spawns until it has four across lanes (heading 0 or 180) and two along
		// lanes (90 or 270). Each vehicle is cleared, so the next spawn is alone in the list.
		while (across.size() < 4 || along.size() < 2) {
			ticks(30);
			assertTrue(vehicles.isEmpty());
			ticks(1);
			DragGraphicObject spawned = vehicles.get(0);
			// A lane is keyed by its truncated position and its heading.
			String lane = (int) spawned.mX + "," + (int) spawned.mY + "," + spawned.deg;
			(spawned.deg % 180 == 0 ? across : along).add(lane);
			vehicles.clear();
		}
		// Across spawns start 100 px beyond the right or left edge at fractions of the height,
		// alternating sides; along spawns start 100 px beyond the top or bottom at fractions of
		// the width. For a 480 px high screen the first across lane is at y = (int)(.6563 × 480) =
		// 315.
		assertEquals(List.of((w + 100) + "," + (int) (.6563 * h) + ",180", "-100," + (int) (.3438 * h) + ",0",
				(w + 100) + "," + (int) (.5521 * h) + ",180", "-100," + (int) (.4479 * h) + ",0"), across.subList(0, 4));
		assertEquals(List.of((int) (.5913 * w) + ",-100,90", (int) (.3966 * w) + "," + (h + 100) + ",270"),
				along.subList(0, 2));
	}

	@Test
	public void onSurfaceOnlyInsideWidenedScreenAndScoresOnlyPastAnEdge() {
		start();
		// The car starts 100 px left of the screen, heading 0 and off the surface.
		DragGraphicObject car = place(game.car1, -100, 200, 0, DragGraphicObject.CAR);
		car.flgOnSurface = false;
		int w = car.getBitmap().getWidth();
		boolean inside = false;
		while (vehicles.contains(car)) {
			float x = car.getX();
			// inside stays true once it is set. It needs the sprite's width as a margin on both
			// sides within the screen widened by 25 px: for a 50 px sprite on a 480 px screen, x
			// must be above 25 and below 455. The car's flag must follow it after every tick, so
			// the car never drops off the surface while still in the list.
			inside |= x - w > -25 && x + w < view.screen_width + 25;
			// past is taken before the tick, so the tick that starts with the sprite's centre at
			// or beyond width + 50 is the one that scores 1 and removes the car.
			boolean past = x + w / 2 >= view.screen_width + 50;
			game.check = 0;
			ticks(1);
			assertEquals(inside, car.flgOnSurface);
			assertEquals(past ? 1 : 0, game.score);
		}
		assertTrue(inside);
	}

	@Test
	public void tapStopsAndRestartsAndDragAlongHeadingBoostsByType() {
		start();
		Bitmap[] sprites = { game.car1, game.bike1, game.truck1 };
		// Expected x speeds for type 1 car, 2 bike and 3 truck: 5, 6.5 and 4 after a restart, and
		// 11.5, 10 and 10 after a drag along the heading.
		float[] normal = { 5, 6.5f, 4 }, boost = { 11.5f, 10, 10 };
		for (int type = 1; type <= 3; type++) {
			float x = 80 * type, y = 100 * type;
			DragGraphicObject vehicle = place(sprites[type - 1], x, y, 180, type);
			// The first tap stops the vehicle; the second restarts it at its type's normal speed.
			touch(MotionEvent.ACTION_DOWN, x, y);
			assertEquals(0, vehicle.getSpeed().getXv(), 0);
			touch(MotionEvent.ACTION_DOWN, x, y);
			assertEquals(normal[type - 1], vehicle.getSpeed().getXv(), 0);
			// stopped again, then dragged against its leftward heading
			touch(MotionEvent.ACTION_DOWN, x, y);
			touch(MotionEvent.ACTION_MOVE, x + 10, y);
			assertEquals(0, vehicle.getSpeed().getXv(), 0);
			// From a stop, a 20 px drag to the left, along its 180 heading, boosts it.
			touch(MotionEvent.ACTION_DOWN, x, y);
			touch(MotionEvent.ACTION_MOVE, x - 20, y);
			assertEquals(boost[type - 1], vehicle.getSpeed().getXv(), 0);
		}
		// stopped, then dragged sideways against its upward heading
		DragGraphicObject up = place(game.car1, 400, 300, 270, DragGraphicObject.CAR);
		touch(MotionEvent.ACTION_DOWN, 400, 300);
		touch(MotionEvent.ACTION_MOVE, 410, 300);
		assertEquals(0, up.getSpeed().getYv(), 0);
	}

	@Test
	public void bikeTakesSpeedOfSameHeadingAndApartVehiclesDoNotCrash() throws Exception {
		start();
		loop();
		// The bike at 40,60 and the car at 250,60 both head 0 on the same row. After one tick the
		// bike shares the car's very Speed object, while the bike crossing at heading 90 keeps its
		// own and nothing crashes.
		DragGraphicObject bike = place(game.bike1, 40, 60, 0, DragGraphicObject.BIKE);
		DragGraphicObject across = place(game.bike2, 160, 300, 90, DragGraphicObject.BIKE);
		DragGraphicObject car = place(game.car1, 250, 60, 0, DragGraphicObject.CAR);
		view.onDraw(new Canvas());
		ticks(1);
		assertSame(car.getSpeed(), bike.getSpeed());
		assertNotSame(car.getSpeed(), across.getSpeed());
		assertFalse(bike.flgcrash || across.flgcrash || car.flgcrash || game.flgPause);
	}

	@Test
	public void pauseFreezesTheClockAndResumeCarriesOn() throws Exception {
		start();
		DragGraphicObject car = place(game.car1, 100, 100, 0, DragGraphicObject.CAR);
		Canvas canvas = new Canvas();
		view.onDraw(canvas);
		// Real time is used: after 1.1 s between draws, milliseconds must count at least 1100.
		Thread.sleep(1100);
		view.onDraw(canvas);
		long played = game.milliseconds;
		assertTrue(played >= 1100);
		// While paused, ticks leave the car in place and drawing doesn't advance milliseconds.
		touch(MotionEvent.ACTION_DOWN, view.screen_width - 40, view.screen_height - 40);
		view.onDraw(canvas);
		float x = car.getX();
		ticks(3);
		assertEquals(x, car.getX(), 0);
		Thread.sleep(1100);
		view.onDraw(canvas);
		assertEquals(played, game.milliseconds);
		// After resuming, the clock carries on from the frozen value, gaining under 500 ms, and
		// one tick moves the car its normal 5 px.
		press(game.pauseAlert, DialogInterface.BUTTON_POSITIVE);
		view.onDraw(canvas);
		assertTrue(game.milliseconds - played < 500);
		ticks(1);
		assertEquals(x + 5, car.getX(), 0);
	}
}
