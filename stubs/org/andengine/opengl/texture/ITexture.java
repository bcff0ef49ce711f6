/* Stand-in for AndEngine's ITexture: a texture that would be uploaded to and freed from the GPU. */
package org.andengine.opengl.texture;

public interface ITexture {

	public void load();

	public void unload();
}
