/* Stand-in for AndEngine's PhysicsHandler: moves its entity by a velocity that nobody sets here, so
 * each update leaves the entity where it is. */
package org.andengine.engine.handler.physics;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

public class PhysicsHandler implements IUpdateHandler {

	public PhysicsHandler(final IEntity pEntity) {
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
	}

	@Override
	public void reset() {
	}
}
