/*
 * Launches the game and prints the current screen with its visible named buttons. It waits for the
 * menu and prints again, then taps the button named by the tap system property and prints the
 * result.
 */
package cyvidex.main;

import app.game.Play;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start: launches the game, prints what it shows; -Dtap=NAME taps that button. */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() {
		Play p = new Play();
		show(p);
		p.until(app.game.scene.MenuScreen.class, 400);
		p.frames(12);
		show(p);
		String tap = System.getProperty("tap");
		// If the tap property is absent or empty, nothing is tapped.
		if (tap != null && tap.length() > 0) {
			System.out.println("tap " + tap);
			p.tap(tap);
			p.frames(30);
			show(p);
		}
	}

	static void show(Play p) {
		Stage stage = p.stage();
		StringBuilder names = new StringBuilder();
		list(stage.getRoot(), names);
		System.out.println("screen: " + p.screen().getClass().getSimpleName() + "  buttons:" + names);
	}

	/**
	 * Recurses into groups and lists only leaf actors that are visible and have a non-empty name,
	 * as name(ClassName). Groups themselves are never listed.
	 */
	static void list(Group g, StringBuilder out) {
		for (Actor a : g.getActors()) {
			if (a instanceof Group) list((Group) a, out);
			else if (a.name != null && a.name.length() > 0 && a.visible) out.append(' ').append(a.name).append('(').append(a.getClass().getSimpleName()).append(')');
		}
	}
}
