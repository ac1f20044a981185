/*
 * Robolectric tests that go from the main menu into the tutorial and stage one: New game, Skip,
 * the scripted tutorial moves and skills, and Continue. Assets.playerType is read as the stage
 * that was loaded. Seeded preferences pick between a first start and a later one and set the saved
 * stage.
 */
package app.game;

import static app.game.Play.*;
import static app.game.PlayKit.*;
import static org.junit.Assert.*;

import app.game.scene.LoadingScreen;
import app.game.scene.MenuScreen;
import app.player.PlayerShip;

import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: New game, the tutorial (stage 0) and its script, Skip, Continue. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
	/** Presses a menu button (or the HUD skip) and follows it through the loading screen to a new GameScene. */
	private static GameScene via(Play p, com.badlogic.gdx.scenes.scene2d.Actor button) {
		// The old screen is kept so that a new GameScene can be told apart from the one the button
		// was pressed on.
		Object before = p.screen();
		p.press(button);
		p.until(LoadingScreen.class, 30);
		p.until(GameScene.class, 100);
		assertNotSame(before, p.screen());
		return p.scene();
	}

	private static int messages(GameScene g) throws Exception {
		// Counts the actors on the message manager's private stage, where shown messages are
		// placed.
		return ((Stage) field(g.messageManager, "messageStage")).getActors().size();
	}

	@Test
	public void firstNewGamePlaysTutorialWithMessagesAndSkipGoesToStageOne() throws Exception {
		Play p = toMenu();
		GameScene g = via(p, p.stage().findActor("btn2"));
		assertEquals(0, Assets.playerType);
		assertEquals(0, messages(g));
		while (g.progress < 35) p.frames(5);
		assertEquals("msg-tutorial1 at progress 30", 1, messages(g));
		via(p, byClass(g.stage, "SkipButton"));
		assertEquals(1, Assets.playerType);
		assertNull(byClass(p.stage(), "SkipButton"));
	}

	@Test
	public void tutorialScriptMovesShipUsesEachSkillAndEndsInStageOne() throws Exception {
		Play p = toMenu();
		GameScene g = via(p, p.stage().findActor("btn2"));
		PlayerShip s = g.player;
		p.frames(20);
		assertTrue(s.launched);
		// Each row holds a script time and the x and y the script puts the ship at.
		int[][] moves = { { 60, 120, 260 }, { 90, 360, 260 }, { 120, 240, 200 } };
		for (int[] m : moves) {
			at(p, m[0]);
			assertEquals("x at " + m[0], m[1], s.x, 0);
			assertEquals("y at " + m[0], m[2], s.y, 0);
		}
		assertEquals(1, s.bombCount);
		at(p, 170);
		assertEquals("bomb at 170", 0, s.bombCount);
		s.shieldActive = false; // the entry shield would still be on when jumping ahead
		at(p, 230);
		assertTrue("shield at 230", s.shieldActive);
		assertEquals(0, s.shieldCount);
		at(p, 280);
		assertEquals("absorb at 280", 0, s.absorbCount);
		at(p, 330);
		assertTrue("time warp at 330", g.timeWarping);
		assertEquals(0, s.timeWarpCount);
		int t = g.progress;
		p.frames(20);
		// Twenty frames at one fifth speed should advance progress by about 4, give or take 1.
		assertEquals("progress at 1/5 speed", 4, g.progress - t, 1);
		// Jumping past the end of the script makes the tutorial finish and load stage one.
		g.progress = 400;
		p.frames(5);
		p.until(LoadingScreen.class, 30);
		p.until(GameScene.class, 100);
		assertNotSame(g, p.scene());
		assertEquals(1, Assets.playerType);
	}

	@Test
	public void laterNewGameStartsStageOneAndGreyContinueDoesNothing() {
		// A later start with saved stage 1: Continue does nothing and New game skips the tutorial.
		Play.seed(".friststart", "friststart", false);
		Play.seed(".rank", "rank", 1);
		Play p = toMenu();
		p.press(p.stage().findActor("btn1"));
		p.frames(30);
		assertTrue(p.screen() instanceof MenuScreen);
		via(p, p.stage().findActor("btn2"));
		assertEquals(1, Assets.playerType);
		assertNull(byClass(p.stage(), "SkipButton"));
	}

	@Test
	public void continueResumesSavedStage() {
		Play.seed(".friststart", "friststart", false);
		// A saved rank of 3 makes Continue load stage 3.
		Play.seed(".rank", "rank", 3);
		Play p = toMenu();
		via(p, p.stage().findActor("btn1"));
		assertEquals(3, Assets.playerType);
	}
}
