/*
 * Opens the item shop from the HUD and buys items through its buy window, checking ItemStore
 * counts and the ".props" preferences after each step. Quantity is set with btnPlus and btnMinus.
 * btnok charges cost times quantity or opens the not-enough window, and btncancel drops the
 * choice. The game's progress stays frozen while the shop is open and moves on after it closes.
 */
package app.shop.ui;

import static app.game.Play.*;
import static org.junit.Assert.*;

import android.content.SharedPreferences;

import app.game.GameScene;
import app.game.ItemStore;
import app.game.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 12: the item shop opened by the HUD store button (rankLevel 2, qualityLevel 2). */
@RunWith(RobolectricTestRunner.class)
public class ItemShopTest {

	@Test
	public void hudStoreBuysEachItemOpensCoinStoreAndBackResumes() {
		Play.seed(".props", "coinNum", 100);
		Play p = toStage(1);
		GameScene g = p.scene();
		ShopScreen2 shop = g.shopScreen;
		p.tap("btnStore");
		assertEquals(g.STATE_SHOP, g.state);
		// Progress when the shop opens. It must be unchanged after the coin-store round trip and
		// must grow once the shop closes.
		int at = g.progress;

		p.tap(shop.mainStage, "btnShiled");
		assertEquals(shop.stateBuy, shop.state);
		// Quantity starts at 1, so plus, plus, minus gives 2. At a cost of 2 each the shown total
		// is 4, and 100 − 4 = 96.
		p.tap(shop.buyStage, "btnPlus");
		p.tap(shop.buyStage, "btnPlus");
		p.tap(shop.buyStage, "btnMinus");
		assertEquals("shown total: 2 x cost 2", 4, field(shop.buyStage.findActor("numTotal"), "value"));
		p.tap(shop.buyStage, "btnok");
		assertEquals(shop.stateMain, shop.state);
		assertEquals(96, ItemStore.coinCount);
		assertEquals(2, ItemStore.shieldCount);
		// Each item is bought at the default quantity, and the three together cost 3 coins (96 →
		// 93).
		for (String item : new String[] { "btnBomb", "btnScore", "btnTimewarp" }) {
			p.tap(shop.mainStage, item);
			p.tap(shop.buyStage, "btnok");
		}
		assertEquals(93, ItemStore.coinCount);
		// Saved keys use the spellings the game writes, such as shiledNum.
		SharedPreferences s = prefs(".props");
		assertEquals(93, s.getInt("coinNum", -1));
		assertEquals(2, s.getInt("shiledNum", -1));
		assertEquals(1, s.getInt("bombNum", -1));
		assertEquals(1, s.getInt("bombScoreNum", -1));
		assertEquals(1, s.getInt("bombTimeNum", -1));

		p.tap(shop.mainStage, "btnGetcoin");
		assertEquals(shop.stateGetCoin, shop.state);
		p.tap(shop.shopController.mainStage, "btnCancel");
		assertEquals("coin store back to the item shop", shop.stateMain, shop.state);
		assertEquals("the game waits in the shop", at, g.progress);
		p.tap(shop.mainStage, "btnCancel");
		assertEquals(g.STATE_RUNNING, g.state);
		p.frames(5);
		assertTrue(g.progress > at);
		// Back after closing the shop pauses the game, which shows game input has been restored.
		p.back();
		assertEquals("game input is back", g.STATE_PAUSE, g.state);
	}

	/** Cost x quantity against the coins: too few shows the not-enough window and changes nothing; exactly enough buys. */
	@Test
	public void tooFewCoinsChangesNothingExactlyEnoughBuys() {
		Play.seed(".props", "coinNum", 4);
		Play p = toStage(1);
		ShopScreen2 shop = p.scene().shopScreen;
		p.tap("btnStore");
		p.tap(shop.mainStage, "btnShiled");
		// Quantity 3 at 2 coins each needs 6, more than the 4 held. The purchase is refused and no
		// shiledNum key is written.
		p.tap(shop.buyStage, "btnPlus");
		p.tap(shop.buyStage, "btnPlus");
		p.tap(shop.buyStage, "btnok");
		assertEquals(shop.stateNotEnough, shop.state);
		assertEquals(4, ItemStore.coinCount);
		assertEquals(0, ItemStore.shieldCount);
		assertFalse(prefs(".props").contains("shiledNum"));

		// Cancel returns to the buy window with quantity 3 kept. Minus makes it 2, which costs
		// exactly 4, buys, and leaves 0.
		p.tap(shop.notEnoughStage, "btnCancel");
		assertEquals(shop.stateBuy, shop.state);
		p.tap(shop.buyStage, "btnMinus");
		p.tap(shop.buyStage, "btnok");
		assertEquals(0, ItemStore.coinCount);
		assertEquals(2, ItemStore.shieldCount);
		assertEquals(0, prefs(".props").getInt("coinNum", -1));
	}

	/** The quantity stays within 1..9999 and is 1 again after a purchase or a cancel. */
	@Test
	public void quantityBoundsAndReset() {
		Play.seed(".props", "coinNum", 20000);
		Play p = toStage(1);
		ShopScreen2 shop = p.scene().shopScreen;
		p.tap("btnStore");
		p.tap(shop.mainStage, "btnShiled");
		// Minus at 1 stays at 1. From 9998, two plus taps stop at the 9999 cap.
		p.tap(shop.buyStage, "btnMinus");
		assertEquals(1, shop.quantity);
		shop.quantity = 9998;
		p.tap(shop.buyStage, "btnPlus");
		p.tap(shop.buyStage, "btnPlus");
		assertEquals(9999, shop.quantity);
		p.tap(shop.buyStage, "btnok");
		// 9999 shields at 2 coins each cost 19998, leaving 2 of the 20000.
		assertEquals(20000 - 2 * 9999, ItemStore.coinCount);
		assertEquals(9999, ItemStore.shieldCount);
		assertEquals(1, shop.quantity);

		p.tap(shop.mainStage, "btnTimewarp");
		// Raises the quantity to 2; btncancel must then reset it to 1 and buy nothing.
		p.tap(shop.buyStage, "btnPlus");
		p.tap(shop.buyStage, "btncancel");
		assertEquals(shop.stateMain, shop.state);
		assertEquals(1, shop.quantity);
		assertEquals(0, ItemStore.bombTime);
	}
}
