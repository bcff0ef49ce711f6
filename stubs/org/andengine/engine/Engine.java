/* Stand-in for AndEngine's Engine: ticks about 60 times a second on the main looper while started.
 * A tick runs the queued update-thread runnables, the engine's update handlers, then the scene.
 * Touches reach the scene in scene coordinates. Nothing is drawn. */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class Engine {

	/**
	 * Ticks come from the main looper every 16 ms (1000 / 60 in whole ms), so the test clock
	 * drives them; AndEngine runs its updates on a separate update thread.
	 */
	private static final long TICK_MILLISECONDS = 1000 / 60;

	private final Camera mCamera;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private long mLastTick;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			Engine.this.onUpdate((now - Engine.this.mLastTick) / 1000f);
			Engine.this.mLastTick = now;
			Engine.this.mHandler.postDelayed(this, TICK_MILLISECONDS);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public void start() {
		this.mHandler.removeCallbacks(this.mTick);
		this.mLastTick = SystemClock.uptimeMillis();
		this.mHandler.postDelayed(this.mTick, TICK_MILLISECONDS);
	}

	public void stop() {
		this.mHandler.removeCallbacks(this.mTick);
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnables.add(pRunnable);
	}

	public void onUpdate(final float pSecondsElapsed) {
		final ArrayList<Runnable> runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
		this.mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		this.mScene.onUpdate(pSecondsElapsed);
	}

	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		return this.mScene.onSceneTouchEvent(new TouchEvent(this.mCamera.getXMin() + pMotionEvent.getX(),
				this.mCamera.getYMin() + pMotionEvent.getY(), pMotionEvent));
	}
}
