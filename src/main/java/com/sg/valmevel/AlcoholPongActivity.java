/*
 * Runs a drag-and-throw ball game on AndEngine with a Box2D physics world: the player drags on the
 * screen to set the ball's launch speed, gravity carries the ball, and a ball that lands on the
 * line inside the glass counts as a hit. A hit triggers a splash, a database lookup of the trick
 * that was thrown, then updates to score, streak and mission, and can open the next level.
 * onCreateResources must run first and loads textures, fonts, sound, the database and settings;
 * onCreateScene then builds the world, walls, level, menu and a splash screen that enables touch
 * after five seconds. A touch-down, drag and release launches the ball. Either a splash or a ball
 * resting below the glass leads to fadeOutTurn and then resetBall, which places a new ball. The
 * flags splashed, pulledBack and inFlight, together with bar_bounce, streak, score and mission,
 * are shared across these callbacks.
 */
package com.sg.valmevel;

import android.database.SQLException;
import android.hardware.SensorManager;
import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.particle.ParticleSystem;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.GravityParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.shape.IShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.triangulation.EarClippingTriangulator;
import org.andengine.extension.physics.box2d.util.triangulation.ITriangulationAlgoritm;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

/**
 * Serves as its own scene touch listener for throws and its own menu click listener. The touch
 * listener is attached only while a throw may start, and is detached during flight and while the
 * splash shows.
 */
public class AlcoholPongActivity extends SimpleBaseGameActivity implements IOnSceneTouchListener,MenuScene.IOnMenuItemClickListener{

	// ===========================================================
	// Constants
	// ===========================================================
	private static final int CAMERA_WIDTH = 800;
	/**
	 * The playfield is laid out in fixed 800x480 camera pixels. The right wall, the 798-wide
	 * scorebar and the popImage centre (400,240) all assume these numbers.
	 */
	private static final int CAMERA_HEIGHT = 480;
	/**
	 * Caps how far openNextLevel can raise max_level. Level 1 uses the martini glass and every
	 * higher level uses the beer glass.
	 */
	private static final int MAX_IMPLEMENTED_LEVEL = 2;

	/**
	 * Menu item IDs run 0 to 4. The sound-on and sound-off items both carry MENU_SOUND, so one
	 * click handler toggles the setting either way.
	 */
	protected static final int MENU_SOUND = 0;
	protected static final int MENU_ACH = MENU_SOUND + 1;
	protected static final int MENU_LEVEL = MENU_ACH + 1;
	protected static final int MENU_HELP = MENU_LEVEL + 1;
	protected static final int MENU_ABOUT = MENU_HELP + 1;
	// ===========================================================
	// Fields
	// ===========================================================
	//Scene
	private Scene mScene;
	/**
	 * Holds only the splash sprite. It is shown as a child scene of mScene until the five-second
	 * timer in onCreateScene clears it.
	 */
	private Scene mSplashScene;
	private PhysicsWorld mPhysicsWorld;

	// Objekte
	private Entity bottom;
	/**
	 * The sprite of the current ball. Its user data is its Box2D body, which other code casts back
	 * with (Body) getUserData(). addBall replaces it for every new throw.
	 */
	private IAreaShape ball;
	private IAreaShape beer;
	/**
	 * A line across the inside of the current glass. The per-frame handler in onCreateScene counts
	 * a ball overlapping it as a landed throw.
	 */
	private Line beerBottom;
	
	/**
	 * A black full-screen rectangle used by fadeOutSceneChangeLevel and fadeInScene. The second
	 * method relies on the first having set it.
	 */
	private Rectangle fader;
	
	//Toucheventhandling
	private boolean pulledBack = false;
	/**
	 * Set true when the ball is launched and false when a new ball is placed. Other classes read
	 * it through isBallinFlight.
	 */
	private boolean inFlight = false;
	/**
	 * The touch-down point of the current pull. Launch velocity and aim both come from its offset
	 * to the current finger position.
	 */
	private Vector2 org_2 = null;
	private Vector2 stop = new Vector2(0,0);
	/**
	 * The ball's vertical velocity from the previous frame. The rest check compares against it to
	 * detect a ball that has stopped after moving upward.
	 */
	private float ball_y_velocity = 0f;
	/**
	 * Ensures a throw splashes at most once. It is cleared by addObjects, removeBall and
	 * resetBall.
	 */
	private boolean splashed = false;
	
	//scene switch flags
	private boolean loadFlag; //flag for activity loaded
	
	//Effects and sound
	private ParticleSystem particleSystem;
	/**
	 * Stops particle spawning 0.5 s after a splash and then starts the fade of the ball.
	 */
	private TimerHandler splashTimer;
	private Sound mPingSound;
	
	//Score
	private int bar_bounce = 0;
	/**
	 * Counts the ball's contacts with the ground body during one throw. It feeds the achievement
	 * lookup and the fallback score, and is reset to 0 for each new ball.
	 */
	private int glass_bounce = 0;
	private int lamp_bounce = 0;
	private int level = 1;
	private int streak = 0;
	private int score = 0;
	/**
	 * A 1-based index of the current mission within the current level. loadLevel sets it back to
	 * 1.
	 */
	private int mission = 1;
	private int highscore = 0;
	/**
	 * Becomes true the first time this session's score passes the stored highscore, so the
	 * highscore image pops only once.
	 */
	private boolean newHighScoreFlag = false;
	/**
	 * The highest level unlocked. It starts from settings and rises in openNextLevel.
	 */
	private int max_level;
	
	private Camera mCamera;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private BitmapTextureAtlas mBGBitmapTextureAtlas;
	private TiledTextureRegion mCircleFaceTextureRegion;
	private TiledTextureRegion mBeerFaceTextureRegion;
	private TiledTextureRegion mMartiniFaceTextureRegion;
	private TiledTextureRegion mBGTextureRegion;
	private TiledTextureRegion mAimTextureRegion;
	private TiledTextureRegion mSplashFaceTextureRegion;
	private BitmapTextureAtlas mParticleBitmapTextureAtlas;
	
	private BitmapTextureAtlas mSplashBackgroundTextureAtlas;
	private ITextureRegion mSplashBackgroundTextureRegion;

	private BitmapTextureAtlas mMenuTexture;
	protected ITextureRegion mMenuSoundOnTextureRegion;
	protected ITextureRegion mMenuSoundOffTextureRegion;
	protected ITextureRegion mMenuLevelTextureRegion;
	private ITextureRegion mMenuAchTextureRegion;
	private ITextureRegion mMenuHelpTextureRegion;
	private ITextureRegion mMenuAboutTextureRegion;

	/**
	 * The main menu overlay. Its child indexes 0 and 1 are the sound-on and sound-off items that
	 * changeSound resizes.
	 */
	private MenuScene mMenuScene;
	private AchievementsScene achScene;
	private LevelsScene levelScene;
	private AboutScene aboutScene;
	private HelpScene helpScene;

