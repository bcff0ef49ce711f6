/* Stand-in for AndEngine's Camera: the visible rectangle of the scene and its HUD. */
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera {

	private float mXMin;
	private float mYMin;
	private final float mWidth;
	private final float mHeight;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mXMin = pX;
		this.mYMin = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getXMin() {
		return this.mXMin;
	}

	public float getYMin() {
		return this.mYMin;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getCenterX() {
		return this.mXMin + this.mWidth * 0.5f;
	}

	public float getCenterY() {
		return this.mYMin + this.mHeight * 0.5f;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mXMin = pCenterX - this.mWidth * 0.5f;
		this.mYMin = pCenterY - this.mHeight * 0.5f;
	}

	public void offsetCenter(final float pX, final float pY) {
		this.setCenter(this.getCenterX() + pX, this.getCenterY() + pY);
	}

	/**
	 * The HUD is only held here, never updated or given touches; AndEngine's camera updates its
	 * HUD each frame.
	 */
	public void setHUD(final HUD pHUD) {
		this.mHUD = pHUD;
	}
}
