/* Stand-in for AndEngine's FontManager: a plain holder handed to the fonts; nothing is uploaded. */
package org.andengine.opengl.font;

public class FontManager {
}
