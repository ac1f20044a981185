package cyvidex.main;

import static org.junit.Assert.*;

import app.ending.CpLogoScreen;
import app.game.GameSettings;
import app.game.ItemStore;
import app.game.Play;
import app.game.scene.MenuScreen;
import app.util.AudioManager;

import com.badlogic.gdx.audio.Music;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the logo, then the main menu with the title music; the first start gives 10 coins, saved; saved settings load. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void logoThenMenuWithFirstStartCoins() throws Exception {
		// Seeded before the Play is created, so the settings are loaded at start.
		Play.seed(".config", "volume", 0.4f);
		Play.seed(".config", "control", 1);
		Play.seed(".config", "vibrate", false);
		Play.seed(".config", "Particle", false);
		Play p = new Play();
		assertTrue(p.screen() instanceof CpLogoScreen);
		// After 40 frames the logo is still shown, since it stays 1.6 s of real time.
		p.frames(40);
		assertTrue(p.screen() instanceof CpLogoScreen);
		p.until(MenuScreen.class, 120); // the logo stays 1.6 s real time, then fades out in 1.5 s
		assertNotNull(p.stage().findActor("btn2"));
		assertEquals(0.5f, p.stage().findActor("btn1").color.r, 0); // Continue greyed: no saved stage
		// Nothing was seeded in .props, so these 10 coins come from the first start.
		assertEquals(10, ItemStore.coinCount);
		assertEquals(10, Play.prefs(".props").getInt("coinNum", -1));
		assertEquals(0.4f, AudioManager.volume, 0);
		assertEquals(1, GameSettings.controlType);
		assertFalse(GameSettings.vibrateEnabled || GameSettings.particleEnabled);
		// music is private and read by reflection.
		assertTrue(((Music) Play.field(AudioManager.class, "music")).isPlaying());
	}
}
