/*
 * Shows a help image and a block of instructions, with the image loaded into its own 512 by 300
 * atlas. Building the scene stops the main scene from taking touches; unload frees the atlas and
 * gives touches back to the activity only when no ball is in flight.
 */
package com.sg.valmevel;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

public class HelpScene extends Scene implements Unloadable
{
	 
	private ITextureRegion helpScreen;
	private BitmapTextureAtlas atlas;
	private AlcoholPongActivity parentGame;
	 
	
	public HelpScene( AlcoholPongActivity game)
	{
		this.parentGame = game;
		 
		atlas = new BitmapTextureAtlas(parentGame.getTextureManager(), 512, 300);			
	}

	public void unLoadHelpScene()
	{
		this.atlas.unload();
	}


	public  HelpScene loadHelpScene()
	{
		this.helpScreen = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.atlas, this.parentGame, "helpscreen.png",
						0, 0);
		// The atlas is loaded after the region is placed so the image is on the texture when the
		// sprite is drawn.
		atlas.load();
		
		attachChild(new Sprite(150, 0, helpScreen,   parentGame.getVertexBufferObjectManager()));
		attachChild(new Text(30, 300 , parentGame.getBigFont(), "-Pull back to throw ball towards glass\n-Sink ball to scroe points, accomplish missions\n-Bounce the ball on the bar for more points\n-Accomplish all level missions to open new levels\n-use the menu to see your progress and switch levels" , parentGame.getVertexBufferObjectManager()));
		
		parentGame.getMscene().setOnSceneTouchListener(null);//game input is disabled while this scene is shown
		return this;
	}

	@Override
	public void unload()
	{
		this.unLoadHelpScene();
		if (!parentGame.isBallinFlight())
		{
			parentGame.getMscene().setOnSceneTouchListener(parentGame);
		}
	}
}
