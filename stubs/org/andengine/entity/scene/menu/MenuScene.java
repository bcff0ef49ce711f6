/* Stand-in for AndEngine's MenuScene: its items are its children, in the order added, and its touch
 * areas. buildAnimations lays them out in a column centred on the camera, each taking its current
 * height. A touch released on an item tells the click listener. */
package org.andengine.entity.scene.menu;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene implements IOnAreaTouchListener {

	private final Camera mCamera;
	private IOnMenuItemClickListener mOnMenuItemClickListener;

	public MenuScene(final Camera pCamera, final IOnMenuItemClickListener pOnMenuItemClickListener) {
		this.mCamera = pCamera;
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
		this.setOnAreaTouchListener(this);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		this.attachChild(pMenuItem);
		this.registerTouchArea(pMenuItem);
	}

	public void buildAnimations() {
		float totalHeight = 0;
		for (int i = 0; i < this.getChildCount(); i++) {
			totalHeight += ((IMenuItem) this.getChildByIndex(i)).getHeight();
		}
		float y = this.mCamera.getCenterY() - totalHeight * 0.5f;
		for (int i = 0; i < this.getChildCount(); i++) {
			final IMenuItem menuItem = (IMenuItem) this.getChildByIndex(i);
			menuItem.setPosition(this.mCamera.getCenterX() - menuItem.getWidth() * 0.5f, y);
			y += menuItem.getHeight();
		}
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// A null click listener throws on release here; AndEngine checks for null, and also
		// selects items on touch down.
		return pSceneTouchEvent.isActionUp() && this.mOnMenuItemClickListener.onMenuItemClicked(this, (IMenuItem) pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	public interface IOnMenuItemClickListener {

		public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY);
	}
}
