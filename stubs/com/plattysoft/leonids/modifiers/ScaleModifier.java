/*
 * Stand-in for the Leonids particle library, which no registry serves here: moves a particle's
 * size from initialValue to finalValue between startMillis and endMillis of its life.
 */
package com.plattysoft.leonids.modifiers;

import com.plattysoft.leonids.Particle;

public class ScaleModifier extends ParticleModifier {

	public ScaleModifier(float initialValue, float finalValue, long startMillis, long endMillis) {
		super(initialValue, finalValue, startMillis, endMillis);
	}

	@Override
	public void apply(Particle particle, long milliseconds) {
		particle.scale = valueAt(milliseconds);
	}
}
