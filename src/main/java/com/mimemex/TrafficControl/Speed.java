package com.mimemex.TrafficControl;

/**
 * A vehicle's speed in pixels per tick along each axis. The direction is the sign that
 * DragGraphicObject's Xp, Xn, Yp and Yn multiply the speed by; the heading itself comes from deg.
 */
public class Speed {

	private float xv;
	private float yv;
	private int xDirection = 1;
	private int yDirection = 1;

	public Speed(float xv, float yv) {
		this.xv = xv;
		this.yv = yv;
	}

	public float getXv() {
		return xv;
	}

	public float getYv() {
		return yv;
	}

	public int getxDirection() {
		return xDirection;
	}

	public int getyDirection() {
		return yDirection;
	}
}
