/*
 * Turns touch drags into eased camera motion. The listener only adds each drag distance to the
 * pending amounts, and an update handler registered on the scene spends part of them each frame by
 * moving the camera. The camera center at construction is the lower bound and scroll_max and
 * scroll_max_x are the upper bounds, which start at 0.
 */
package com.sg.valmevel;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;

public class SmoothScrollDetector extends SurfaceScrollDetector {

	/* Member */

	private Camera mCamera;
	private Scene mScene;
	private float mScrollSpeed;
	private ScrollUpdater mUpdateHandler;
	/**
	 * Camera center captured at construction, used as the lower bound of the center on each axis.
	 */
	public float centery;
	public float centerx;
	/**
	 * Upper bounds of the camera center; at the default of 0, a starting center of 0 or more
	 * blocks all motion on that axis.
	 */
	public float scroll_max = 0, scroll_max_x = 0;

	public float mScrollAmountX = 0;
	public float mScrollAmountY = 0;

	private final static float SCROLL_SPEED_DEFAULT = 12.0f;
	private final static float TRIGGER_SCROLL_MINIMUM_DISTANCE_DEFAULT = 10.0f;

	/* Constructor */

	public SmoothScrollDetector(final Camera pCamera, final Scene pScene) {
		this(TRIGGER_SCROLL_MINIMUM_DISTANCE_DEFAULT, pCamera, pScene,
				SCROLL_SPEED_DEFAULT);
	}

	public SmoothScrollDetector(final float pTriggerScrollMinimumDistance,
			final Camera pCamera, final Scene pScene, final float pScrollSpeed) {
		// The listener is static and stateless, so it reaches this detector by casting the
		// detector argument it is handed.
		super(pTriggerScrollMinimumDistance, new ScrollListener());

		mCamera = pCamera;
		mScene = pScene;
		mScrollSpeed = pScrollSpeed;
		mUpdateHandler = new ScrollUpdater();
		centery = mCamera.getCenterY();
		centerx = mCamera.getCenterX();
		this.enable();
	}

	/* Methods */

	public void disable() {
		// Removing the handler freezes the camera; pending amounts are kept and resume being spent
		// after enable.
		mScene.unregisterUpdateHandler(mUpdateHandler);
	}

	public void enable() {
		mScene.registerUpdateHandler(mUpdateHandler);
	}

	public void setScrollMax(float sm) {
		scroll_max = sm;
	}

	public void setXscrollMax(float xsm) {
		scroll_max_x = xsm;
	}

	/* Inner Classes */

	private static class ScrollListener implements
			ScrollDetector.IScrollDetectorListener {
		@Override
		public void onScrollStarted(final ScrollDetector pScollDetector,
				final int pTouchID, final float pDistanceX,
				final float pDistanceY) {
			// Start, move and finish callbacks all add their distance, so the whole drag ends up
			// in the pending amount.
			final SmoothScrollDetector smoothScrollDetection = (SmoothScrollDetector) pScollDetector;
			smoothScrollDetection.mScrollAmountX += pDistanceX;
			smoothScrollDetection.mScrollAmountY += pDistanceY;
		}

		@Override
		public void onScroll(final ScrollDetector pScollDetector,
				final int pTouchID, final float pDistanceX,
				final float pDistanceY) {
			final SmoothScrollDetector smoothScrollDetection = (SmoothScrollDetector) pScollDetector;
			smoothScrollDetection.mScrollAmountX += pDistanceX;
			smoothScrollDetection.mScrollAmountY += pDistanceY;
		}

		@Override
		public void onScrollFinished(final ScrollDetector pScollDetector,
				final int pTouchID, final float pDistanceX,
				final float pDistanceY) {
			final SmoothScrollDetector smoothScrollDetection = (SmoothScrollDetector) pScollDetector;
			smoothScrollDetection.mScrollAmountX += pDistanceX;
			smoothScrollDetection.mScrollAmountY += pDistanceY;
		}
	}

	private final class ScrollUpdater implements IUpdateHandler {
		@Override
		public void onUpdate(final float pSecondsElapsed) {
			if (SmoothScrollDetector.this.mScrollAmountX != 0
					|| SmoothScrollDetector.this.mScrollAmountY != 0) {
				// Spends a share of the pending amount proportional to frame time: at speed 12 and
				// 1/60 s the factor is 0.2, so 50 pending gives a step of 10 and leaves 40.
				float scrollAmountX = SmoothScrollDetector.this.mScrollAmountX
						* (SmoothScrollDetector.this.mScrollSpeed * pSecondsElapsed);
				float scrollAmountY = SmoothScrollDetector.this.mScrollAmountY
						* (SmoothScrollDetector.this.mScrollSpeed * pSecondsElapsed);
				// A long frame can push the factor past 1 (0.1 s gives 1.2), so the step is capped
				// at the whole pending amount to avoid overshooting.
				if (Math.abs(scrollAmountX) > Math
						.abs(SmoothScrollDetector.this.mScrollAmountX)) {
					scrollAmountX = SmoothScrollDetector.this.mScrollAmountX;
				}
				if (Math.abs(scrollAmountY) > Math
						.abs(SmoothScrollDetector.this.mScrollAmountY)) {
					scrollAmountY = SmoothScrollDetector.this.mScrollAmountY;
				}

				// The camera moves against the drag, and only if the new center stays strictly
				// between the starting center and scroll_max; otherwise this axis stays put.
				if (SmoothScrollDetector.this.mCamera.getCenterY()
						- scrollAmountY > SmoothScrollDetector.this.centery
						&& SmoothScrollDetector.this.mCamera.getCenterY()
								- scrollAmountY < SmoothScrollDetector.this.scroll_max) {
					SmoothScrollDetector.this.mCamera.offsetCenter(0,
							-scrollAmountY);
				}
				if (SmoothScrollDetector.this.mCamera.getCenterX()
						- scrollAmountX > SmoothScrollDetector.this.centerx
						&& SmoothScrollDetector.this.mCamera.getCenterX()
								- scrollAmountX < SmoothScrollDetector.this.scroll_max_x) {
					SmoothScrollDetector.this.mCamera.offsetCenter(
							-scrollAmountX, 0);

				}
				// The step is subtracted even when the bound check blocked the move, so blocked
				// distance is dropped rather than kept for later.
				SmoothScrollDetector.this.mScrollAmountX -= scrollAmountX;
				SmoothScrollDetector.this.mScrollAmountY -= scrollAmountY;

				// Remainders under one unit are zeroed so the shrinking steps end instead of
				// decaying forever.
				if (Math.abs(SmoothScrollDetector.this.mScrollAmountX) < 1.0f) {
					SmoothScrollDetector.this.mScrollAmountX = 0;
				}
				if (Math.abs(SmoothScrollDetector.this.mScrollAmountY) < 1.0f) {
					SmoothScrollDetector.this.mScrollAmountY = 0;
				}
			}
		}

		@Override
		public void reset() {

		}
	}
}