	//Schriftarten
	private Font mFont;
	private Font mFontBig;

	//Board Texturen
	private TiledTextureRegion mBoardTopTextureRegion;
	private TiledTextureRegion mBoardMidTextureRegion;
	private TiledTextureRegion mBoardBotTextureRegion;
	private TiledTextureRegion mHighScoreTextureRegion;
	private TiledTextureRegion mNewLevelTextureRegion;
	
	//Ach
	private Vector<Sprite> aimpoints;
	/**
	 * The achievement database, created and opened in loadDB. It supplies both the trick lookup
	 * and the mission names.
	 */
	private DataBaseHelper ach;

	//Beer physics Body
	private Body beer_body;
	private Body ball_body;
	/**
	 * The invisible ground body. Ball contacts with it are the bar bounces counted in
	 * beginContact.
	 */
	private Body barBody;
	
	
	//Etiketten
	private Text tMission;
	private Text tLTrick;
	private Text tStreak;
	private Text tScore;
	
	/**
	 * Persists the sound flag, highscore and max level. It is created in onCreateResources before
	 * onCreateScene reads it.
	 */
	private SettingsManager settings;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	@Override
	public EngineOptions onCreateEngineOptions() {
		//Vollbild, Landscape, Auflösung, Seitenverhältnis
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT); 
		final EngineOptions engineOptions;
		// The first argument requests full screen. RatioResolutionPolicy scales the 800x480 camera
		// to the display while keeping its aspect ratio.
		engineOptions = new EngineOptions(	true, 
				ScreenOrientation.LANDSCAPE_FIXED, 
				new RatioResolutionPolicy(CAMERA_WIDTH,CAMERA_HEIGHT), mCamera);
		
