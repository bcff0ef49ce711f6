package com.sg.valmevel;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the game through the activity as a player does: touches, keys and the engine clock. Drags
 * are the finger's way from touch down to release; the ball flies the opposite way. The kept drags
 * below were found once with the real Box2D physics and sit in the middle of the throws that end the
 * same way.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {

	/**
	 * Each pair is the finger's {x, y} offset from touch down. For SINK the finger goes from (400,
	 * 240) to (327, 365), so the ball flies right and up.
	 */
	static final float[] SINK = { 73, -125 };
	static final float[] SINK_LEVEL1_ONE_BOUNCE = { 133, -180 };
	static final float[] SINK_LEVEL1_THREE_BOUNCES = { 71, -185 };
	static final float[] SINK_LEVEL2_ONE_BOUNCE = { 111, -190 };
	static final float[] SINK_LEVEL2_TWO_BOUNCES = { 81, -170 };
	/**
	 * A zero drag releases the ball with no speed, and the tests use it as a miss.
	 */
	static final float[] DROP = { 0, 0 };

	ActivityController<AlcoholPongActivity> controller;
	AlcoholPongActivity game;

	static SharedPreferences prefs() {
		// Mode 0 is MODE_PRIVATE. The game starts from what is stored here, so values put in
		// before launch() decide its level, high score and sound.
		return RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0);
	}

	AlcoholPongActivity launch() {
		controller = Robolectric.buildActivity(AlcoholPongActivity.class).setup();
		game = controller.get();
		// 5.5 s takes the clock past the 5 s splash, so the game scene gets the input.
		idle(5.5);
		return game;
	}

	static void idle(double pSeconds) {
		// This advances the main looper's clock and runs what falls due, including the stub
		// engine's ticks. Fractions of a millisecond are cut off.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	void touch(int pAction, float pX, float pY) {
		long now = SystemClock.uptimeMillis();
		game.dispatchTouchEvent(MotionEvent.obtain(now, now, pAction, pX, pY, 0));
	}

	void tap(float pX, float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
	}

	void drag(float[] pDrag) {
		// The start point is always (400, 240). Aim and launch speed depend only on the offset
		// from it.
		touch(MotionEvent.ACTION_DOWN, 400, 240);
		touch(MotionEvent.ACTION_MOVE, 400 - pDrag[0], 240 - pDrag[1]);
	}

	void release(float[] pDrag) {
		drag(pDrag);
		touch(MotionEvent.ACTION_UP, 400 - pDrag[0], 240 - pDrag[1]);
	}

	/** Throws, then runs the clock until the next ball waits at the start with touch back on. */
	void play(float[] pDrag) {
		release(pDrag);
		settle();
	}

	void settle() {
		// The listener is null while a ball flies. This gives up without failing after 200 steps
		// of 0.1 s, which is 20 s.
		for (int i = 0; i < 200 && game.getMscene().getOnSceneTouchListener() == null; i++) {
			idle(0.1);
		}
	}

	void key(int pKeyCode) {
		// Only a key down is sent. The game acts on it without an up.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, pKeyCode));
	}

	/** The score bar's value under a heading: 10 mission, 310 last trick, 610 streak, 710 score. */
	String label(float pX) {
		for (IEntity child : children(game.getMscene())) {
			// The match is exact on floats, so a label moved off its x or off y 25 makes this
			// return null.
			if (child instanceof Text && child.getX() == pX && child.getY() == 25) {
				return ((Text) child).getText().toString();
			}
		}
		return null;
	}

	static List<IEntity> children(Entity pEntity) {
		List<IEntity> children = new ArrayList<IEntity>();
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			children.add(pEntity.getChildByIndex(i));
		}
		return children;
	}

	static List<String> texts(Entity pEntity) {
		List<String> texts = new ArrayList<String>();
		for (IEntity child : children(pEntity)) {
			if (child instanceof Text) {
				texts.add(((Text) child).getText().toString());
			}
		}
		return texts;
	}

	/** Sprites of one image size: 10 aim dot, 54 martini, 60 beer, 300 high score, 320 level opened. */
	static List<Sprite> sprites(Entity pEntity, float pWidth) {
		List<Sprite> sprites = new ArrayList<Sprite>();
		for (IEntity child : children(pEntity)) {
			if (child instanceof Sprite && ((Sprite) child).getWidth() == pWidth) {
				sprites.add((Sprite) child);
			}
		}
		return sprites;
	}

	Sprite ball() {
		// The ball is the 32 px sprite in the scene's first child. get(0) throws if there is none.
		return sprites((Entity) game.getMscene().getChildByIndex(0), 32).get(0);
	}

	Scene childScene() {
		return game.getMscene().getChildScene();
	}

	static String[] trick(String pName) {
		// The database is opened read-only. A missing file throws, and so does a missing row, at
		// getString on the empty cursor.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("achievements").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("select times, last_date from achievements where name = ?", new String[] { pName });
		c.moveToFirst();
		String[] row = { c.getString(0), c.getString(1) };
		c.close();
		db.close();
		return row;
	}
}
