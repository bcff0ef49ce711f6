/*
 * Lets the player pick a level from a row of preview pictures shown as a modal child of the main
 * scene, with the title on a HUD. All previews and a lock icon are packed into one atlas at
 * construction and loaded when the scene opens; levels above the highest reached are dimmed and
 * locked. Lifting a finger on an unlocked preview changes the level, restores the camera and HUD,
 * and unloads the scene.
 */
package com.sg.valmevel;

import java.util.Vector;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;

public class LevelsScene extends Scene implements IOnAreaTouchListener,
		Unloadable {

	private AlcoholPongActivity parentGame;
	private Vector<ITextureRegion> levelPics;
	private ITextureRegion lock;
	private BitmapTextureAtlas atlas;
	private Camera mCamera;
	private HUD hud;
	private float center_x;
	private float center_y;

	public LevelsScene(AlcoholPongActivity game, Camera mCamera) {
		levelPics = new Vector<ITextureRegion>();
		this.mCamera = mCamera;
		hud = new HUD();
		this.attachChild(hud);
		parentGame = game;
		// Each preview gets a 430-pixel-tall slot and the lock sits after the last one; with 3
		// levels the atlas is 1590 tall and the lock starts at y 1290.
		atlas = new BitmapTextureAtlas(parentGame.getTextureManager(), 800,
				parentGame.getMaxLevelsImplemented() * 430 + 300);
		// The base path is static on the factory, so it also applies to assets that other code
		// loads later.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		for (int i = 1; i <= parentGame.getMaxLevelsImplemented(); i++)
			levelPics.add(BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas,
					parentGame, "level" + i + ".png", 0, (i - 1) * 430));
		lock = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas,
				parentGame, "lock.png", 0, parentGame.getMaxLevelsImplemented() * 430);
		center_x = mCamera.getCenterX();
		center_y = mCamera.getCenterY();
		this.setOnAreaTouchListener(this);
	}

	public void loadLevelScene() {
		// Previews start an eighth of the width in and step by half the width, so an 800-wide
		// camera places them at x 100, 500, 900, each a quarter wide and half high.
		float x = mCamera.getWidth() / 8;
		int level = 1;
		atlas.load();
		for (ITextureRegion tr : levelPics) {
			Sprite s = new Sprite(x, mCamera.getHeight() / 4, tr,
					parentGame.getVertexBufferObjectManager());
			s.setWidth(mCamera.getWidth() / 4);
			s.setHeight(mCamera.getHeight() / 2);
			Text t = new Text(50+x, ((mCamera.getHeight() / 5)-20), parentGame.getBigFont(),
					"Level " + level, new TextOptions(HorizontalAlign.CENTER),
					parentGame.getVertexBufferObjectManager());
			attachChild(t);
			attachChild(s);
			// Only unlocked previews are registered as touch areas, so locked ones ignore touches.
			if (level > this.parentGame.getMaxReachedLevel()) {
				s.setAlpha(.5f);
				Sprite lockSprite = new Sprite(50+x, mCamera.getHeight() / 4 + 60, this.lock,
						parentGame.getVertexBufferObjectManager());
				lockSprite.setWidth(100);
				lockSprite.setHeight(100);
				this.attachChild(lockSprite);
			} else{
				registerTouchArea(s);			
				}
			level++;
			x += mCamera.getWidth() / 2;
			// The main scene is still drawn behind this child, while its updates and touches are
			// held.
			parentGame.getMscene().setChildScene(this, false, true, true);
		}
		hud.attachChild(new Text(mCamera.getWidth()/2 - 50, 30, parentGame.getBigFont(),
				"LEVELS", parentGame.getVertexBufferObjectManager()));
		mCamera.setHUD(hud);
	}

	public void unloadLevelsScene() {
		this.atlas.unload();
		mCamera.setHUD(null);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionUp()) {
			Sprite s = (Sprite) pTouchArea;
			// The level number is the picture's position in levelPics plus one, so the third
			// preview picks level 3.
			parentGame.changeLevel(levelPics.indexOf(s.getTextureRegion()) + 1);
			parentGame.getMscene().clearChildScene();
			mCamera.setHUD(null);
			mCamera.setCenter(center_x, center_y);
			unload();
		}
		// Returning false leaves the event unconsumed.
		return false;
	}

	@Override
	public void unload() {
		if (!parentGame.isBallinFlight())
			parentGame.getMscene().setOnSceneTouchListener(parentGame);
		this.unloadLevelsScene();
	}

}
