/*
 * Drives the menu with keys and taps and checks that an open menu holds the ball still, the sound
 * switch, the achievements board's scroll limits, the level picker's lock and touch rules, Help
 * and About, the back key, and what a restart keeps. Each tap lands 20 or 22 px below its item's y
 * in the column the class comment gives, inside the 44 px height a shown item has: 150 hits the
 * sound item, 196 Achievements, 240 Levels, 284 Help and 328 About.
 */
package com.sg.valmevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.List;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.junit.Test;

/** The menu's column: the sound item at y 130, then Achievements 174, Levels 218, Help 262, About 306. */
public class MenuTest extends GameHarness {

	@Test
	public void menuKeyOpensTheMenuOverTheStillGameAndClosesIt() {
		launch();
		release(SINK);
		idle(0.2);
		key(KeyEvent.KEYCODE_MENU);
		MenuScene menu = (MenuScene) childScene();
		// The ball has flown for 0.2 s, so an x that holds still over the next 5 s shows that the
		// open menu stops the physics.
		float x = ball().getX();
		idle(5);
		assertEquals(x, ball().getX(), 0);

		SpriteMenuItem soundOn = (SpriteMenuItem) menu.getChildByIndex(0);
		SpriteMenuItem soundOff = (SpriteMenuItem) menu.getChildByIndex(1);
		// Both sound items sit at y 130; the one not in use is squashed to height 0, so contains()
		// misses it.
		assertEquals(0, soundOn.getHeight(), 0);
		assertEquals(130, soundOn.getY(), 0);
		assertEquals(130, soundOff.getY(), 0);
		assertEquals(174, menu.getChildByIndex(2).getY(), 0);
		assertEquals(300, soundOff.getX(), 0);
		assertFalse(soundOn.contains(400, 130));

		key(KeyEvent.KEYCODE_MENU);
		assertFalse(game.getMscene().hasChildScene());
		idle(0.2);
		// Closing the menu lets the same throw go on: a reset would put the ball back at 133, left
		// of where it stopped.
		assertTrue(ball().getX() > x);
	}

	@Test
	public void soundItemSwitchesTheSettingAndThePing() {
		launch();
		// getPlayCount counts play() calls, so it shows whether the game asked for the ping even
		// though no audio is heard.
		Sound ping = game.getSoundManager().get(0);
		key(KeyEvent.KEYCODE_MENU);
		MenuScene menu = (MenuScene) childScene();
		tap(400, 150);
		// The default of true means only a stored false passes; below, the default of false means
		// only a stored true passes.
		assertFalse(prefs().getBoolean("Sound", true));
		assertFalse(game.getMscene().hasChildScene());
		// The two items swap heights, so the other one now takes taps.
		assertEquals(44, ((SpriteMenuItem) menu.getChildByIndex(0)).getHeight(), 0);
		assertEquals(0, ((SpriteMenuItem) menu.getChildByIndex(1)).getHeight(), 0);
		play(SINK_LEVEL1_ONE_BOUNCE);
		// The one-bounce throw pings on the bar, so zero plays shows the muted setting reached the
		// ping.
		assertEquals(0, ping.getPlayCount());

		key(KeyEvent.KEYCODE_MENU);
		tap(400, 150);
		assertTrue(prefs().getBoolean("Sound", false));
		play(SINK_LEVEL1_ONE_BOUNCE);
		assertTrue(ping.getPlayCount() > 0);
	}

	@Test
	public void achievementsBoardListsTheTricksAndScrollsWithinItsBounds() {
		// 70 is above the 10 the sink scores, so the board must show the stored value, not this
		// run's score.
		prefs().edit().putInt("HighScore", 70).commit();
		launch();
		play(SINK);
		key(KeyEvent.KEYCODE_MENU);
		tap(400, 196);
		AchievementsScene board = (AchievementsScene) childScene();
		List<String> texts = texts(board);
		assertTrue(texts.contains("High Score: 70"));
		// Each level heading is followed by its trick rows, name first and times count next; the
		// Olive Drop row takes three texts before the next heading, and the third text of the
		// Double Tap row, a trick not done here, is a dash.
		assertEquals(texts.indexOf("Level 1-") + 1, texts.indexOf("Martini Dip"));
		assertEquals("1", texts.get(texts.indexOf("Martini Dip") + 1));
		assertEquals(texts.indexOf("Olive Drop") + 3, texts.indexOf("Level 2-"));
		assertEquals("-", texts.get(texts.indexOf("Double Tap") + 2));

		Camera camera = game.getEngine().getCamera();
		// Moving the finger up by 300 px moves the view down the board, so the camera centre's y
		// grows past 240.
		scroll(400, 100);
		assertTrue(camera.getCenterY() > 240);
		float bottom = camera.getCenterY();
		// Two more upward drags push against the end: the centre must not fall back past the first
		// stop, nor reach 290.
		scroll(400, 0);
		scroll(400, 0);
		assertTrue(camera.getCenterY() >= bottom && camera.getCenterY() < 530 - 240);
		// A downward drag brings it back part way, between the top at 240 and the first stop.
		scroll(0, 400);
		assertTrue(camera.getCenterY() > 240 && camera.getCenterY() < bottom);

		key(KeyEvent.KEYCODE_BACK);
		assertFalse(game.getMscene().hasChildScene());
		assertEquals(240, camera.getCenterY(), 0);
	}

