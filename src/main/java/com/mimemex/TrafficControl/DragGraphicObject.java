/*
 * Models one draggable sprite on the game board: it holds a centre position, a heading in degrees
 * and a per-type speed, and draws a rotated copy of its bitmap each frame. The game loop calls
 * update() to step the sprite along its heading and, when flgOnSurface is set, to flag it once it
 * has left the screen by a 50-pixel margin, choosing a new target point in Xf/Yf. draw() and
 * update() both do nothing while flgLandingMode is set. handleActionDown() sets the touched flag
 * that drag handling reads, and draw_Notification() blinks an arrival marker at Arrivalx/Arrivaly
 * using its own frame counter.
 */
package com.mimemex.TrafficControl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.Random;

public class DragGraphicObject {

	DashPathEffect dashPath;

	private boolean touched;
	private Bitmap bitmap;
	public Bitmap bitmap2;
	public Bitmap crashed_image;
	/**
	 * Centre of the sprite in screen pixels; draw, the edge checks and the hit test all treat x/y
	 * as the middle of the bitmap.
	 */
	private float x;

	public double deltaX;
	public double deltaY;

	public float referenceMoveX;
	public float referenceMoveY;
	public float upX;
	public float upY;
	private float y;
	private Speed speed;

	public static final int CAR = 1;
	public static final int BIKE = 2;
	public static final int TRUCK = 3;
	public static float interpolation = 0;

	public static double gamespeed = 0.5;
	public static int HORIZONTAL_MOVEMENT = 1;
	public static int VERTICAL_MOVEMENT = 2;
	public static int VIP_PLANE = 6;
	public static final int ZAPLIN = 7;
	public boolean flgDrawLine;
	public boolean flgLandingMode;
	public boolean flgYrun = false;
	public boolean flgNotLanding;
	public boolean flgTouchEnable = true;
	public boolean stopchk = false;
	public boolean flgstop = false;
	public boolean flgGoforLand;
	public boolean flgNotMOVE_ON_LINE;
	public boolean flgdraged;
	private int current_lineX = 0;
	private int current_lineY = 0;
	int Arrivalx = 0;
	int Arrivaly = 0;

	public int n = 0;
	// frame counter for the blinking arrival notification
	private float notifyFrame = 0;
	public double angle = 0;
	public int helicounter = 0;
	public float Xf, Yf;
	private double degree;
	public boolean flgOnSurface;
	public int dir;
	public int deg;
	public int PlaneType;// car bike truck
	Matrix mat = null;
	public boolean flgWarning;
	public DragGraphicObject warningObject;
	/**
	 * Spawn point, kept apart from x/y so it stays fixed as the sprite moves; draw() uses it as
	 * the rotation pivot.
	 */
	public float mX, mY;
	public int x_index;
	public String name;
	public int[][] points;
	public int points_index;
	public int scale_counter;
	public boolean flgdelta;
	public String msg = " ";
	public int msgcounter = 0;
	public int movement;
	public double prevangle = 0;
    public boolean flgcrash;
	Paint mPaint;
	public boolean flgpathmsg = false;
	public boolean flglandmsg = false;
	public boolean flgmissedmsg = false;
	public boolean flglandOnYellowZone = false;
	public boolean flglandOnRedZone = false;
	Path mPath;

	public Paint bitmapPaint;
	public Paint tPaint;
	Random rand;
	Random rand2;
	public boolean flgcrsd;

	/**
	 * The speed is picked from parmPlaneType: CAR gets 5, BIKE 6.5 and TRUCK 4 on both axes. Any
	 * other type leaves speed null, and the move methods dereference it, so callers must pass one
	 * of the three constants.
	 */
	public DragGraphicObject(Bitmap bitmap, float mX, float mY, int direction,
			int deg, int move, int parmPlaneType) {

		this.bitmap = bitmap;
		this.movement = move;
		// determine plane speed here
		if (parmPlaneType == CAR) {
			this.speed = new Speed(5, 5);
		} else if (parmPlaneType == BIKE) {
			this.speed = new Speed(6.5f, 6.5f);
		} else if (parmPlaneType == TRUCK) {
			this.speed = new Speed(4, 4);
		}

		this.x = mX;
		this.y = mY;
		this.mX = mX;
		this.mY = mY;
		this.dir = direction;
		this.deg = deg;
		this.PlaneType = parmPlaneType;
		mat = new Matrix();
		mPath = new Path();
		bitmapPaint = new Paint();
		tPaint = new Paint();
		tPaint.setColor(Color.RED);
		tPaint.setAntiAlias(true);
		tPaint.setFakeBoldText(true);
		tPaint.setTextSize(15);
		rand = new Random();
		rand2 = new Random();
		flgcrsd = false;
		msg = " ";
		emergencyTimer = 3000;

	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public double getAngle() {
		return angle;
	}

	public void setAngle(double d) {
		this.angle = d;
	}

	public boolean isTouched() {
		return touched;
	}

	public void setTouched(boolean touched) {
		this.touched = touched;
	}

	public Speed getSpeed() {
		return speed;
	}

	public void setSpeed(Speed speed) {
		this.speed = speed;
	}

    public int emergencyTimer;
	/**
	 * Builds a fresh matrix every frame so the rotation by deg is never stacked on the previous
	 * frame's. The rotated bitmap is centred on x/y using its own size, because a 90 degree turn
	 * swaps width and height. For example, a 40x20 image at deg 90 becomes 20x40, and at (100, 50)
	 * it is drawn from (90, 30). crashed_image must be set before flgcrash is raised.
	 */
	public void draw(Canvas canvas) {
		if (!flgLandingMode) {
			mat = new Matrix();
			mat.postRotate(deg, mX, mY);

			if (!flgcrash) {
				bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
						bitmap.getHeight(), mat, true);
				canvas.drawBitmap(bitmap2, x - bitmap2.getWidth() / 2, y
						- bitmap2.getHeight() / 2, bitmapPaint);
			} else {
				bitmap2 = Bitmap.createBitmap(crashed_image, 0, 0,
						crashed_image.getWidth(), crashed_image.getHeight(),
						mat, true);
				canvas.drawBitmap(bitmap2, x - bitmap2.getWidth() / 2, y
						- bitmap2.getHeight() / 2, bitmapPaint);
			}
		}

	}

