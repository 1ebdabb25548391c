/*
 * Stand-in for the Leonids particle library, which no registry serves here: the settings the
 * builder calls give, and oneShot, which throws particles out of a view's centre on a layer over
 * the activity; they move by those speeds, fade and scale by the modifiers, and the layer is
 * removed when their time to live ends. Speeds are in pixels per millisecond, angles in degrees.
 */
package com.plattysoft.leonids;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.plattysoft.leonids.modifiers.ParticleModifier;

public class ParticleSystem {
	private final Activity mActivity;
	private final int mMaxParticles;
	private final Drawable mDrawable;
	private final long mTimeToLive;
	private final List<ParticleModifier> mModifiers = new ArrayList<ParticleModifier>();
	private final Random mRandom = new Random();
	// The last speed call wins: x and y ranges, or a speed range in any direction.
	private boolean mSpeedByAngle;
	private float mMinX, mMaxX, mMinY, mMaxY, mMinSpeed, mMaxSpeed;
	private float mAx, mAy;
	private int mMinRotation, mMaxRotation;

	public ParticleSystem(Activity a, int maxParticles, int drawableRedId, long timeToLive) {
		mActivity = a;
		mMaxParticles = maxParticles;
		mDrawable = a.getDrawable(drawableRedId).mutate();
		int w = mDrawable.getIntrinsicWidth(), h = mDrawable.getIntrinsicHeight();
		mDrawable.setBounds(-w / 2, -h / 2, w - w / 2, h - h / 2);
		mTimeToLive = timeToLive;
	}

	/**
	 * Speeds, here and in setSpeedRange, are used as pixels per millisecond. Leonids reads them as
	 * dips per millisecond and scales them by the screen density.
	 */
	public ParticleSystem setSpeedByComponentsRange(float speedMinX, float speedMaxX, float speedMinY, float speedMaxY) {
		mSpeedByAngle = false;
		mMinX = speedMinX;
		mMaxX = speedMaxX;
		mMinY = speedMinY;
		mMaxY = speedMaxY;
		return this;
	}

	public ParticleSystem setSpeedRange(float speedMin, float speedMax) {
		mSpeedByAngle = true;
		mMinSpeed = speedMin;
		mMaxSpeed = speedMax;
		return this;
	}

	public ParticleSystem setAcceleration(float acceleration, int angle) {
		mAx = (float) (acceleration * Math.cos(Math.toRadians(angle)));
		mAy = (float) (acceleration * Math.sin(Math.toRadians(angle)));
		return this;
	}

	public ParticleSystem setInitialRotationRange(int minAngle, int maxAngle) {
		mMinRotation = minAngle;
		mMaxRotation = maxAngle;
		return this;
	}

	public ParticleSystem addModifier(ParticleModifier modifier) {
		mModifiers.add(modifier);
		return this;
	}

	public void oneShot(View emitter, int numParticles) {
		final ViewGroup layer = (ViewGroup) mActivity.getWindow().getDecorView();
		int[] at = new int[2], origin = new int[2];
		emitter.getLocationInWindow(at);
		layer.getLocationInWindow(origin);
		float x = at[0] - origin[0] + emitter.getWidth() / 2f;
		float y = at[1] - origin[1] + emitter.getHeight() / 2f;
		final List<Particle> particles = new ArrayList<Particle>();
		for (int i = 0; i < Math.min(numParticles, mMaxParticles); i++) {
			float vx = between(mMinX, mMaxX), vy = between(mMinY, mMaxY);
			if (mSpeedByAngle) {
				double angle = mRandom.nextDouble() * 2 * Math.PI;
				float speed = between(mMinSpeed, mMaxSpeed);
				vx = (float) (speed * Math.cos(angle));
				vy = (float) (speed * Math.sin(angle));
			}
			particles.add(new Particle(x, y, vx, vy, mAx, mAy, between(mMinRotation, mMaxRotation)));
		}
		final View view = new View(mActivity) {
			@Override
			protected void onDraw(Canvas canvas) {
				for (Particle p : particles) {
					canvas.save();
					canvas.translate(p.x, p.y);
					canvas.rotate(p.rotation);
					canvas.scale(p.scale, p.scale);
					mDrawable.setAlpha(p.alpha);
					mDrawable.draw(canvas);
					canvas.restore();
				}
			}
		};
		ValueAnimator life = ValueAnimator.ofFloat(0f, 1f).setDuration(mTimeToLive);
		life.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				long t = animation.getCurrentPlayTime();
				for (Particle p : particles) {
					p.move(t);
					for (ParticleModifier m : mModifiers)
						m.apply(p, t);
				}
				view.invalidate();
			}
		});
		life.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				layer.removeView(view);
			}
		});
		layer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		life.start();
	}

	private float between(float min, float max) {
		return min + mRandom.nextFloat() * (max - min);
	}
}
