/*
 * Stand-in for the Leonids particle library, which no registry serves here: one particle, its
 * start, speed and acceleration, and the alpha and scale the modifiers set.
 */
package com.plattysoft.leonids;

public class Particle {
	public int alpha = 255;
	public float scale = 1f;
	float x, y, rotation;
	private final float mX0, mY0, mVx, mVy, mAx, mAy;

	Particle(float x0, float y0, float vx, float vy, float ax, float ay, float rotation) {
		mX0 = x = x0;
		mY0 = y = y0;
		mVx = vx;
		mVy = vy;
		mAx = ax;
		mAy = ay;
		this.rotation = rotation;
	}

	// Position after t milliseconds, speeds in pixels per millisecond.
	void move(long t) {
		x = mX0 + mVx * t + mAx * t * t / 2;
		y = mY0 + mVy * t + mAy * t * t / 2;
	}
}
