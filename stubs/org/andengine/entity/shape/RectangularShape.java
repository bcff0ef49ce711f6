/* Stand-in for AndEngine's RectangularShape: a shape with a size, scaled around its centre. It is a
 * touch area over its scaled rectangle, and it collides with a line that crosses that rectangle;
 * rotation is left out of both. */
package org.andengine.entity.shape;

import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.ITouchArea;

public abstract class RectangularShape extends Shape implements IAreaShape, ITouchArea {

	private float mWidth;
	private float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
	}

	@Override
	public float getWidthScaled() {
		return this.mWidth * this.getScaleX();
	}

	@Override
	public float getHeightScaled() {
		return this.mHeight * this.getScaleY();
	}

	private float getLeft() {
		return this.getX() + (this.mWidth - this.getWidthScaled()) * 0.5f;
	}

	private float getTop() {
		return this.getY() + (this.mHeight - this.getHeightScaled()) * 0.5f;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return pX >= this.getLeft() && pX < this.getLeft() + this.getWidthScaled() && pY >= this.getTop() && pY < this.getTop() + this.getHeightScaled();
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		// Scale and rotation are ignored here, unlike AndEngine's inverse scene transform.
		return new float[] { pX - this.getX(), pY - this.getY() };
	}

	/** Only lines are checked: the part of the segment inside the rectangle is clipped out. */
	@Override
	public boolean collidesWith(final IShape pOtherShape) {
		// Any other shape throws ClassCastException here; AndEngine also tests rectangles against
		// each other.
		final Line line = (Line) pOtherShape;
		final float deltaX = line.getX2() - line.getX();
		final float deltaY = line.getY2() - line.getY();
		final float[] directions = { -deltaX, deltaX, -deltaY, deltaY };
		final float[] distances = { line.getX() - this.getLeft(), this.getLeft() + this.getWidthScaled() - line.getX(), line.getY() - this.getTop(), this.getTop() + this.getHeightScaled() - line.getY() };
		float enter = 0;
		float leave = 1;
		for (int i = 0; i < 4; i++) {
			if (directions[i] == 0) {
				if (distances[i] < 0) {
					return false;
				}
			} else if (directions[i] < 0) {
				enter = Math.max(enter, distances[i] / directions[i]);
			} else {
				leave = Math.min(leave, distances[i] / directions[i]);
			}
		}
		return enter <= leave;
	}
}
