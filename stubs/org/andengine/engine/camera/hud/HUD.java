/* Stand-in for AndEngine's HUD: a scene that a camera can hold in front of the game. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
