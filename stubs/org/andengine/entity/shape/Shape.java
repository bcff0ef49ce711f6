/* Stand-in for AndEngine's Shape: an entity that would be drawn; blending is part of drawing, so it
 * is ignored. */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;

public abstract class Shape extends Entity implements IShape {

	public Shape(final float pX, final float pY) {
		super(pX, pY);
	}

	@Override
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
	}
}
