/*
 * Builds an about screen of two logo sprites and two text blocks in the game's big font, with both
 * images held in one texture atlas that is loaded when the screen is built and unloaded when it is
 * left. While the screen is shown the main scene takes no touches; unload hands touches back to
 * the activity unless a ball is in flight.
 */
package com.sg.valmevel;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;

public class AboutScene extends Scene implements Unloadable
{
	private ITextureRegion andEngineLogo; //adds logo of AndEngine
	private ITextureRegion cpLogo; //adds logo for cocktail pong
	
	
	private BitmapTextureAtlas atlas;
	private AlcoholPongActivity parentGame;
	
	public AboutScene( AlcoholPongActivity game)
	{
		this.parentGame = game;
		// One 512 by 800 atlas holds both images: the engine badge at its top-left corner and the
		// second logo from y 512 down, so the two regions must not overlap.
		atlas = new BitmapTextureAtlas(parentGame.getTextureManager(), 512, 800);			
	}

	public void unLoadAboutScene()
	{
		this.atlas.unload();
	}


	public  AboutScene loadAboutScene()
	{
		this.andEngineLogo = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.atlas, this.parentGame, "badge_large.png",
						0, 0);
		cpLogo  = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.atlas, this.parentGame, "cpLogo.png",
						0, 512);
		// The atlas is loaded only after both regions have been placed in it.
		atlas.load();
		attachChild(new Sprite(0, 0, cpLogo,   parentGame.getVertexBufferObjectManager()));
		attachChild(new Text(260, 80, parentGame.getBigFont(), "CocktailPong\nDeveloped by Dana Example\nCopyright Dana Example , 2012 ", new TextOptions(HorizontalAlign.CENTER),parentGame.getVertexBufferObjectManager()));
		attachChild(new Text(10, 300, parentGame.getBigFont(), "Powered By AndEngine\nOpen Source 2D game engine for Android\nFree\n    Fun,\n        Fast....", parentGame.getVertexBufferObjectManager()));
		Sprite andlogo = new Sprite(600, 280, andEngineLogo,   parentGame.getVertexBufferObjectManager());
		// The badge is scaled to 200 by 200 pixels whatever the image's own size.
		andlogo.setWidth(200);
		andlogo.setHeight(200);
		attachChild(andlogo);
		parentGame.getMscene().setOnSceneTouchListener(null);//game input is disabled while this scene is shown
		return this;
	}

	@Override
	public void unload()
	{
		this.unLoadAboutScene();
		if (!parentGame.isBallinFlight())
		{
			parentGame.getMscene().setOnSceneTouchListener(parentGame);
		}
	}
}