	/**
	 * Moves the finger in ten equal steps 20 ms of clock apart, e.g. from 400 to 100 in 30 px
	 * steps, then lifts it and runs 1 s so that whatever the board does after the release has
	 * finished before the next check.
	 */
	void scroll(float pFromY, float pToY) {
		touch(MotionEvent.ACTION_DOWN, 400, pFromY);
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, 400, pFromY + (pToY - pFromY) * i / 10);
			idle(0.02);
		}
		touch(MotionEvent.ACTION_UP, 400, pToY);
		idle(1);
	}

	@Test
	public void levelPickerChangesToAnOpenLevelAndIgnoresALockedOne() {
		launch();
		key(KeyEvent.KEYCODE_MENU);
		tap(400, 240);
		LevelsScene picker = (LevelsScene) childScene();
		// With only level one open, the picker holds a single 100 px wide sprite.
		assertEquals(1, sprites(picker, 100).size());
		// x 600 is level two, still locked under the default MaxLevel of 1, so the tap changes
		// nothing.
		tap(600, 240);
		assertSame(picker, childScene());

		// x 200 picks level one; the picker closes and the game takes touches again.
		tap(200, 240);
		assertFalse(game.getMscene().hasChildScene());
		assertEquals("Martini Dip", label(10));
		assertSame(game, game.getMscene().getOnSceneTouchListener());

		// MaxLevel is written after launch, and the next visit to the picker honours it, so the
		// lock is not fixed when the game starts.
		prefs().edit().putInt("MaxLevel", 2).commit();
		key(KeyEvent.KEYCODE_MENU);
		tap(400, 240);
		tap(600, 240);
		assertEquals("Beer Splash", label(10));
		assertEquals(1, sprites(game.getMscene(), 60).size());
		assertTrue(sprites(game.getMscene(), 54).isEmpty());
	}

	@Test
	public void levelPickerInMidFlightLeavesTheTouchOffUntilANewBall() {
		launch();
		Sound ping = game.getSoundManager().get(0);
		release(SINK_LEVEL1_ONE_BOUNCE);
		// The ball pings on the ceiling, then on the bar.
		for (int i = 0; i < 200 && ping.getPlayCount() < 2; i++) {
			idle(0.016);
		}
		key(KeyEvent.KEYCODE_MENU);
		tap(400, 240);
		// Leaving the picker without a choice keeps the ball flying, so touch stays off.
		key(KeyEvent.KEYCODE_BACK);
		assertNull(game.getMscene().getOnSceneTouchListener());

		key(KeyEvent.KEYCODE_MENU);
		tap(400, 240);
		// Choosing a level while the ball flies brings a new ball, and touch comes back.
		tap(200, 240);
		assertSame(game, game.getMscene().getOnSceneTouchListener());
		play(SINK);
		assertEquals("Martini Dip", label(310));
		// A score of 10 is the sink alone: the interrupted one-bounce throw, worth 20 elsewhere,
		// added nothing.
		assertEquals("10", label(710));
		key(KeyEvent.KEYCODE_MENU);
		tap(400, 284);
		key(KeyEvent.KEYCODE_BACK);
		// With a ball waiting, Help takes touch while it is open, and back gives it back.
		assertSame(game, game.getMscene().getOnSceneTouchListener());
	}

	@Test
	public void helpAndAboutTakeTheTouchUntilBackOrMenuClosesThem() {
		launch();
		// Each pass closes Help and About with one key: back first, then menu.
		for (int close : new int[] { KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_MENU }) {
			key(KeyEvent.KEYCODE_MENU);
			tap(400, 284);
			assertTrue(childScene() instanceof HelpScene);
			assertNull(game.getMscene().getOnSceneTouchListener());
			key(close);
			assertFalse(game.getMscene().hasChildScene());
			assertSame(game, game.getMscene().getOnSceneTouchListener());

			key(KeyEvent.KEYCODE_MENU);
			tap(400, 328);
			assertTrue(childScene() instanceof AboutScene);
			assertNull(game.getMscene().getOnSceneTouchListener());
			key(close);
			assertFalse(game.getMscene().hasChildScene());
			assertSame(game, game.getMscene().getOnSceneTouchListener());
		}
	}

	@Test
	public void backClosesTheMenuThenEndsTheGame() {
		launch();
		key(KeyEvent.KEYCODE_MENU);
		key(KeyEvent.KEYCODE_BACK);
		assertFalse(game.getMscene().hasChildScene());
		// The first back only closes the menu; back finishes the activity only when nothing is
		// open.
		assertFalse(game.isFinishing());
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(game.isFinishing());
	}

	@Test
	public void aRestartKeepsSettingsAndTrickCounts() {
		launch();
		play(SINK);
		// The two throws do both of level one's missions, opening level two, and score 10 + 20 =
		// 30.
		play(SINK_LEVEL1_ONE_BOUNCE);
		key(KeyEvent.KEYCODE_MENU);
		tap(400, 150);
		// Sound is switched off before the activity is torn down, so the new one must restore it
		// from the preferences.
		controller.pause().stop().destroy();

		launch();
		// The relaunch starts on level two, whose first mission is Beer Splash.
		assertEquals("Beer Splash", label(10));
		key(KeyEvent.KEYCODE_MENU);
		assertEquals(44, ((SpriteMenuItem) childScene().getChildByIndex(0)).getHeight(), 0);
		tap(400, 196);
		List<String> texts = texts(childScene());
		assertTrue(texts.contains("High Score: 30"));
		assertEquals("1", texts.get(texts.indexOf("Olive Drop") + 1));
	}
}
