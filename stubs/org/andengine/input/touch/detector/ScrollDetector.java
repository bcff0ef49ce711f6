/* Stand-in for AndEngine's ScrollDetector: a scene touch listener. A touch down starts; a move past
 * the trigger distance starts a scroll; then each move reports its distance, and the touch up
 * finishes it. */
package org.andengine.input.touch.detector;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class ScrollDetector implements IOnSceneTouchListener {

	private final float mTriggerScrollMinimumDistance;
	private final IScrollDetectorListener mScrollDetectorListener;
	private boolean mTriggering;
	private float mLastX;
	private float mLastY;

	public ScrollDetector(final float pTriggerScrollMinimumDistance, final IScrollDetectorListener pScrollDetectorListener) {
		this.mTriggerScrollMinimumDistance = pTriggerScrollMinimumDistance;
		this.mScrollDetectorListener = pScrollDetectorListener;
	}

	protected float getX(final TouchEvent pTouchEvent) {
		return pTouchEvent.getX();
	}

	protected float getY(final TouchEvent pTouchEvent) {
		return pTouchEvent.getY();
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		final float x = this.getX(pSceneTouchEvent);
		final float y = this.getY(pSceneTouchEvent);
		final float distanceX = x - this.mLastX;
		final float distanceY = y - this.mLastY;
		// AndEngine's ScrollDetector follows only the pointer that went down first and ignores the
		// others, but this stub keeps no pointer id. A move from any finger is measured against
		// the last position seen, whichever finger gave it.
		final int pointerID = pSceneTouchEvent.getPointerID();
		switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				this.mTriggering = false;
				break;
			case TouchEvent.ACTION_MOVE:
				if (this.mTriggering) {
					this.mScrollDetectorListener.onScroll(this, pointerID, distanceX, distanceY);
				} else if (Math.abs(distanceX) > this.mTriggerScrollMinimumDistance || Math.abs(distanceY) > this.mTriggerScrollMinimumDistance) {
					this.mTriggering = true;
					this.mScrollDetectorListener.onScrollStarted(this, pointerID, distanceX, distanceY);
				} else {
					return true;
				}
				break;
			case TouchEvent.ACTION_UP:
			case TouchEvent.ACTION_CANCEL:
				if (this.mTriggering) {
					this.mTriggering = false;
					this.mScrollDetectorListener.onScrollFinished(this, pointerID, distanceX, distanceY);
				}
				break;
			default:
				return false;
		}
		this.mLastX = x;
		this.mLastY = y;
		return true;
	}

	public interface IScrollDetectorListener {

		public void onScrollStarted(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY);

		public void onScroll(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY);

		public void onScrollFinished(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY);
	}
}
