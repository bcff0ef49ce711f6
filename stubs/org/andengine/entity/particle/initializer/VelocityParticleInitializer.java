/* Stand-in for AndEngine's VelocityParticleInitializer: the velocity range a particle would get. */
package org.andengine.entity.particle.initializer;

public class VelocityParticleInitializer<T> implements IParticleInitializer<T> {

	public VelocityParticleInitializer(final float pVelocityMinimumX, final float pVelocityMaximumX, final float pVelocityMinimumY, final float pVelocityMaximumY) {
	}
}
