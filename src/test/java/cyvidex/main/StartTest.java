package cyvidex.main;

import static org.junit.Assert.*;

import app.ending.CpLogoScreen;
import app.game.ItemStore;
import app.game.Play;
import app.game.scene.MenuScreen;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the logo, then the main menu; the first start gives 10 coins, saved. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void logoThenMenuWithFirstStartCoins() {
		Play p = new Play();
		assertTrue(p.screen() instanceof CpLogoScreen);
		p.frames(40);
		assertTrue(p.screen() instanceof CpLogoScreen);
		p.frames(30);
		assertTrue(p.screen() instanceof MenuScreen);
		assertNotNull(p.stage().findActor("btn2"));
		assertEquals(10, ItemStore.coinCount);
		assertEquals(10, p.activity.getSharedPreferences(".props", Context.MODE_PRIVATE).getInt("coinNum", -1));
	}
}
