/*
 * Stand-in for the Leonids particle library, which no registry serves here: moves a particle's
 * alpha from initialValue to finalValue between startMillis and endMillis of its life.
 */
package com.plattysoft.leonids.modifiers;

import com.plattysoft.leonids.Particle;

public class AlphaModifier extends ParticleModifier {

	public AlphaModifier(int initialValue, int finalValue, long startMillis, long endMillis) {
		super(initialValue, finalValue, startMillis, endMillis);
	}

	@Override
	public void apply(Particle particle, long milliseconds) {
		particle.alpha = (int) valueAt(milliseconds);
	}
}