		// Sound support must be switched on here, before onCreateResources builds mPingSound
		// through SoundFactory.
		engineOptions.getAudioOptions().setNeedsSound(true);
		return engineOptions;
	}

	/**
	 * Loads every asset the scene needs. The splash scene is built first, and settings and the
	 * database must be ready before onCreateScene and createMenuScene query them.
	 */
	@Override
	public void onCreateResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		loadSplashScreen();
		levelScene = new LevelsScene(this,mCamera);
		aboutScene = new AboutScene(this);
		helpScene = new HelpScene(this);
		// All game sprites share this 2048x2048 atlas. Each region sits at its own fixed y offset
		// (32, 64, 200, 700, 711, 900, 1100, 1300, 1400, 1600), so a larger image must not reach
		// the next offset.
		mBitmapTextureAtlas = new BitmapTextureAtlas(	this.getTextureManager(), 
														2048, 2048, 
														TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		// Holds only the level background. loadLevel reuses it by placing the next level's image
		// at (0,0) and reloading the atlas.
		mBGBitmapTextureAtlas = new BitmapTextureAtlas(	this.getTextureManager(), 
														800, 430, 
														TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		mMenuTexture = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		mParticleBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(),32,32,TextureOptions.BILINEAR);
		
		//Sprites laden
		mCircleFaceTextureRegion = 	BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, this, "ppball3.png", 0, 32, 1, 1);
		mBeerFaceTextureRegion = 	BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, this, "BEER.png", 0, 64, 1, 1);
		mBGTextureRegion = 	BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, this, "level2.png", 0, 200, 1, 1);
		mAimTextureRegion = 		BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas,this, "circle_10x10.png", 0, 700, 1, 1);
		mMartiniFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas,this, "martini_apple2.png", 0, 711, 1, 1);
		
		//Brett
		mBoardTopTextureRegion = 	BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas,this,"boardtop.png", 0, 900, 1, 1);
		mBoardMidTextureRegion = 	BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas,this,"boardmid.png", 0,1100, 1, 1);
		mBoardBotTextureRegion = 	BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas,this,"boardbottom.png", 0, 1300, 1, 1);
		
		//highscore image für lustiges Post popscore
		mHighScoreTextureRegion = 	BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, this, "highscore.png", 0, 1400, 1, 1);
		//openLevel image fürs Level erreichen
		mNewLevelTextureRegion = 	BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, this, "levelopened.png", 0, 1600, 1, 1);

		mSplashFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mParticleBitmapTextureAtlas, this, "particle_point.png", 0, 0, 1, 1);
		
		// Menu images are stacked 44 pixels apart. changeSound restores an item to that same
		// 44-pixel height when it shows it.
		mMenuSoundOnTextureRegion	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenuTexture, this, "menu_sound_on.png", 0, 0);
		mMenuSoundOffTextureRegion	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenuTexture, this, "menu_sound_off.png", 0, 44);
		mMenuLevelTextureRegion	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenuTexture, this, "menu_level.png", 0, 88);
		mMenuAchTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenuTexture, this, "menu_ach.png", 0, 132);
		mMenuHelpTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenuTexture, this, "menu_help.png", 0, 176);
		mMenuAboutTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenuTexture, this, "menu_about.png", 0, 220);
		
		// Atlases are uploaded to the GPU only after every region has been placed on them.
		mParticleBitmapTextureAtlas.load();
		mBitmapTextureAtlas.load();
		mMenuTexture.load();
		//Schrift laden
		FontFactory.setAssetBasePath("font/");
		
		final ITexture fontTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		this.mFont = FontFactory.createFromAsset(this.getFontManager(), fontTexture, this.getAssets(), "chalkdust.ttf", 15, true, Color.WHITE_ABGR_PACKED_INT);
		final ITexture fontTexturebig = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		this.mFontBig = FontFactory.createFromAsset(this.getFontManager(), fontTexturebig, this.getAssets(), "chalkdust.ttf", 24, true, Color.WHITE_ABGR_PACKED_INT);
		this.mFont.load();
		this.mFontBig.load();
		// Pre-renders digits and lowercase letters into the font textures so score and streak
		// numbers draw without building glyphs during play.
		this.mFont.prepareLetters('0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f','g','h','i','j','k','l','m','n','o','p','q','r','s','t','u','v','w','x','y','z');
		this.mFontBig.prepareLetters('0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f','g','h','i','j','k','l','m','n','o','p','q','r','s','t','u','v','w','x','y','z');
		//Sounds laden
		SoundFactory.setAssetBasePath("mfx/");
		// If loading fails the stack trace is printed and loading goes on, leaving mPingSound
		// unset.
		try {
			this.mPingSound = SoundFactory.createSoundFromAsset(this.getSoundManager(), this, "Ping_Pong.wav");
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		//Datenbankinitialisierung
		loadDB();
		// Highscore and max_level are cached from settings here. updateScore and openNextLevel
		// keep the cache and the stored values in step.
		settings = new SettingsManager(this);
		highscore = settings.getHighscore();
		max_level = settings.getMaxlevel();
		//Kreise für die Flugbahn
		aimpoints = new Vector<Sprite>();
		// Ten aim sprites are built once and moved by getAim, not created on every drag event.
		for(int i=0;i<10;i++)aimpoints.add(new Sprite(0,0,mAimTextureRegion,getVertexBufferObjectManager()));
	}
	
	/**
	 * Builds a scene holding only the splash image. It is called first in onCreateResources so the
	 * image is ready when onCreateScene shows it.
	 */
	private void loadSplashScreen() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		mSplashBackgroundTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		mSplashBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSplashBackgroundTextureAtlas, this, "Splash.png", 0, 0);
		mSplashBackgroundTextureAtlas.load();
		mSplashScene = new Scene();
		mSplashScene.attachChild(new Sprite(0,0,mSplashBackgroundTextureRegion,getVertexBufferObjectManager()));
	}
	
	/**
	 * Frees the splash texture once the splash timer has removed the splash scene.
	 */
	private void unLoadSplashScreen(){
		mSplashBackgroundTextureAtlas.unload();
	}

	/**
	 * Creates the database first, then opens it. An IOException during creation becomes an Error
	 * that stops start-up, and an SQLException from opening is rethrown unchanged.
	 */
	private void loadDB() {
		ach = new DataBaseHelper(this);
		try{
			ach.createDataBase();
		}catch (IOException ioe){
			throw new Error("Unable to create database");
		}
 
		try {
			ach.openDataBase();
		}catch(SQLException sqle){
			throw sqle;
		}

	}

	/**
	 * Builds the game scene. setScoreBar and loadLevel must follow the creation of mScene and
	 * bottom, because both attach children to them.
	 */
	@Override
	public Scene onCreateScene() {
		//Für den FPS Logger
		this.mEngine.registerUpdateHandler(new FPSLogger());
		
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		//Physics world simuliert die Schwerkraft
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
		//Schlägt Kollisionen nach und handelt den Code dahinter ab
		this.mPhysicsWorld.setContactListener(new ContactListener() {
			// Only beginContact acts. The other three contact callbacks are required by
			// ContactListener and are left empty.
			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {}
			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {}
			@Override
			public void endContact(Contact contact) {}

			// Reacts only to contacts where the ball's body is one of the two fixtures. It plays
			// the ping if sound is enabled, and counts a bar bounce when the other body is the
			// ground.
			@Override
			public void beginContact(Contact contact) {
				//checks if the ball touches another body
				if ((contact.getFixtureA().getBody() == ball.getUserData() && contact.getFixtureB().getBody() != bottom.getUserData()) 
					|| (contact.getFixtureB().getBody() == ball.getUserData() && contact.getFixtureA().getBody() != bottom.getUserData())){
					//sound
					if (settings.isSound()){
						// Volume is the larger absolute velocity component divided by 100. For
						// example, a velocity of (-20, 35) m/s gives max 35 and a volume of 0.35,
						// so harder hits ring louder.
						float vel = Math.max(Math.abs(((Body) ball.getUserData()).getLinearVelocity().x),Math.abs(((Body) ball.getUserData()).getLinearVelocity().y));
						AlcoholPongActivity.this.mPingSound.setVolume(vel/100.0f);
						AlcoholPongActivity.this.mPingSound.play();
					}
					//checks if ball touched the barBody
					if ((contact.getFixtureA().getBody() == barBody || contact.getFixtureB().getBody() == barBody)){
						// Increments bar_bounce, which checkThrow later passes to the achievement
						// lookup.
						AlcoholPongActivity.this.updateBounce();		
					}
				}
				
			}
		});
		
		mScene = new Scene();
		// A plain container for the scorebar lines, the balls and the glass-bottom lines.
		// resetBall detaches balls from it.
		this.bottom = new Entity();
		mScene.attachChild(this.bottom);
		
		//Scorebar
		this.setScoreBar();
		//Level und Brett
		level = settings.getMaxlevel();
		this.loadLevel(level);
		//Rudimentäre Grenzen nochmal am Rande
		final Rectangle ground = new Rectangle(0, 440, CAMERA_WIDTH, 2, vertexBufferObjectManager);
		// The ground rectangle sits at y=440, level with the bottom of the glass that addObjects
		// places at camera height minus its height minus 40.
		final Rectangle roof = new Rectangle(0, 0, CAMERA_WIDTH, 2, vertexBufferObjectManager);
		final Rectangle left = new Rectangle(0, 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);
		// The right wall starts at x=798 so its 2-pixel width ends exactly at the 800-pixel camera
		// edge.
		final Rectangle right = new Rectangle(798, 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);
		// Alpha 0 hides the four walls, but their physics bodies still collide.
		ground.setAlpha(0);
		roof.setAlpha(0);
		left.setAlpha(0);
		right.setAlpha(0);
		// The arguments are density 0, elasticity 0.5 and friction 0.5. Static walls need no mass,
		// and the elasticity makes the ball bounce back at half strength.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);
		// Only the ground body is kept, because beginContact compares against it to count bounces.
		barBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, roof, BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, left, BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, right, BodyDef.BodyType.StaticBody, wallFixtureDef);
		mScene.attachChild(ground);
		mScene.attachChild(roof);
		mScene.attachChild(left);
		mScene.attachChild(right);
		// Registering the physics world as an update handler makes the scene step the simulation
		// every frame.
		mScene.registerUpdateHandler(this.mPhysicsWorld);

		// Checks every frame whether the ball overlaps the glass-bottom line, and runs the splash
		// sequence once per throw.
		mScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {}
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				// The splashed check keeps a ball that stays on the line from retriggering the
				// splash on later frames.
				if (AlcoholPongActivity.this.ball.collidesWith(beerBottom)  && !splashed ){
					splashed = true;
					particleSystem.setParticlesSpawnEnabled(true);
					// Particles spawn for 0.5 s. The timer callback then stops them and starts
					// fadeOutTurn, which ends in resetBall.
					splashTimer = new TimerHandler(0.5f, new ITimerCallback()
					{
					    public void onTimePassed(final TimerHandler pTimerHandler)
					    {
					       particleSystem.setParticlesSpawnEnabled(false);
					       fadeOutTurn();
					    }
					});
					// The timer is attached to the particle system, so it advances only while that
					// system is updated as part of the scene.
					particleSystem.registerUpdateHandler(splashTimer);
					// Scores the throw while bar_bounce still holds this throw's count. The ball
					// is then frozen as a static body so it stays in the glass during the fade.
					checkThrow();			
					((Body) ball.getUserData()).setType(BodyDef.BodyType.StaticBody);
				}
			}
		});
		// Must run after settings exists, because the initial heights of the sound items depend on
		// the stored sound flag.
		createMenuScene();
		//Achievements in eigener Klasse
		
		achScene = new AchievementsScene(mCamera,ach,getVertexBufferObjectManager(),mFontBig,mBoardTopTextureRegion,mBoardMidTextureRegion,mBoardBotTextureRegion,settings);
		// The splash scene is shown as a child over the game for five seconds, and no touch
		// listener is set yet.
		mScene.setChildScene(mSplashScene);
		//TimerHandler kills Splash Screen
		TimerHandler splash_timer = new TimerHandler(5, new ITimerCallback(){
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) { 
				unLoadSplashScreen();
				mScene.clearChildScene();
				// Throws become possible only from here. loadFlag likewise keeps onKeyDown from
				// opening menus during the splash.
				mScene.setOnSceneTouchListener(AlcoholPongActivity.this);
				loadFlag = true; //activity fully loaded														
			}
		});
		this.mScene.registerUpdateHandler(splash_timer); 
		
		return mScene;
	}
	
	/**
	 * A throw takes three steps. ACTION_DOWN stores the anchor, ACTION_MOVE redraws the aim from
	 * the drag offset, and ACTION_UP launches the ball and disables touch until resetBall.
	 */
	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		if(this.mPhysicsWorld != null) {	
			switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (!pulledBack){
						pulledBack = true;
						// Later touch-downs are ignored until release, so the anchor stays fixed
						// for the whole pull.
						org_2 = new Vector2(pSceneTouchEvent.getX(),pSceneTouchEvent.getY());
					}
					break;
				case TouchEvent.ACTION_UP:
					if (pulledBack){
						pulledBack = false;
						HideAim();
						// Release uses the opposite of the drag as the direction, like a
						// slingshot: pulling left and down throws right and up.
						stop = new Vector2(pSceneTouchEvent.getX(),pSceneTouchEvent.getY());
						final Body b = (Body) ball.getUserData();
						// The ball waits as a static body from addBall. It only becomes dynamic
						// here so gravity starts at launch.
						b.setType(BodyDef.BodyType.DynamicBody);
						// Drag pixels times 3 gives pixels per second, and dividing by 32 pixels
						// per metre gives Box2D m/s. For example, a drag from (300,200) to
						// (200,250) gives (100*3/32, -50*3/32) = (9.375, -4.6875) m/s.
						b.setLinearVelocity((org_2.x-stop.x)*3/32,(org_2.y-stop.y)*3/32);
						inFlight = true;
						// Touch stays off during flight. resetBall re-registers the listener for
						// the next ball.
						mScene.setOnSceneTouchListener(null);
						// Per-frame check for a ball that missed. When it fires, the turn ends
						// without a splash.
						ball.registerUpdateHandler(new IUpdateHandler(){
							@Override
							public void onUpdate(final float pSecondsElapsed) {
								//ball came to rest below the glass without splashing
								if (Math.abs(ball_body.getLinearVelocity().y) < 0.5f && ball_y_velocity < 0 && ball_body.getPosition().y > beer_body.getPosition().y  && !splashed	 ){	
									// Fires when vertical speed is below 0.5 m/s, the previous
									// frame moved upward (negative y), the ball is lower on screen
									// than the glass centre and no splash happened. The handler
									// unregisters itself so fadeOutTurn starts only once.
									ball.unregisterUpdateHandler(this);
									fadeOutTurn();
								}
								else ball_y_velocity = ball_body.getLinearVelocity().y;
							}
							@Override public void reset() {}
						});
					}
					break;
				// ACTION_MOVE aims only during a pull, so a finger that was already down when
				// touch came on draws no aim from an unset or old org_2.
				case TouchEvent.ACTION_MOVE:
					if (!pulledBack) break;
					stop = new Vector2(pSceneTouchEvent.getX(),pSceneTouchEvent.getY());
					// The drag is scaled by 3 only, giving pixels per second. This matches the
					// launch velocity before its conversion to metres, so the aim dots follow the
					// real path.
					changeAim((org_2.x-stop.x)*3,(org_2.y-stop.y)*3);
					
				break;
				
				default:
				// Other touch actions return false so the scene does not treat them as handled.
				return false;
			}
			
			return true;
		}
		// Touches are not handled before onCreateScene has built the physics world.
		return false;
	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();
		// Stops the acceleration sensor while the game is paused.
		this.disableAccelerationSensor();
	}
	
	
	// ===========================================================
	// Methods
	// ===========================================================
	private void addBall(float pX,float pY){
		//Ball physics setup
		final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(0.5f, 0.8f, 0.5f);
		
		// Builds the ball sprite at 70% scale and its circle body. The fixture uses density 0.5,
		// elasticity 0.8 and friction 0.5, which keeps it bouncy. The body starts static so the
		// ball hangs at its start point until launch.
		Sprite face;
		face = new Sprite(pX, pY, this.mCircleFaceTextureRegion, this.getVertexBufferObjectManager());
		face.setScale(0.7f,0.7f);
		final Body body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, face, BodyDef.BodyType.StaticBody, objectFixtureDef);

		// The connector copies the body's position and rotation onto the sprite on each physics
		// step.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body, true, true));
		face.setUserData(body);
		
		//Bewegung
		face.registerUpdateHandler(new PhysicsHandler(face));
		
		ball = face; 
		// ball_body is cached so the in-flight handler can read velocity without casting the user
		// data every frame.
		ball_body = (Body) ball.getUserData();
		// The ball goes under bottom, not the scene root, because resetBall detaches it from
		// bottom.
		bottom.attachChild(this.ball);
	}
	
	
	/**
	 * Places the beer glass with a hollow static body, a landing line and a particle system in
	 * beer colours. The last two replace the fields that the splash handler and removeBeer use.
	 */
	private void addBeer(float pX,float pY){
		//Beer physics setup
		final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(0.005f, 0.8f, 0.5f);
		
		Sprite face;
		face = new Sprite(pX, pY, this.mBeerFaceTextureRegion, this.getVertexBufferObjectManager());
		final Body body = createBeerBody(this.mPhysicsWorld, face, BodyDef.BodyType.StaticBody, objectFixtureDef);

		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body, true, true));
		face.setUserData(body);
		// The landing line spans 10% to 90% of the glass width at 20% of its height from the top.
		// For a 60x100 image at (pX,pY) it runs from pX+6 to pX+54 at pY+20.
		beerBottom = new Line(mBeerFaceTextureRegion.getWidth()*0.1f+pX,mBeerFaceTextureRegion.getHeight()*0.2f+pY, mBeerFaceTextureRegion.getWidth()*0.9f+pX, mBeerFaceTextureRegion.getHeight()*0.2f+pY, this.getVertexBufferObjectManager());
		bottom.attachChild(beerBottom); 
		
		
		beer = face; 
		beer_body = (Body) beer.getUserData();
		
		mScene.attachChild(face);
		
		//Partikelsystem für die Biereffekte
		particleSystem = createParticleSystem(pX+10,pY-15,1f,0.7f,0.03f);
		// Spawning stays off until the splash handler enables it. The colour arguments (1, 0.7,
		// 0.03) tint the particles from white to amber.
		particleSystem.setParticlesSpawnEnabled(false);
		mScene.attachChild(particleSystem);
		
	}
	
	/**
	 * Same steps as addBeer for the martini glass. The landing line is fixed in pixels, from 22 to
	 * 32 px across at 15 px down, and the particles fade to green (0, 1, 0).
	 */
	private void addMartini(float pX,float pY){
		final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(0.005f, 0.8f, 0.5f);
		
		Sprite face;
		face = new Sprite(pX, pY, this.mMartiniFaceTextureRegion, this.getVertexBufferObjectManager());
		final Body body = createMartiniBody(this.mPhysicsWorld, face, BodyDef.BodyType.StaticBody, objectFixtureDef);

		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body, true, true));
		face.setUserData(body);
		beerBottom = new Line(22+pX,pY+15,32+pX,pY+15, this.getVertexBufferObjectManager());
		bottom.attachChild(beerBottom); 
		beer = face; 
		beer_body = (Body) beer.getUserData();
		mScene.attachChild(face);

		particleSystem = createParticleSystem(pX+15,pY-15,0,1f,0f);
		particleSystem.setParticlesSpawnEnabled(false);
		mScene.attachChild(particleSystem);
	}
	
	/**
	 * Converts half the sprite size to metres at 32 pixels per metre and traces an eight-point
	 * glass outline centred on the body, with negative y at the top. The outer walls run from the
	 * top corners down to a narrower base, and two inner points at half height leave the upper
	 * half hollow. Ear clipping splits this concave outline into triangles for Box2D. For example,
	 * a 64x128 sprite gives widthHalf 1 m and heightHalf 2 m.
	 */
	private static Body createBeerBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
		final float widthHalf  = pAreaShape.getWidthScaled() * 0.5f / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;
		final float heightHalf = pAreaShape.getHeightScaled() * 0.5f / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;
		final float endy = heightHalf;
		final float startx = - widthHalf;
		final float endx = widthHalf;
		final List<Vector2> vl = new ArrayList<Vector2>();
		//Linksoben nach linksunten
		vl.add(new Vector2(0.95f*startx, -heightHalf));
		vl.add(new Vector2(startx,-heightHalf));
		vl.add(new Vector2(0.9f*startx,endy));
		//Rechtsunten nach rechtsoben
		vl.add(new Vector2(0.9f*endx,endy));
 		vl.add(new Vector2(endx,-heightHalf));
		vl.add(new Vector2(0.95f*endx, -heightHalf));
		vl.add(new Vector2(0.87f*endx,0f));
		vl.add(new Vector2(0.87f*startx,0f));
		
		final ITriangulationAlgoritm tri = new EarClippingTriangulator();
		List<Vector2> res = tri.computeTriangles(vl);
		return PhysicsFactory.createTrianglulatedBody(pPhysicsWorld, pAreaShape, res,BodyDef.BodyType.StaticBody,pFixtureDef); 
	}
	
	/**
	 * A nine-point martini outline. A V-shaped bowl runs from the top corners down to (0, -0.1h),
	 * a stem 5% wide on each side runs from mid height to two thirds down, and a foot spreads to
	 * 66.6% width at 90% height. Triangulation is needed because the shape is concave.
	 */
	private static Body createMartiniBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
		final float widthHalf  = pAreaShape.getWidthScaled() * 0.5f / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;
		final float heightHalf = pAreaShape.getHeightScaled() * 0.5f / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;
		final float startx = - widthHalf;
		final float endx = widthHalf;
		
		//Complete Form Polygon
		final List<Vector2> vl = new ArrayList<Vector2>();
		vl.add(new Vector2(startx, -heightHalf));
		vl.add(new Vector2(startx*0.05f,0));
		vl.add(new Vector2(startx*0.05f, heightHalf*0.666f));
		vl.add(new Vector2(startx*0.666f, heightHalf*0.9f));
		vl.add(new Vector2(endx*0.666f, heightHalf*0.9f));
		vl.add(new Vector2(endx*0.05f, heightHalf*0.666f));
		vl.add(new Vector2(endx*0.05f,0));
		vl.add(new Vector2(endx,-heightHalf));
		vl.add(new Vector2(0,-heightHalf*0.1f));
		
		final ITriangulationAlgoritm tri = new EarClippingTriangulator();
		List<Vector2> res = tri.computeTriangles(vl);
		return PhysicsFactory.createTrianglulatedBody(pPhysicsWorld, pAreaShape,res,BodyDef.BodyType.StaticBody,pFixtureDef);
	}
	
	/**
	 * Removes the glass, its landing line and its particle system. The nulled fields must be set
	 * again by addBeer or addMartini before the next splash check.
	 */
	private void removeBeer(){
		removeShapeAndBody(beer);
		bottom.detachChild(beerBottom);
		beerBottom=null;
		mScene.detachChild(particleSystem);
		particleSystem=null;
	}

	/**
	 * Clears splashed before the ball goes, so the ball that loadLevel adds next can splash again.
	 */
	private void removeBall(){
		splashed = false;
		removeShapeAndBody(ball);
	}
	/**
	 * The connector is unregistered before the body is destroyed, so no physics step writes a
	 * removed body's position back to the sprite.
	 */
	private void removeShapeAndBody(IShape shape) {
		final PhysicsConnector physicsConnector = this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(shape);
	    mPhysicsWorld.unregisterPhysicsConnector(physicsConnector);
	    this.mPhysicsWorld.destroyBody(physicsConnector.getBody());
	    shape.detachSelf();
	}
	
	/**
	 * Builds a point emitter at the glass mouth that spawns up to 100 particles at 100 per second.
	 * Each particle fades from white to the given (r,g,b) over 2 s, starts with x speed from -30
	 * to 30 and y speed -40 (upward), and is pulled back down by gravity plus the (0,120)
	 * acceleration.
	 */
	public ParticleSystem<Sprite> createParticleSystem(final float posX, final float posY, final float r, final float g, final float b) {
		final PointParticleEmitter pointParticleEmitter = new PointParticleEmitter(posX,posY); 
		final ParticleSystem<Sprite> particleSystem = new SpriteParticleSystem(pointParticleEmitter,100,100,100,mSplashFaceTextureRegion,this.getVertexBufferObjectManager());
		
		particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(0,2f,1,r,1,g,1,b));
		
		/** Zu Beginn eine Geschwindigkeit zwischen -30 und 30 in x und -40 in y. **/
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-30,30,-40,-40));
		particleSystem.addParticleInitializer(new GravityParticleInitializer<Sprite>());
		/** Es expired nach 8 sekunden. **/
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(8));
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(0, 120));
		
		return particleSystem;
	}
	
	/**
	 * Attaches all ten dots. A dot must be detached first, since AndEngine refuses to attach an
	 * entity that still has a parent.
	 */
	private void ShowAim(){
		for(Sprite s:aimpoints)mScene.attachChild(s);
	}
	
	private void HideAim(){
		for(Sprite s:aimpoints)mScene.detachChild(s);
	
	}
	
	/**
	 * Places the ten dots at t = 0.1 to 1.0 s along a projectile path from the ball centre, using
	 * x = x0 + vx*t and y = y0 + vy*t + g*t*t/2 in pixels. For example, with vy = -300 and t =
	 * 0.5, y = y0 - 150 + 39.2, which is about 110.8 px above the centre.
	 */
	private void getAim(float vx,float vy){
		final float x0 = ball.getX()+ball.getWidth()/2;
		final float y0 = ball.getY()+ball.getHeight()/2;
		float t = 0.1f;
		for(Sprite s:aimpoints){
			//Punkte
			s.setX(t*vx+x0);
			s.setY(vy*t+y0+313.8128f*t*t/2); //Schwerkraft in Pixeln (9.80665 * 32)
			t+=0.1f; 
		}
	}
	
	/**
	 * Detaching before moving and re-attaching afterwards avoids attaching a dot twice on repeated
	 * ACTION_MOVE events.
	 */
	private void changeAim(final float vx,final float vy){
		HideAim();
		getAim(vx, vy);
		ShowAim();
	}
	
	private void addObjects(int level_number){	
		// The glass is placed two widths in from the right edge, with its base at camera height
		// minus 40 (y=440), which is where the ground sits.
		if(level_number == 1 )addMartini(CAMERA_WIDTH - this.mMartiniFaceTextureRegion.getWidth()*2,CAMERA_HEIGHT-mMartiniFaceTextureRegion.getHeight()-40);
		else addBeer(CAMERA_WIDTH-this.mBeerFaceTextureRegion.getWidth()*2,CAMERA_HEIGHT-mBeerFaceTextureRegion.getHeight()-40);
		
		// Each new ball starts at (133,240) with no bounces counted and is not in flight.
		addBall(133f,240f);
		splashed = false;
		bar_bounce = 0;
		inFlight = false;
	}
	
	/**
	 * Sets the level and resets mission to 1. It then swaps the background, places the glass and
	 * ball, rebuilds the labels, and calls updateMission(null) to show the first mission.
	 * changeLevel must remove the old glass and ball before calling it.
	 */
	public void loadLevel(int level_number){
		//Level von dem die Position abgegriffen werden soll
		level = level_number;
		//Fange wieder bei der ersten Mission an
		mission = 1;
		//Lade das Hintergrundbild des Levels
		mBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBGBitmapTextureAtlas, this, "level"+level_number+".png", 0, 0, 1, 1); 
		mBGBitmapTextureAtlas.unload();
		mBGBitmapTextureAtlas.load();
		// The background starts at y=50, below the 50-pixel scorebar drawn by setTexts.
		mScene.setBackground(new SpriteBackground(new Sprite(0f, 50f, this.mBGTextureRegion, getVertexBufferObjectManager())));
		
		//Standard Objekte erstellen
		addObjects(level_number);
		resetText();
		updateMission(null);
	}
	
	/**
	 * Runs when the ball's fade ends. It removes the old ball, resets the streak and its label if
	 * no splash happened, and re-enables touch for the next throw.
	 */
	private void resetBall(){
		final PhysicsConnector facePhysicsConnector = this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(ball);
		mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
		mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
		bottom.detachChild(ball);
		if (splashed){
			splashed = false;
		}else{
			//Streak gefallen
			streak = 0;
			resetStreak();
			splashed = false;
		}
		//sicherheit halber treibt ma jedes Mal gc
		System.gc();
		// A fresh static ball replaces the old one at the start point. bar_bounce is cleared so
		// the next throw counts from zero.
		addBall(133f,240f);
		bar_bounce = 0;
		inFlight = false;
		mScene.setOnSceneTouchListener(this);
	}
	
	private void updateBounce(){
		bar_bounce++;
	}
	
	/**
	 * Draws the scorebar outline (798x50) and the four captions. Dividing lines at x=300, 600 and
	 * 700 match the value columns at 10, 310, 610 and 710 used by the reset methods.
	 */
	private void setTexts(){
		VertexBufferObjectManager vbom = getVertexBufferObjectManager();
		bottom.attachChild(new Line(0,0,798,0,vbom));
		bottom.attachChild(new Line(798,0,798,50,vbom));
		bottom.attachChild(new Line(798,50,0,50,vbom));
		bottom.attachChild(new Line(0,50,0,0,vbom));
		//Beschriftungen
		int start = 10, maxChars = 25;
		bottom.attachChild(new Text(start,5,mFont,"Mission:",maxChars,getVertexBufferObjectManager()));
		bottom.attachChild(new Text(300+start,5,mFont,"Last Trick:",maxChars,getVertexBufferObjectManager()));
		bottom.attachChild(new Text(600+start,5,mFont,"Streak:",maxChars,getVertexBufferObjectManager()));
		bottom.attachChild(new Text(700+start,5,mFont,"Score:",maxChars,getVertexBufferObjectManager()));
		//Scorebar dividing lines
		bottom.attachChild(new Line(300,0,300,50,vbom));
		bottom.attachChild(new Line(600,0,600,50,vbom));
		bottom.attachChild(new Line(700,0,700,50,vbom));
	}
	
	private void setScoreBar() {
		//macht einfach nur die Vertexobjekte
		setTexts();
	}
	
	/**
	 * Recreates all four value labels. Mission and last trick start empty, and score and streak
	 * show their current numbers.
	 */
	private void resetText(){
		resetMission();
		resetLastTrick();
		resetScore();
		resetStreak();
	}
	
	/**
	 * Detaching the old label before making a new one keeps a single mission label in the scene.
	 * The label is created empty with room for 30 characters.
	 */
	private void resetMission(){
		if(tMission != null)mScene.detachChild(tMission);
		tMission = new Text(10, 25, mFont, "", 30, getVertexBufferObjectManager());
		mScene.attachChild(tMission);
	}
	private void resetLastTrick(){
		if(tLTrick != null)mScene.detachChild(tLTrick);
		tLTrick = new Text(310, 25, mFont, "", 30, getVertexBufferObjectManager());
		mScene.attachChild(tLTrick);
	}
	private void resetStreak(){
		if(tStreak != null)mScene.detachChild(tStreak);
		// Shows the current streak. resetBall calls this after setting streak to 0 on a miss.
		tStreak = new Text(610, 25, mFont, streak+"", 30, getVertexBufferObjectManager());
		mScene.attachChild(tStreak);
	}
	private void resetScore(){
		if(tScore != null)mScene.detachChild(tScore);	
		tScore = new Text(710, 25, mFont, score+"", 30, getVertexBufferObjectManager());
		mScene.attachChild(tScore);
	}
	
	//Check if an achievement appeared
	private void checkThrow(){
		//get the achievement from DB
		Throw last = ach.checkAch(level,bar_bounce,lamp_bounce,glass_bounce);
		//updates score, mission, lasttrick und streak
		updateScore(last);
		// updateScore has already run with streak not yet incremented, so the first hit of a
		// streak scores without a multiplier. A hit that completes the current mission moves the
		// mission on.
		updateMission(last);
		displayThrow(last);
		// Every landed throw raises the streak, whether or not it matched an achievement.
		updateStreak();
	}
	private void updateStreak() {
		streak++;
		tStreak.setText(streak+"");	
	}
	/**
	 * With null it only shows the current mission's name. With a throw it advances when the
	 * throw's mission number equals the current one. For example, at mission 2 a mission-2 throw
	 * moves to 3, and if getMission returns null for mission 3 the level is done and openNextLevel
	 * runs.
	 */
	private void updateMission(Throw last){
		if (last == null){
			last = new Throw(level,0,"",0,mission);
			Throw next = ach.getMission(level, mission);
			if (next != null )tMission.setText(next.getName());
		}
		else if (mission == last.getMission()){
			mission++;
			Throw next = ach.getMission(level, mission);
			if (next != null )tMission.setText(next.getName());
			else{
				openNextLevel();
			}
		}
	}
	
	/**
	 * Unlocks only when playing the highest unlocked level and below the cap. With the cap at 2,
	 * finishing level 1 with max_level 1 sets max_level to 2, while finishing level 2 changes
	 * nothing.
	 */
	private void openNextLevel(){
		if (level == max_level && level < MAX_IMPLEMENTED_LEVEL) {
			//open level image
			popImage(mNewLevelTextureRegion);
			//change max_level in settings
			settings.setMaxlevel(level+1);
			max_level = level+1;
		}
	}
	
	/**
	 * Removes the current glass and ball before loadLevel adds the new level's pair.
	 * fadeOutSceneChangeLevel calls this while the screen is black.
	 */
	public void changeLevel(int new_level){
		removeBeer();
		removeBall();
		loadLevel(new_level);
	}

	/**
	 * Shows the trick name, or clears the label when no achievement matched.
	 */
	private void displayThrow(Throw last){
		if (last != null ) tLTrick.setText(last.getName());
		else tLTrick.setText("");
	}
	
	/**
	 * Scores a plain landing as 10 per bar bounce and a matched trick as 10 per hardness point,
	 * each multiplied by streak when streak is above 0. For example, 3 bounces with streak 2 gives
	 * 60, and hardness 4 with streak 0 gives 40. Once the session beats the stored highscore, the
	 * stored highscore follows score on every later throw.
	 */
	private void updateScore(Throw last){
		//zahl kommt aus der db je nachdem was gesetzt ist
		int points;
		if (last == null ){
			//Striche nur über bar!
			if (streak == 0 ) points = bar_bounce*10; 
			else points = bar_bounce*10*streak; 
		}
		else{
			if (streak == 0 ) points = last.getHardness()*10; 
			else points = last.getHardness()*10*streak;
		}
		// The popup shows the points before they are added. The score label changes only when the
		// popup's fade finishes.
		popScore(points);
		score += points;
		//checks for new highscore image
		if (newHighScoreFlag == false){
			if (score > highscore){
				popImage(mHighScoreTextureRegion);
				newHighScoreFlag = true;
				highscore = score;
				settings.setHighscore(highscore);
			}		
		}
		else{
			//updates highscore if already broken
			highscore = score;
			settings.setHighscore(score);
		}


	}

	/**
	 * The blend function lets the ball's falling alpha show as transparency. resetBall runs only
	 * after the 2-second fade, so the next ball cannot appear before the old one has faded.
	 */
	public void fadeOutTurn(){
		ball.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		ball.registerEntityModifier(new FadeOutModifier(2,new IEntityModifierListener(){
			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
				resetBall();
			}
						
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) {
							
			}
		}));	
	}
	
	/**
	 * Spawns "+points" 50 px above the glass and moves it onto the score label over 2 s while
	 * fading. It then removes the popup and shows the new total.
	 */
	public void popScore(int score){
		final Text t = new Text(beer.getX(),beer.getY()-50, mFontBig, "+"+score, getVertexBufferObjectManager());
		t.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		t.registerEntityModifier(new MoveModifier(2, t.getX(), tScore.getX(), t.getY(), tScore.getY()));
		t.registerEntityModifier(new FadeOutModifier(2,new IEntityModifierListener(){
			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {	
				// The detach is queued on the update thread, so the text is not removed from the
				// scene while entities are being updated.
				runOnUpdateThread(new Runnable(){
				@Override
				public void run() {
					mScene.detachChild(t);}});
				tScore.setText(AlcoholPongActivity.this.score+"");
			}
						
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) {}
		}));	
		mScene.attachChild(t);
	}

	/**
	 * Centres the image on the 800x480 camera. It grows from 0 to full size while spinning 3600
	 * degrees (ten turns) over 2 s, then fades over 2 s and is removed.
	 */
	public void popImage(final ITextureRegion tile){
		final Sprite imageSprite = new Sprite(400-tile.getWidth()/2,240-tile.getHeight()/2, tile,getVertexBufferObjectManager());
		imageSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		imageSprite.registerEntityModifier(new ScaleModifier(2, 0, 1));
		imageSprite.registerEntityModifier(new RotationModifier(2, 0, 3600,new IEntityModifierListener(){
			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
				imageSprite.registerEntityModifier(new FadeOutModifier(2,new IEntityModifierListener(){
					@Override
					public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
						//detach on the update thread
						runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								mScene.detachChild(imageSprite) ;
								}});
					}
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) {}
				}));
			}
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) {}
		}));
		mScene.attachChild(imageSprite);
	}
	
	/**
	 * Fades a black rectangle in over 2 s, swaps the level while the screen is covered, then has
	 * fadeInScene fade the same rectangle out.
	 */
	public void fadeOutSceneChangeLevel(final int level_number){	
		
		this.fader = new Rectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, getVertexBufferObjectManager());
		fader.setColor(0,0,0);
		fader.registerEntityModifier(new FadeInModifier(2,new IEntityModifierListener(){
			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
				changeLevel(level_number);
				fadeInScene();
			}
						
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) {
							
			}
		}));
		mScene.attachChild(fader);
	}
	
	/**
	 * Fades the shared fader away over 2 s and then detaches it. It must follow
	 * fadeOutSceneChangeLevel, which creates the fader.
	 */
	public void fadeInScene(){
		fader.registerEntityModifier(new FadeOutModifier(2,new IEntityModifierListener(){
			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
				//detach on the update thread once the scene shows again
				runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						fader.detachSelf();
						
					}
				});
			}
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) {}
		}));
	}
	
	 /**
	  * Keys are swallowed until the splash is over. After that, MENU toggles the menu and BACK
	  * closes the open child scene or, if none is open, finishes the activity. Closing a child
	  * scene that is not the main menu first casts it to Unloadable and unloads it.
	  */
	 @Override
		public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		 if (loadFlag){
		 //Menü müssen aufgeräumt werden!
				 if(pKeyCode == KeyEvent.KEYCODE_MENU && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
				 //If menu scene is opened
					if(mScene.hasChildScene()) {	
						mCamera.setHUD(null);
						achScene.closeAch();
						if (mMenuScene != mScene.getChildScene())((Unloadable)mScene.getChildScene()).unload();
						mMenuScene.back();
					} 
					//if no menu is opened
					else {	
						// The flags open the menu without modal drawing but with modal update and
						// touch, so the game keeps drawing while its updates and touches stop.
						mScene.setChildScene(mMenuScene, false, true, true);
					}
					return true; 
				 } else if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
					 //if any menu is opened
					 if(mScene.hasChildScene()) {
						 mCamera.setHUD(null);
						 achScene.closeAch();
						 if (mMenuScene != mScene.getChildScene())((Unloadable)mScene.getChildScene()).unload();
						 mScene.getChildScene().back(); 
					 }
					 ///if no menu is opened
					 else{
						 achScene.closeAch();
						 this.finish();
					 } 
					 return true; 
				 } else { 
					 return super.onKeyDown(pKeyCode, pEvent);
				 } 
		 }
		 // Returning true while loading keeps keys from reaching the default handler, so BACK
		 // cannot leave during the splash.
		 return true;
	 }

	/**
	 * Each action except achievements first clears the menu child scene. Help and About then
	 * install their own scene as a modal child.
	 */
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		switch(pMenuItem.getID()) {
			case MENU_ACH:
				loadAchScene();
				return true;
			case MENU_SOUND:
				// Toggles the setting and the visible sound item, then closes the menu.
				changeSound();
				mScene.clearChildScene();
				return true;
			case MENU_LEVEL:
				mScene.clearChildScene();
				levelScene.loadLevelScene();
				return true;
			case MENU_HELP:
				mScene.clearChildScene();
				mScene.setChildScene(helpScene.loadHelpScene(), false, true, true);
				return true;
			case MENU_ABOUT: 
				mScene.clearChildScene();
				mScene.setChildScene(aboutScene.loadAboutScene(), false, true, true);
				return true;
			default:
				return false;
		}
	}
	/**
	 * Only one sound item is visible at a time, and the hidden one has height 0. Turning sound off
	 * shows the sound-on item at index 0 with height 44 and hides index 1. buildAnimations then
	 * lays the items out again for the new heights.
	 */
	private void changeSound() {
		if (settings.isSound()){
			settings.setSound(false);
			((SpriteMenuItem)mMenuScene.getChildByIndex(0)).setHeight(44);
			((SpriteMenuItem)mMenuScene.getChildByIndex(1)).setHeight(0);
		}else{
			settings.setSound(true);
			((SpriteMenuItem)mMenuScene.getChildByIndex(0)).setHeight(0);
			((SpriteMenuItem)mMenuScene.getChildByIndex(1)).setHeight(44);
		}
		 //rebuild animations for menu in order to update curve correctly
		mMenuScene.buildAnimations();
	}
	
	/**
	 * Builds a new achievements scene on every open, so it shows the database as it stands at that
	 * moment.
	 */
	private void loadAchScene() {
		achScene = new AchievementsScene(mCamera,ach,getVertexBufferObjectManager(),mFontBig,mBoardTopTextureRegion,mBoardMidTextureRegion,mBoardBotTextureRegion,settings);
		achScene.loadAchievements();
		mScene.setChildScene(achScene, false, true, true);
	}
	
	
	/**
	 * The order of addMenuItem sets the child indexes, and changeSound depends on the sound-on and
	 * sound-off items being indexes 0 and 1. The item that matches the current setting starts with
	 * height 0.
	 */
	protected void createMenuScene() {
		this.mMenuScene = new MenuScene(this.mCamera,this);
		final SpriteMenuItem soundOnMenuItem = new SpriteMenuItem(MENU_SOUND, this.mMenuSoundOnTextureRegion, this.getVertexBufferObjectManager());
		soundOnMenuItem.setBlendFunction(GL11.GL_SRC_ALPHA,GL11.GL_ONE_MINUS_SRC_ALPHA);
		if (settings.isSound())soundOnMenuItem.setHeight(0);
		this.mMenuScene.addMenuItem(soundOnMenuItem);
		final SpriteMenuItem soundOffMenuItem = new SpriteMenuItem(MENU_SOUND, this.mMenuSoundOffTextureRegion, this.getVertexBufferObjectManager());
		soundOffMenuItem.setBlendFunction(GL11.GL_SRC_ALPHA,GL11.GL_ONE_MINUS_SRC_ALPHA);
		if (!settings.isSound())soundOffMenuItem.setHeight(0);
		this.mMenuScene.addMenuItem(soundOffMenuItem);
		final SpriteMenuItem achMenuItem = new SpriteMenuItem(MENU_ACH, this.mMenuAchTextureRegion, this.getVertexBufferObjectManager());
		achMenuItem.setBlendFunction(GL11.GL_SRC_ALPHA,GL11.GL_ONE_MINUS_SRC_ALPHA);
		this.mMenuScene.addMenuItem(achMenuItem);
		final SpriteMenuItem levelMenuItem = new SpriteMenuItem(MENU_LEVEL, this.mMenuLevelTextureRegion, this.getVertexBufferObjectManager());
		levelMenuItem.setBlendFunction(GL11.GL_SRC_ALPHA,GL11.GL_ONE_MINUS_SRC_ALPHA);
		this.mMenuScene.addMenuItem(levelMenuItem);
		final SpriteMenuItem helpMenuItem = new SpriteMenuItem(MENU_HELP, this.mMenuHelpTextureRegion, this.getVertexBufferObjectManager());
		helpMenuItem.setBlendFunction(GL11.GL_SRC_ALPHA,GL11.GL_ONE_MINUS_SRC_ALPHA);
		this.mMenuScene.addMenuItem(helpMenuItem);
		final SpriteMenuItem aboutMenuItem = new SpriteMenuItem(MENU_ABOUT, this.mMenuAboutTextureRegion, this.getVertexBufferObjectManager());
		aboutMenuItem.setBlendFunction(GL11.GL_SRC_ALPHA,GL11.GL_ONE_MINUS_SRC_ALPHA);
		this.mMenuScene.addMenuItem(aboutMenuItem);
		
		
		this.mMenuScene.buildAnimations();
		this.mMenuScene.setBackgroundEnabled(false);
		this.mMenuScene.setOnMenuItemClickListener(this);
	}
	
	
	//Getter & Setter
	public int getMaxReachedLevel(){
		// Reads the stored value on each call, not the cached max_level field.
		return settings.getMaxlevel(); 
	}
	
	public int getMaxLevelsImplemented() {
		return MAX_IMPLEMENTED_LEVEL;
	}
	
	public Font getBigFont(){
		return mFontBig;
	}
	public Scene getMscene(){
		return mScene;
	}
	
	/**
	 * True from launch until resetBall places the next ball.
	 */
	public boolean isBallinFlight() {		
		return inFlight;
	}

	}
