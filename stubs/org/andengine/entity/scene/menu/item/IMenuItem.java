/* Stand-in for AndEngine's IMenuItem: a touchable shape of a menu, with the id the click listener
 * is told. */
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.shape.IAreaShape;

public interface IMenuItem extends IAreaShape, ITouchArea {

	public int getID();
}
