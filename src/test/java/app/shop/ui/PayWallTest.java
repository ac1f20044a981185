package app.shop.ui;

import static org.junit.Assert.*;

import app.game.GameScene;
import app.game.GameSettings;
import app.game.ItemStore;
import app.game.Play;
import app.game.scene.LoadingScreen;

import com.android.billing.Consts.PurchaseState;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Job 14: with rankLevel 1 and not activated, stage 2 at progress 220 shows the pay-wall; unpaid, it stays locked; only a reported purchase unlocks it. */
@RunWith(RobolectricTestRunner.class)
public class PayWallTest {
	@Test
	public void payWallStaysLockedAndBackRestartsStage() {
		Play p = toWall();
		GameScene g = p.scene();
		int at = g.progress; // the check of progress 220 runs before that frame's scroll step
		assertTrue(at == 220 || at == 221);
		SettingsScreen wall = g.settingsScreen;

		tapButton(p, wall, 0); // buy: the billing stand-in answers unpaid
		p.frames(10);
		boolean asked = false;
		// The log shows that a purchase of "activation" was asked for.
		for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("Dungeons")) asked |= l.msg.equals("activation: RESULT_BILLING_UNAVAILABLE");
		assertTrue(asked);
		assertFalse(GameSettings.activated);
		// An unpaid answer writes nothing to .act.
		assertFalse(Play.prefs(".act").contains("activation"));
		assertSame(g, p.screen());
		assertEquals(g.STATE_MENU_SETTINGS, g.state);
		// Progress stays frozen while the pay-wall is shown.
		assertEquals(at, g.progress);

		tapButton(p, wall, 1); // back: input is still the pay-wall's, it restarts the stage
		boolean loading = false;
		// Steps until a new GameScene appears, at most 60 frames, and notes whether a
		// LoadingScreen came in between.
		for (int i = 0; i < 60 && (p.screen() == g || !(p.screen() instanceof GameScene)); i++) {
			loading |= p.screen() instanceof LoadingScreen;
			p.frames(1);
		}
		assertTrue(loading);
		assertTrue(p.screen() instanceof GameScene);
		assertNotSame(g, p.screen());
		assertEquals(2, app.game.Assets.playerType);
		assertFalse(GameSettings.activated);
	}

	/** Only the billing service's report of a purchase of "activation" unlocks: the same stage runs on, no coins. */
	@Test
	public void purchasedActivationUnlocksAndStageRunsOn() {
		Play p = toWall();
		GameScene g = p.scene();
		int coins = ItemStore.coinCount;
		// Calls the static observer directly, as a billing report of the purchase would arrive.
		ShopScreen.observer.onPurchaseStateChange(PurchaseState.PURCHASED, "activation", 1, 0L, null);
		assertTrue(GameSettings.activated);
		assertEquals(true, Play.saved(".act", "activation"));
		assertEquals(g.STATE_RUNNING, g.state);
		p.frames(30);
		assertSame(g, p.screen());
		assertEquals(g.STATE_RUNNING, g.state);
		assertTrue(g.progress > 230);
		// Unlocking gives no coins.
		assertEquals(coins, ItemStore.coinCount);
	}

	/** rankLevel 1, not activated: plays stage 2 up to the pay-wall at progress 220. */
	private static Play toWall() {
		// Both must hold for the pay-wall to appear at progress 220.
		GameSettings.rankLevel = 1;
		GameSettings.activated = false;
		Play p = Play.toStage(2);
		GameScene g = p.scene();
		// Allows up to 300 frames to play from the start of the stage up to progress 220.
		for (int i = 0; i < 300 && g.state != g.STATE_MENU_SETTINGS; i++) p.frames(1);
		assertEquals(g.STATE_MENU_SETTINGS, g.state);
		return p;
	}

	/** Taps the n-th button of the pay-wall's main stage (both are named "btnCancel"). */
	private static void tapButton(Play p, SettingsScreen wall, int n) {
		for (Actor a : wall.mainStage.getActors()) {
			// n is counted down only on btnCancel actors, so it picks the n-th such button in
			// stage order.
			if ("btnCancel".equals(a.name) && n-- == 0) {
				p.press(a);
				return;
			}
		}
		fail("no button " + n);
	}
}
