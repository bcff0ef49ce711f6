/* Stand-in for AndEngine's GravityParticleInitializer: earth's gravity as acceleration. */
package org.andengine.entity.particle.initializer;

import android.hardware.SensorManager;

public class GravityParticleInitializer<T> extends AccelerationParticleInitializer<T> {

	public GravityParticleInitializer() {
		super(0, SensorManager.GRAVITY_EARTH);
	}
}
