/* Stand-in for AndEngine's ExpireParticleInitializer: the lifetime a particle would get. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

public class ExpireParticleInitializer<T> implements IParticleInitializer<T> {

	public ExpireParticleInitializer(final float pLifeTime) {
	}
}
