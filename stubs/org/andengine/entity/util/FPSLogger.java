/* Stand-in for AndEngine's FPSLogger: frames are counted by the renderer, which is not here, so each
 * update does nothing. */
package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;

public class FPSLogger implements IUpdateHandler {

	@Override
	public void onUpdate(final float pSecondsElapsed) {
	}

	@Override
	public void reset() {
	}
}
