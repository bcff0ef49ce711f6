/* Stand-in for AndEngine's VertexBufferObjectManager: a plain holder handed to the entities;
 * nothing is drawn. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
