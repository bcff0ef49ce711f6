/*
 * Draws a scrollable table of achievements on a black background, built from a top cap, repeated
 * middle strips and a bottom cap. A scroll detector owned by the scene takes its touches and is
 * bounded by where the table ends. Unload puts the camera back at the center it had when the scene
 * was built.
 */
package com.sg.valmevel;

import java.util.Vector;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class AchievementsScene extends Scene implements Unloadable {
	
	private Camera mCamera;
	private DataBaseHelper dbh;
	private VertexBufferObjectManager vbom;
	private Font mFont;
	private SmoothScrollDetector sd ; 
	private float center_x;
	private float center_y;
	private TiledTextureRegion top;
	private TiledTextureRegion mid;
	private TiledTextureRegion bot;
	private SettingsManager settings;
	
	public AchievementsScene(Camera camera, DataBaseHelper dbh,VertexBufferObjectManager vbom, Font font,TiledTextureRegion textureTop,TiledTextureRegion textureMid,TiledTextureRegion textureBot, SettingsManager settings)
	{
		setBackground(new Background(new Color(0f,0f,0f)));
		mCamera=camera;
		this.dbh = dbh;
		this.vbom = vbom;
		mFont = font;
		sd =  new SmoothScrollDetector(mCamera,this);
		setOnSceneTouchListener(sd);	
		center_x = mCamera.getCenterX();
		center_y = mCamera.getCenterY();
		top = textureTop;
		mid = textureMid;
		bot = textureBot;
		this.settings = settings;
	}
	public void loadAchievements()
	{
		clearChildScene();
		float y = 0 , x = 0;
		attachChild(new Sprite(x,y,top,vbom));
		// Each strip is placed 2 pixels less than its height below the last, so neighbouring
		// strips overlap; with 60-pixel strips y grows by 58 per row.
		y = top.getHeight() - 2;
		attachChild(new Sprite(x,y,mid,vbom));
		y += mid.getHeight() - 2;
		attachChild(new Text(320, 45, mFont,"Achievements", vbom));
		attachChild(new Sprite(x,y,mid,vbom));
		Text hs = new Text(45, y, mFont,"High Score: "+ settings.getHighscore(), vbom);
		hs.setColor(new Color(1,.6f,.2f));
		attachChild(hs);
		y += mid.getHeight() - 2;
		attachChild(new Sprite(x,y,mid,vbom));
		attachChild(new Text(45, y, mFont,"Achievement", vbom));
		attachChild(new Text(370, y, mFont,"Times", vbom));
		attachChild(new Text(600, y, mFont,"Achieved on", vbom));
		y += mid.getHeight() - 2;
		int level = 0 ;
		Vector<Achievement> ach = dbh.getAchievements();
		for(Achievement a : ach)
		{
			
			// Level starts at 0, so a header comes before the first entry and wherever an entry's
			// level differs from the one before; one level shares one header only if its entries
			// arrive together.
			if (level != a.getLevel())
			{
				attachChild(new Sprite(x,y,mid,vbom));
				attachChild(new Text(45, y, mFont,"Level "+a.getLevel()+"-", vbom));
				y += mid.getHeight();
				level = a.getLevel();
			}
			attachChild(new Sprite(x,y,mid,vbom));
			attachChild(new Text(50, y, mFont, a.getName(), vbom));
			attachChild(new Text(393, y, mFont, ""+a.getTimes(), vbom));
			attachChild(new Text(590, y, mFont, a.getDate(), vbom));
			y += mid.getHeight() - 2;
		}
		// Filler strips are added until the bottom cap ends at or below the camera's bottom edge,
		// so a short list still fills the screen.
		while (y < mCamera.getHeight() - bot.getHeight())
		{
			attachChild(new Sprite(x,y,mid,vbom));
			y += mid.getHeight() - 2;
		}
		attachChild(new Sprite(x,y,bot,vbom));
		y += bot.getHeight() - 2;
		// The scroll limit is the table's end minus half the camera height; a table ending at 1000
		// on a 480-high camera gives 760.
		sd.setScrollMax(y - (mCamera.getHeight() / 2));
		
	}
	
	public void closeAch()
	{
		mCamera.setCenter(center_x, center_y);
	}
	@Override
	public void unload() {
		closeAch();		
	}

}
