/* Stand-in for AndEngine's IShape: an entity that would be drawn with a blend function. */
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;

public interface IShape extends IEntity {

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction);
}
