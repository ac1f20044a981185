/*
 * Robolectric tests for the four skills (absorb, bomb, time warp and shield), used from the HUD
 * buttons, called directly on GameScene, and triggered by a double tap. Each use is expected to
 * take one charge from the ship's own count first and then from ItemStore's stored count, which is
 * also saved to preferences. Once both counts are zero, a use does nothing.
 */
package app.game;

import static app.game.PlayKit.*;
import static org.junit.Assert.*;

import app.player.PlayerShip;
import app.player.Renderer;
import app.player.ScriptedActor;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8: skills from the HUD and the double tap; ship count first, then the stored one. */
@RunWith(RobolectricTestRunner.class)
public class SkillTest {
	@Test
	public void hudSkillButtonsAbsorbBombWarpAndShield() throws Exception {
		// Seeds one stored charge each for absorb, time warp and shield, and stored reads these
		// keys back to show which count a button spent.
		Play.seed(".props", "bombScoreNum", 1);
		Play.seed(".props", "bombTimeNum", 1);
		Play.seed(".props", "shiledNum", 1);
		Play p = launched(1);
		GameScene g = p.scene();
		PlayerShip s = g.player;
		// Five shots along y 600 give the absorb something to turn into type-4 items.
		for (int i = 0; i < 5; i++) shot(100 + 60 * i, 600);
		p.tap("btnScore");
		assertEquals(0, Assets.enemyBulletLayer.getActors().size());
		int crystals = 0;
		for (Actor a : Assets.itemLayer.getActors()) crystals += ((Renderer) a).type == 4 ? 1 : 0;
		assertEquals("absorbed shots became crystals", 5, crystals);
		assertEquals(0, stored("bombScoreNum"));

		while (Assets.airLayer.getActors().size() < 2) p.frames(1);
		List<ScriptedActor> enemies = new ArrayList<ScriptedActor>();
		for (Actor a : Assets.airLayer.getActors()) enemies.add((ScriptedActor) a);
		shot(240, 600);
		int kills = g.kills;
		p.tap("btnBomb");
		assertEquals(2, s.bombCount);
		for (ScriptedActor e : enemies) assertTrue(e.health <= 0);
		// Every enemy that was in the air dies and is counted as a kill.
		assertEquals(kills + enemies.size(), g.kills);
		assertEquals("shots cleared", 0, Assets.enemyBulletLayer.getActors().size());

		int t = g.progress;
		p.tap("btnTime");
		assertTrue(g.timeWarping);
		// Progress must advance by less than 8 while the tap is handled, which holds only when the
		// world is slowed.
		assertTrue("world slowed: " + (g.progress - t), g.progress - t < 8);
		assertEquals(0, stored("bombTimeNum"));

		s.shieldActive = false;
		p.tap("btnShield");
		assertTrue(s.shieldActive);
		assertEquals(0, stored("shiledNum"));
		float hp = s.health;
		shot(s.x, s.y);
		p.frames(1);
		assertEquals(hp, s.health, 0);
	}

	@Test
	public void eachSkillUsesTheShipCountThenTheStoredOneThenNothing() {
		Play p = launched(1);
		GameScene g = p.scene();
		PlayerShip s = g.player;
		// One charge on the ship and one in the store for each skill: round 0 spends the ship's,
		// round 1 spends the store's, and round 2 finds none.
		s.bombCount = s.absorbCount = s.timeWarpCount = s.shieldCount = 1;
		ItemStore.bombCount = ItemStore.bombScore = ItemStore.bombTime = ItemStore.shieldCount = 1;
		for (int round = 0; round < 3; round++) {
			shot(240, 600);
			g.useBomb();
			boolean bombed = Assets.enemyBulletLayer.getActors().size() == 0;
			app.player.Projectile b = shot(240, 600);
			g.useAbsorb();
			boolean absorbed = !b.isEnabled();
			Assets.enemyBulletLayer.clear();
			// Reset each round so that the flags show whether this round's calls turned them on.
			g.timeWarping = s.shieldActive = false;
			g.useTimeWarp();
			g.useShield();
			boolean used = round < 2;
			assertEquals("round " + round, used, bombed);
			assertEquals(used, absorbed);
			assertEquals(used, g.timeWarping);
			assertEquals(used, s.shieldActive);
			int[] ship = { s.bombCount, s.absorbCount, s.timeWarpCount, s.shieldCount };
			int[] store = { ItemStore.bombCount, ItemStore.bombScore, ItemStore.bombTime, ItemStore.shieldCount };
			int[] saved = { stored("bombNum"), stored("bombScoreNum"), stored("bombTimeNum"), stored("shiledNum") };
			assertArrayEquals(new int[4], ship);
			// After round 0 the store still holds 1; from round 1 on, both the store and the saved
			// preferences are 0.
			int left = round == 0 ? 1 : 0;
			assertArrayEquals(new int[] { left, left, left, left }, store);
			if (round > 0) assertArrayEquals(new int[4], saved);
		}
	}

	@Test
	public void doubleTapInThePlayAreaWithin400msAnd80pxBombs() {
		Play p = launched(1);
		PlayerShip s = p.scene().player;
		int n = s.bombCount;
		// The first pair is 60 px apart on each axis, about 85 px in a straight line, and still
		// bombs, so the 80 px limit is met per axis. The second pair is 90 px apart on x.
		tapTwice(p, 240, 300, 240 + 60, 300 - 60, 1);
		assertEquals("double tap", --n, s.bombCount);
		tapTwice(p, 240, 300, 240 + 90, 300, 1);
		assertEquals("too far apart", n, s.bombCount);
		// Twenty frames separate the cases so a case's first tap cannot pair with the previous
		// one.
		p.frames(20);
		tapTwice(p, 240, 300, 240, 300, 20);
		assertEquals("too slow", n, s.bombCount);
		p.frames(20);
		// y 760 lies on the HUD board, where a double tap must not bomb.
		tapTwice(p, 200, 760, 200, 760, 1);
		assertEquals("on the HUD board", n, s.bombCount);
	}

	/**
	 * Presses and releases twice with gap frames between, then runs two frames so the second tap
	 * is handled before the caller checks.
	 */
	private static void tapTwice(Play p, float x1, float y1, float x2, float y2, int gap) {
		p.touch(android.view.MotionEvent.ACTION_DOWN, x1, y1);
		p.touch(android.view.MotionEvent.ACTION_UP, x1, y1);
		p.frames(gap);
		p.touch(android.view.MotionEvent.ACTION_DOWN, x2, y2);
		p.touch(android.view.MotionEvent.ACTION_UP, x2, y2);
		p.frames(2);
	}
}
