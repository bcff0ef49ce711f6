/* Stand-in for AndEngine's Color: red, green and blue from 0 to 1. */
package org.andengine.util.color;

public class Color {

	public static final int WHITE_ABGR_PACKED_INT = 0xFFFFFFFF;

	private final float mRed;
	private final float mGreen;
	private final float mBlue;

	public Color(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}
}
