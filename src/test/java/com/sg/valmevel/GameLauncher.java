package com.sg.valmevel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game in Robolectric, its host here: create, start and resume, the engine clock past the
 * 5 s splash, then prints what the game shows. Not part of the default test pass; run it with
 * mvn -q test -Dtest=GameLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

	@Test
	public void start() {
		AlcoholPongActivity game = Robolectric.buildActivity(AlcoholPongActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		Scene scene = game.getMscene();
		String[] labels = { "Mission", "Last Trick", "Streak", "Score" };
		for (int i = 0; i < scene.getChildCount(); i++) {
			IEntity child = scene.getChildByIndex(i);
			if (child instanceof Text && child.getY() == 25) {
				System.out.println(labels[(int) child.getX() / 300 + (child.getX() > 700 ? 1 : 0)] + ": " + ((Text) child).getText());
			}
		}
		System.out.println("Child scene open: " + scene.hasChildScene());
	}
}
