/* Stand-in for AndEngine's Background: the colour a scene would be cleared with. */
package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

public class Background {

	protected Background() {
	}

	public Background(final Color pColor) {
	}
}
