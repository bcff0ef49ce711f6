/* Stand-in for AndEngine's TouchEvent: a touch in scene coordinates, with the MotionEvent it came
 * from. */
package org.andengine.input.touch;

import android.view.MotionEvent;

/**
 * AndEngine's TouchEvent stores its action and pointer id, but this stub reads both from the
 * MotionEvent on each call, so a second finger's ACTION_POINTER_DOWN or ACTION_POINTER_UP matches
 * none of these constants.
 */
public class TouchEvent {

	public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;

	private final float mX;
	private final float mY;
	private final MotionEvent mMotionEvent;

	public TouchEvent(final float pX, final float pY, final MotionEvent pMotionEvent) {
		this.mX = pX;
		this.mY = pY;
		this.mMotionEvent = pMotionEvent;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public int getAction() {
		return this.mMotionEvent.getActionMasked();
	}

	public boolean isActionUp() {
		return this.getAction() == ACTION_UP;
	}

	public int getPointerID() {
		return this.mMotionEvent.getPointerId(this.mMotionEvent.getActionIndex());
	}

	public MotionEvent getMotionEvent() {
		return this.mMotionEvent;
	}
}
