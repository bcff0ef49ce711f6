/* Stand-in for AndEngine's IParticleInitializer: sets up each spawned particle; nothing spawns
 * here. */
package org.andengine.entity.particle.initializer;

public interface IParticleInitializer<T> {
}
