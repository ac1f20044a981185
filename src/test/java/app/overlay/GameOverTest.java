package app.overlay;

import static app.ending.EndPlay.*;
import static app.game.Play.*;
import static org.junit.Assert.*;

import app.game.Assets;
import app.game.GameScene;
import app.game.Play;
import app.game.scene.MenuScreen;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 10: when the revive countdown ends the game-over screen shows; Retry restarts, Quit asks to confirm. */
@RunWith(RobolectricTestRunner.class)
public class GameOverTest {
	Play p;

	@After
	public void after() {
		close(p);
	}

	/** Dies and lets the countdown run out: its last tick is reached by setting the count to 1 (a tick is 1.2 s real). */
	static GameOverScreen gameOver(Play p) {
		GameScene g = p.scene();
		spyAudio();
		die(p);
		// A countdown of 1 with a last tick at time 0 makes the next tick overdue at once. The
		// countdown then ends within a few frames instead of after 10 × 1.2 s of real time.
		setField(g.reviveScreen, "countdown", 1);
		setField(g.reviveScreen, "lastTickTime", 0L);
		p.frames(3);
		assertEquals(g.STATE_GAME_OVER, g.state);
		assertTrue(music().toString().endsWith("gameover.ogg") && music().isPlaying());
		return g.gameOverScreen;
	}

	@Test
	public void quitCancelThenRetryRestartsStage() {
		p = Play.toStage(2);
		GameScene g = p.scene();
		GameOverScreen o = gameOver(p);
		p.tap(o.stage, "btnOption");
		assertEquals(o.stateConfirm, o.state);
		tapConfirm(p, o, false);
		assertEquals("Cancel: back to game over", o.stateMain, o.state);
		assertSame(g, p.screen());
		// Set just before Retry, so the 777 read back from .score can only have been written when
		// leaving this scene.
		g.score = 777;
		assertTrue(tapToNewScreen(p, o.stage, "btnResume"));
		assertTrue(p.screen() instanceof GameScene && p.screen() != g);
		// toStage(2) gave playerType 2, so Retry replays the same stage.
		assertEquals("same stage", 2, Assets.playerType);
		assertEquals(777, saved(".score", "score"));
	}

	@Test
	public void quitConfirmedReturnsToMenu() {
		p = Play.toStage(1);
		GameOverScreen o = gameOver(p);
		p.tap(o.stage, "btnOption");
		tapConfirm(p, o, true);
		p.until(MenuScreen.class, 10);
	}

	/** Taps OK or Cancel of the confirm dialog (both buttons are named "btnCancel"). */
	static void tapConfirm(Play p, GameOverScreen o, boolean ok) {
		// confirm is read by reflection, and its buttons are told apart by class because their
		// names match.
		ConfirmDialog d = (ConfirmDialog) field(o, "confirm");
		for (Actor a : d.stage.getActors())
			if (ok ? a instanceof ConfirmOkButton : a instanceof ConfirmCancelButton) {
				p.tap(a);
				return;
			}
		// Reached only if neither button class is on the dialog's stage.
		fail("no button");
	}
}