	/**
	 * Only the four right angles move the sprite; any other deg value leaves x/y unchanged for
	 * this frame.
	 */
	public void update(int width, int height) {

		if (!flgLandingMode) {
			if (deg == 0) // if its at 0 degree
			{
				Xp();
			} else if (deg == 180) // if its at 180 degree
			{
				Xn();
			} else if (deg == 90) // if its at 90 degree
			{
				Yp(); // move downward
			} else if (deg == 270) // if its at 270 (-90) degree
			{
				Yn(); // move upward
			}

			// The four edge checks are separate ifs, so at a corner two can fire and the later one
			// decides Xf/Yf. They use the unrotated bitmap size. With width 480 and a 40-pixel
			// bitmap, the right edge trips once x + 20 >= 530, that is x >= 510. Random.nextInt
			// needs a positive bound, so a width or height of 0 throws.
			if (flgOnSurface) {
				if (this.x + this.bitmap.getWidth() / 2 >= width + 50) {
					this.Xf = 0;
					this.Yf = rand.nextInt(320);
					flgdelta = true;
					flgcrsd = true;

				}
				if (this.x - this.bitmap.getWidth() / 2 <= -50) {
					this.Xf = 320;
					this.Yf = rand2.nextInt(height);
					flgdelta = true;
					flgcrsd = true;

				}
				if (this.y + this.bitmap.getHeight() / 2 >= height + 50) {

					this.Xf = rand2.nextInt(width);
					this.Yf = 10;
					flgdelta = true;
					flgcrsd = true;

				}
				if (this.y - this.bitmap.getHeight() / 2 <= -50) {

					this.Xf = rand.nextInt(500);
					this.Yf = 320;
					flgdelta = true;
					flgcrsd = true;

				}
			}
		}
	}

	/**
	 * Steps x by Xv times the x direction factor. With a car's Xv of 5 and a factor of 1, x grows
	 * by 5 each call. Xn subtracts the same amount.
	 */
	public void Xp() {

		this.x = this.getX() + (this.speed.getXv() * this.speed.getxDirection());
	}

	public void Xn() {

		this.x = this.getX() - (this.speed.getXv() * this.speed.getxDirection());
	}

    public void Yp() {
        this.y = this.getY() + (this.speed.getYv() * this.speed.getyDirection());
    }

    public void Yn() {
        this.y = this.getY() - (this.speed.getYv() * this.speed.getyDirection());
    }

    /**
     * The counter runs 0..15 with the small image (16 frames), then 16..30 with the large one (15
     * frames), because a value of 15 matches the first branch. At 31 it resets to 0 and nothing is
     * drawn that frame, so one cycle lasts 32 calls.
     */
    public void draw_Notification(Canvas cnv, Bitmap arrivalsmall,
			Bitmap arrivallarge) {

		if (notifyFrame >= 0 && notifyFrame <= 15) {
			cnv.drawBitmap(arrivalsmall, Arrivalx - arrivalsmall.getWidth() / 2,
					Arrivaly - arrivalsmall.getHeight() / 2, null);
			notifyFrame++;
		}

		else if (notifyFrame >= 15 && notifyFrame <= 30) {
			cnv.drawBitmap(arrivallarge, Arrivalx - arrivallarge.getWidth() / 2,
					Arrivaly - arrivallarge.getHeight() / 2, null);
			notifyFrame++;
		} else {
			notifyFrame = 0;
		}
	}

	/**
	 * Hit test on the unrotated bitmap bounds, widened by 10 pixels on every side. For x = 100 and
	 * a width of 40, taps with eventX from 70 to 130 count. A miss clears the flag, so every down
	 * event either sets or resets touched.
	 */
	public void handleActionDown(int eventX, int eventY) {
		if (eventX >= (x - bitmap.getWidth() / 2 - 10)
				&& (eventX <= (x + bitmap.getWidth() / 2) + 10)) {
			if (eventY >= (y - bitmap.getHeight() / 2 - 10)
					&& (eventY <= (y + bitmap.getHeight() / 2) + 10)) {

				setTouched(true);
			} else {

				setTouched(false);
			}
		} else {
			setTouched(false);
		}

	}

}
