/* Stand-in for AndEngine's AudioOptions: whether the game asks for sound. */
package org.andengine.engine.options;

public class AudioOptions {

	private boolean mNeedsSound;

	public AudioOptions setNeedsSound(final boolean pNeedsSound) {
		this.mNeedsSound = pNeedsSound;
		return this;
	}
}
