/* Stand-in for AndEngine's SoundManager: holds the sounds made by the SoundFactory. */
package org.andengine.audio.sound;

import java.util.ArrayList;

public class SoundManager extends ArrayList<Sound> {
}
