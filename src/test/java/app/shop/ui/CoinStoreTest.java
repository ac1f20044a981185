/*
 * Drives the coin store through Play, opening it both from the item shop and from the revive
 * screen, and checks coins in ItemStore and in the ".props" preferences. Every pack tap is
 * answered RESULT_BILLING_UNAVAILABLE in the "Dungeons" log and credits nothing. Coins change only
 * through the offer wall's earned-points callback or a PURCHASED report to ShopScreen.observer.
 * packs finds the gold buttons by their shared name, and logged searches the captured log.
 */
package app.shop.ui;

import static app.game.Play.*;
import static org.junit.Assert.*;

import app.game.GameScene;
import app.game.ItemStore;
import app.game.Play;
import app.overlay.ReviveScreen;

import com.android.billing.Consts.PurchaseState;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Job 13: the coin store (from the item shop and from the revive screen) with the unpaid billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CoinStoreTest {

	@Test
	public void packsAnsweredUnpaidFreeCoinsCreditNothingEarnedPointsDo() {
		Play.seed(".props", "coinNum", 7);
		Play p = toStage(1);
		ShopScreen2 shop = p.scene().shopScreen;
		p.tap("btnStore");
		p.tap(shop.mainStage, "btnGetcoin");
		ShopScreen store = shop.shopController;
		String[] ids = { "gold_001", "gold_002", "gold_004", "gold_005" };
		List<Actor> packs = packs(store);
		for (int i = 0; i < 4; i++) {
			p.tap(packs.get(i));
			// The message is the product id followed by the response code, so each index is
			// checked against its own id. packs returns buttons in stage order, so index i must be
			// the button that asks for ids[i].
			assertTrue(ids[i] + " asked", logged(ids[i] + ": RESULT_BILLING_UNAVAILABLE"));
			assertEquals(7, ItemStore.coinCount);
		}
		p.tap(store.mainStage, "btnFreecoin");
		// Five frames give the free-coin button time to act. Coins, saved coins and the store
		// state must all still be unchanged afterwards.
		p.frames(5);
		assertEquals(7, ItemStore.coinCount);
		assertEquals(7, prefs(".props").getInt("coinNum", -1));
		assertEquals(shop.stateGetCoin, shop.state);

		assertSame("the offer wall's earned-points callback", p.game, com.tapjoy.e.a().earnedNotifier);
		// Calls the game's earned-points callback directly with 5, so 7 + 5 = 12. The saved value
		// is written at once, before any frame runs.
		p.game.a(5);
		assertEquals(12, ItemStore.coinCount);
		assertEquals(12, prefs(".props").getInt("coinNum", -1));
		// The numCoin label catches up only after a frame, so its value is read after frames(1).
		p.frames(1);
		assertEquals(12, field(store.mainStage.findActor("numCoin"), "value"));
		p.tap(store.mainStage, "btnCancel");
		assertEquals("still usable", shop.stateMain, shop.state);
	}

	/** The revive screen's coin store asks the same way; PURCHASED credits exactly the pack asked for last, from either store. */
	@Test
	public void reviveStoreAndPurchasedCreditsTheLastPackAskedFor() {
		Play.seed(".props", "coinNum", 3);
		Play p = toStage(1);
		GameScene g = p.scene();
		p.tap("btnStore");
		p.tap(g.shopScreen.mainStage, "btnGetcoin");
		// Index 3 asks for gold_005. That request is never answered, so the later PURCHASED report
		// for gold_002 must credit only 25.
		p.tap(packs(g.shopScreen.shopController).get(3)); // 100 from the item shop's store
		p.tap(g.shopScreen.shopController.mainStage, "btnCancel");
		p.tap(g.shopScreen.mainStage, "btnCancel");

		// One life with zero health ends the run, and up to 120 frames are allowed for the revive
		// screen to appear.
		g.player.lives = 1;
		g.player.health = 0;
		for (int i = 0; i < 120 && g.state != g.STATE_REVIVE; i++) p.frames(1);
		ReviveScreen r = g.reviveScreen;
		assertEquals(g.STATE_REVIVE, g.state);
		// Reviving costs 5 coins (28 − 5 = 23 below), so with only 3 coins the coin button opens
		// the confirm window instead.
		p.tap(r.countdownStage, "btnCoin");
		assertEquals("3 coins do not revive", r.stateConfirm, r.state);
		p.tap(r.confirmStage, "trGetcoin");
		assertEquals(r.stateStore, r.state);
		// Clears the log, including the earlier gold_005 request, so the next check sees only the
		// revive store's request.
		ShadowLog.clear();
		p.tap(packs(r.controller).get(1)); // 25 from the revive store
		assertTrue(logged("gold_002: RESULT_BILLING_UNAVAILABLE"));
		assertEquals(3, ItemStore.coinCount);

		// Reports a purchase of gold_002 the way the billing service would: 3 + 25 = 28, credited
		// and saved without a frame.
		ShopScreen.observer.onPurchaseStateChange(PurchaseState.PURCHASED, "gold_002", 1, 0L, null);
		assertEquals(28, ItemStore.coinCount);
		assertEquals(28, prefs(".props").getInt("coinNum", -1));
		p.tap(r.controller.mainStage, "btnCancel");
		assertEquals(r.stateGame, r.state);
		p.tap(r.countdownStage, "btnCoin");
		assertEquals("revived for 5", g.STATE_RUNNING, g.state);
		assertEquals(23, ItemStore.coinCount);
	}

	/** The four gold buttons (all named btnPrice) in the order 10, 25, 60, 100. */
	private static List<Actor> packs(ShopScreen store) {
		// Keeps the stage's own order of actors. An index past the number of matches makes get
		// throw IndexOutOfBoundsException.
		List<Actor> l = new ArrayList<Actor>();
		for (Actor a : store.mainStage.getActors()) if ("btnPrice".equals(a.name)) l.add(a);
		return l;
	}

	/**
	 * Returns true at the first entry under tag "Dungeons" whose message equals msg exactly.
	 * Earlier entries count too unless ShadowLog.clear has been called.
	 */
	private static boolean logged(String msg) {
		for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("Dungeons")) if (i.msg.equals(msg)) return true;
		return false;
	}
}
