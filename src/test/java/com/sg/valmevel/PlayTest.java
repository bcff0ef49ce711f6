/*
 * Plays whole throws with the kept drags and checks what each outcome changes: the aim preview and
 * launch speed, the score bar's trick, mission, streak and score, the high score in the
 * preferences, trick counts and dates in the achievements database, level unlocking and the fade
 * between levels. Tests that need a head start write the preferences before launch.
 */
package com.sg.valmevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.IEntity;
import org.andengine.entity.particle.ParticleSystem;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class PlayTest extends GameHarness {

	@Test
	public void aimFollowsTheDragAndTheBallFliesWithItsVelocity() {
		launch();
		Sound ping = game.getSoundManager().get(0);
		float[] pull = SINK_LEVEL1_ONE_BOUNCE;
		// A finger already down when the splash ended moves before any down event.
		touch(MotionEvent.ACTION_MOVE, 300, 300);
		// A move with no down event before it draws no aim dots.
		assertTrue(sprites(game.getMscene(), 10).isEmpty());
		drag(pull);
		List<Sprite> dots = sprites(game.getMscene(), 10);
		assertEquals(10, dots.size());
		// 0.1 s along the arc: 3 px/s per dragged pixel, gravity 9.80665 m/s² at 32 px/m.
		assertEquals(149 + 0.1f * pull[0] * 3, dots.get(0).getX(), 0.01f);
		// Worked: 149 + 0.1 × 133 × 3 = 188.9 and 256 + 0.1 × (−180) × 3 + 1.569 = 203.569; 149,
		// 256 lies 16 px right of and below the ball's rest at 133, 240.
		assertEquals(256 + 0.1f * pull[1] * 3 + 313.8128f * 0.01f / 2, dots.get(0).getY(), 0.01f);

		// Lifting the finger throws: the dots go, and touch stays off until a new ball.
		touch(MotionEvent.ACTION_UP, 400 - pull[0], 240 - pull[1]);
		assertTrue(sprites(game.getMscene(), 10).isEmpty());
		assertNull(game.getMscene().getOnSceneTouchListener());
		idle(0.1);
		// Each 16 ms tick moves the ball by the launch velocity, drag x 3/32 m/s, at 32 px/m.
		float ticks = (ball().getX() - 133) / (pull[0] * 3 / 32 * 32 * 0.016f);
		// 0.1 s holds six whole 16 ms ticks, so the distance divided by 6.384 px per tick (133 ×
		// 0.048) must be a whole count of at least 6.
		assertTrue(ticks >= 6);
		assertEquals(Math.round(ticks), ticks, 0.01f);
		assertTrue(ball().getY() < 240);
		// A drag in flight draws no dots while touch is off.
		drag(pull);
		assertTrue(sprites(game.getMscene(), 10).isEmpty());

		settle();
		assertEquals("Olive Drop", label(310));
		assertTrue(ping.getPlayCount() > 0);
		// The ping's volume is set somewhere between silence and full.
		assertTrue(ping.getVolume() > 0 && ping.getVolume() < 1);
	}

	@Test
	public void sinkingOnLevelOneScoresTheTrickAndBringsANewBall() {
		launch();
		release(SINK);
		ParticleSystem<?> particles = null;
		// Waits up to 300 ticks of 16 ms, 4.8 s, for the trick label, so the checks below run
		// right at the sink.
		for (int i = 0; i < 300 && !"Martini Dip".equals(label(310)); i++) {
			idle(0.016);
		}
		// Takes the last particle system among the scene's children.
		for (IEntity child : children(game.getMscene())) {
			if (child instanceof ParticleSystem) {
				particles = (ParticleSystem<?>) child;
			}
		}
		assertTrue(particles.isParticlesSpawnEnabled());
		assertEquals("1", label(610));
		assertEquals("Olive Drop", label(10));
		// The bar still shows 0 though the high score already holds 10; the shown score catches up
		// about 2 s later.
		assertEquals("0", label(710));
		assertEquals(1, sprites(game.getMscene(), 300).size());
		assertEquals(10, prefs().getInt("HighScore", 0));
		assertEquals("1", trick("Martini Dip")[0]);
		// The trick's count and last date, in dd/MM/yyyy, are written at the sink.
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), trick("Martini Dip")[1]);

		// Particles stop within 0.6 s, the score shows 10 by 2.1 s, and by 2.6 s the ball is back
		// at rest with touch on; the streak survives the new ball.
		idle(0.6);
		assertFalse(particles.isParticlesSpawnEnabled());
		idle(1.5);
		assertEquals("10", label(710));
		idle(0.5);
		assertEquals(133, ball().getX(), 0);
		assertEquals(240, ball().getY(), 0);
		assertNotNull(game.getMscene().getOnSceneTouchListener());
		assertEquals("1", label(610));
	}

	@Test
	public void sinkingOnLevelTwoScoresTheBeerGlassTrick() {
		// With level two open at launch the game starts there; the same SINK drag lands in the
		// beer glass and scores 20, where level one's sink scores 10.
		prefs().edit().putInt("MaxLevel", 2).commit();
		launch();
		assertEquals(1, sprites(game.getMscene(), 60).size());
		assertEquals("Beer Splash", label(10));
		play(SINK);
		assertEquals("Beer Splash", label(310));
		assertEquals("Bar Hopper", label(10));
		assertEquals("20", label(710));
		assertEquals("1", trick("Beer Splash")[0]);
	}

	@Test
	public void aBounceOnTheBarMakesAnotherTrickThatLeavesTheMissionAlone() {
		launch();
		play(SINK_LEVEL1_ONE_BOUNCE);
		assertEquals("Olive Drop", label(310));
		assertEquals("Martini Dip", label(10));
		assertEquals("20", label(710));
		// The Martini Dip row already exists with a count of 0, which trick() needs in order to
		// read it.
		assertEquals("0", trick("Martini Dip")[0]);
	}

	@Test
	public void aMissEndsTheStreakAndChangesNoTrick() {
		launch();
		play(SINK);
		assertEquals("1", label(610));
		// DROP presses and lifts at one point, a zero drag; the miss resets the streak but keeps
		// the last trick, the score and the counts.
		play(DROP);
		assertEquals("0", label(610));
		assertEquals("Martini Dip", label(310));
		assertEquals("10", label(710));
		assertEquals("1", trick("Martini Dip")[0]);
		assertEquals(133, ball().getX(), 0);
		assertNotNull(game.getMscene().getOnSceneTouchListener());
	}

	@Test
	public void finishingLevelOneOpensLevelTwoOnce() {
		launch();
		play(SINK);
		// The two throws do level one's missions in turn, Martini Dip then Olive Drop, which opens
		// level two and shows the 320 px sprite.
		play(SINK_LEVEL1_ONE_BOUNCE);
		assertEquals(2, prefs().getInt("MaxLevel", 1));
		assertEquals(1, sprites(game.getMscene(), 320).size());

		// After 4 s the level is restarted by hand; doing the same two missions again opens
		// nothing new and shows no sprite.
		idle(4);
		game.changeLevel(1);
		assertEquals("Martini Dip", label(10));
		play(SINK);
		play(SINK_LEVEL1_ONE_BOUNCE);
		assertEquals("Olive Drop", label(310));
		assertTrue(sprites(game.getMscene(), 320).isEmpty());
	}

	@Test
	public void noLevelOpensPastTheLastOne() {
		prefs().edit().putInt("MaxLevel", 2).commit();
		launch();
		play(SINK);
		// On level two, the sink, then one bounce, then two bounces do the missions in turn;
		// finishing the last level leaves MaxLevel at 2 and shows no level-opened sprite.
		play(SINK_LEVEL2_ONE_BOUNCE);
		assertEquals("Double Tap", label(10));
		play(SINK_LEVEL2_TWO_BOUNCES);
		assertEquals("Double Tap", label(310));
		assertEquals(2, prefs().getInt("MaxLevel", 1));
		assertTrue(sprites(game.getMscene(), 320).isEmpty());
	}

	@Test
	public void theStreakMultipliesAndTheHighScoreIsSavedOnceBeaten() {
		prefs().edit().putInt("HighScore", 15).commit();
		launch();
		play(SINK);
		assertEquals("10", label(710));
		// 10 does not beat the stored 15, so nothing is saved and no high-score sprite appears.
		assertEquals(15, prefs().getInt("HighScore", 0));
		assertTrue(sprites(game.getMscene(), 300).isEmpty());

		play(SINK_LEVEL1_ONE_BOUNCE);
		// 30 is 10 plus 20, the same 20 a one-bounce throw scores from a fresh start, and it beats
		// 15, so it is saved.
		assertEquals("30", label(710));
		assertEquals(30, prefs().getInt("HighScore", 0));

		// No trick has three bar bounces: 10 per bounce, times the streak of 2.
		play(SINK_LEVEL1_THREE_BOUNCES);
		assertEquals("", label(310));
		assertEquals("90", label(710));
		assertEquals("3", label(610));
		assertEquals(90, prefs().getInt("HighScore", 0));
	}

	@Test
	public void fadingToAnotherLevelChangesItWhenTheScreenIsBlack() {
		launch();
		// The fade runs on engine ticks: alpha is mid-way at 1 s with the old level, the new level
		// is in by 2.1 s, alpha is mid-way again at 3.1 s on the way back, and the fader is
		// detached by 4.2 s.
		game.fadeOutSceneChangeLevel(2);
		idle(1);
		// While the fade runs, the fader is the scene's last child.
		Rectangle fader = (Rectangle) game.getMscene().getChildByIndex(game.getMscene().getChildCount() - 1);
		assertTrue(fader.getAlpha() > 0.3f && fader.getAlpha() < 0.7f);
		assertEquals("Martini Dip", label(10));
		idle(1.1);
		assertEquals("Beer Splash", label(10));
		assertEquals(1, sprites(game.getMscene(), 60).size());
		assertTrue(sprites(game.getMscene(), 54).isEmpty());
		idle(1);
		assertSame(game.getMscene(), fader.getParent());
		assertTrue(fader.getAlpha() > 0.3f && fader.getAlpha() < 0.7f);
		idle(1.1);
		assertNull(fader.getParent());
	}
}
