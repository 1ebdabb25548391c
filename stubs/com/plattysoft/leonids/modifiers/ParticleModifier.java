/*
 * Stand-in for the Leonids particle library, which no registry serves here: something that
 * changes a particle with its age, in a straight line from initialValue to finalValue between
 * startMillis and endMillis of its life.
 */
package com.plattysoft.leonids.modifiers;

import com.plattysoft.leonids.Particle;

public abstract class ParticleModifier {
	private final float mInitial, mFinal;
	private final long mStart, mEnd;

	ParticleModifier(float initialValue, float finalValue, long startMillis, long endMillis) {
		mInitial = initialValue;
		mFinal = finalValue;
		mStart = startMillis;
		mEnd = endMillis;
	}

	float valueAt(long milliseconds) {
		if (milliseconds < mStart)
			return mInitial;
		if (milliseconds >= mEnd)
			return mFinal;
		return mInitial + (mFinal - mInitial) * (milliseconds - mStart) / (mEnd - mStart);
	}

	public abstract void apply(Particle particle, long milliseconds);
}
