/* Stand-in for AndEngine's TextureManager: a plain holder handed to the textures; nothing is
 * uploaded. */
package org.andengine.opengl.texture;

public class TextureManager {
}
