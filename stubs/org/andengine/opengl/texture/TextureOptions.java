/* Stand-in for AndEngine's TextureOptions: how a texture would be sampled. */
package org.andengine.opengl.texture;

public enum TextureOptions {
	BILINEAR,
	REPEATING_BILINEAR_PREMULTIPLYALPHA
}
