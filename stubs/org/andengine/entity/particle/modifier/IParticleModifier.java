/* Stand-in for AndEngine's IParticleModifier: changes each particle over its life; nothing spawns
 * here. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

public interface IParticleModifier<T> extends IParticleInitializer<T> {
}
