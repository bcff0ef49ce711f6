/* Stand-in for AndEngine's Sound: keeps its volume and counts its plays; no audio device plays it. */
package org.andengine.audio.sound;

public class Sound {

	private float mVolume = 1.0f;
	private int mPlayCount;

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	public float getVolume() {
		return this.mVolume;
	}

	/**
	 * This only counts, unlike AndEngine's Sound, whose play starts the sound on its SoundPool.
	 */
	public void play() {
		this.mPlayCount++;
	}

	public int getPlayCount() {
		return this.mPlayCount;
	}
}
