/* Stand-in for AndEngine's PhysicsConnectorManager: the connectors of a physics world. */
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.andengine.entity.shape.IShape;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> {

	public PhysicsConnector findPhysicsConnectorByShape(final IShape pShape) {
		for (final PhysicsConnector physicsConnector : this) {
			if (physicsConnector.getShape() == pShape) {
				return physicsConnector;
			}
		}
		return null;
	}
}
