/*
 * Robolectric tests of the revive screen after the ship dies with no lives left. They cover the
 * countdown from 10 on the wall clock, reviving for 5 coins, and the confirm and coin-store path
 * when coins are short. Coins are seeded in preferences before the stage starts, and the amount
 * spent is checked both in ItemStore and in the saved file.
 */
package app.overlay;

import static app.ending.EndPlay.*;
import static app.game.Play.*;
import static org.junit.Assert.*;

import app.game.Assets;
import app.game.GameScene;
import app.game.ItemStore;
import app.game.Play;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 10: with no lives left the revive screen counts down from 10; Revive costs 5 coins, too few offer the coin store. */
@RunWith(RobolectricTestRunner.class)
public class ReviveTest {
	Play p;

	@After
	public void after() {
		// Closes each test's Play afterwards, even when an assertion has failed.
		close(p);
	}

	@Test
	public void countdownAndReviveWithFiveCoins() {
		Play.seed(".props", "coinNum", 5);
		p = Play.toStage(1);
		GameScene g = p.scene();
		die(p);
		ReviveScreen r = g.reviveScreen;
		assertEquals(g.STATE_REVIVE, g.state);
		assertEquals(10, shown(r));
		long t = System.currentTimeMillis(); // the countdown ticks on the wall clock, every 1.2 s
		while (System.currentTimeMillis() - t < 1400) p.frames(1);
		assertEquals(9, shown(r));

		// With 5 coins, Revive spends all five, resumes the game and restores the starting lives.
		p.tap(r.countdownStage, "btnCoin");
		assertEquals(0, ItemStore.coinCount);
		assertEquals("coins saved", 0, saved(".props", "coinNum"));
		assertEquals(g.STATE_RUNNING, g.state);
		assertEquals(Assets.startLives, g.player.lives, 0);
		assertTrue(g.player.health > 0 && g.player.isEnabled());
	}

	@Test
	public void tooFewCoinsOpenTheCoinStore() {
		// Four coins are one short of the five that a revive costs.
		Play.seed(".props", "coinNum", 4);
		p = Play.toStage(1);
		GameScene g = p.scene();
		die(p);
		ReviveScreen r = g.reviveScreen;
		p.tap(r.countdownStage, "btnCoin");
		assertEquals(r.stateConfirm, r.state);
		assertEquals(4, ItemStore.coinCount);
		assertEquals(0, g.player.lives, 0);
		// Cancel on the confirm returns to the countdown; tapping Revive again and then trGetcoin
		// opens the coin store.
		p.tap(r.confirmStage, "btnCancel");
		assertEquals(r.stateGame, r.state);
		p.tap(r.countdownStage, "btnCoin");
		p.tap(r.confirmStage, "trGetcoin");
		assertEquals(r.stateStore, r.state);
		assertEquals(g.STATE_REVIVE, g.state);
		p.tap(r.controller.mainStage, "btnCancel");
		assertEquals("the store closes back to the countdown", r.stateGame, r.state);
	}

	/**
	 * Reads the number shown on the countdown stage.
	 */
	static int shown(ReviveScreen r) {
		return value(r.countdownStage, "numFontCountdown");
	}
}
