package com.sg.valmevel;

import org.junit.Test;

/**
 * Starts the game in Robolectric, its host here: create, start and resume, the engine clock past the
 * 5 s splash, then prints what the game shows. Not part of the default test pass; run it with
 * mvn -q test -Dtest=GameLauncher
 */
public class GameLauncher extends GameHarness {

	@Test
	public void start() {
		launch();
		System.out.println("Mission:    " + label(10));
		System.out.println("Last trick: " + label(310));
		System.out.println("Streak:     " + label(610));
		System.out.println("Score:      " + label(710));
		// A splash or menu still open after launch() shows up here by its class name.
		System.out.println("Open over the game: " + (game.getMscene().hasChildScene() ? game.getMscene().getChildScene().getClass().getSimpleName() : "nothing"));
	}
}
