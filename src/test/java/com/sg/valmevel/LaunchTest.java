/*
 * Checks the splash and the first screen: a menu key at 1 s leaves the splash scene open, and once
 * it closes level one starts at zero with one martini, and a drag shows ten aim dots.
 */
package com.sg.valmevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends GameHarness {

	@Test
	public void splashSwallowsKeysThenTheGameShowsLevelOnesFirstMission() {
		// Not launch(), so the clock can stop at 1 s, inside the 5 s splash.
		game = Robolectric.buildActivity(AlcoholPongActivity.class).setup().get();
		idle(1);
		org.andengine.entity.scene.Scene splash = childScene();
		key(KeyEvent.KEYCODE_MENU);
		assertSame(splash, childScene());

		idle(4.5);
		assertFalse(game.getMscene().hasChildScene());
		assertEquals("Martini Dip", label(10));
		assertEquals("0", label(610));
		assertEquals("0", label(710));
		assertEquals(1, sprites(game.getMscene(), 54).size());

		drag(SINK);
		assertEquals(10, sprites(game.getMscene(), 10).size());
	}
}
