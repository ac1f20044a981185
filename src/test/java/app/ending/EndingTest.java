/*
 * Plays stage 6 under Robolectric up to the boss kill, checks the last-stage records, and then
 * follows the ending screen until it hands over to the menu. Audio is spied on, so every music
 * file opened is recorded. That record lets the test count the exits from the story by the title
 * music openings.
 */
package app.ending;

import static app.ending.EndPlay.*;
import static app.game.Play.*;
import static org.junit.Assert.*;

import app.game.Assets;
import app.game.GameScene;
import app.game.Play;
import app.game.Prefs;
import app.game.ScreenCallbacks;
import app.game.scene.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 9, last stage: clearing stage 6 plays the ending story once, which leaves to the menu exactly once. */
@RunWith(RobolectricTestRunner.class)
public class EndingTest {
	@Test
	public void lastStageClearPlaysEndingOnceThenMenu() {
		Play p = Play.toStage(6);
		setField(p.game, "time", 1L); // frame pacing only: the ending runs ~600 frames
		GameScene g = p.scene();
		spyAudio();
		bossAtOneHp(p);
		// This dates the boss fight 46 s back, which is past the limit, so achievement 9 must stay
		// locked while 10 and 11 unlock.
		g.bossTime = System.currentTimeMillis() - 46000;
		for (int i = 0; i < 60 && !g.cleared; i++) p.frames(1);
		assertTrue(g.cleared);
		assertTrue("last stage", Prefs.isAchievementUnlocked(10) && Prefs.isAchievementUnlocked(11));
		assertFalse("boss time 46 s", Prefs.isAchievementUnlocked(9));
		for (int i = 0; i < 200 && g.state != g.STATE_CLEAR; i++) p.frames(1);
		// These extra frames let the result panel finish before Continue is tapped.
		p.frames(55);
		p.tap(g.resultPanel.stage, "btnContinue");
		p.until(EndingScreen.class, 30);
		assertEquals(1, Assets.playerType);
		assertEquals("no stage 7 saved", 6, saved(".rank", "rank"));
		assertTrue(music().toString().endsWith("final.ogg") && music().isPlaying());

		// Cleared here, so that only the files opened after the story starts are counted.
		opened.clear();
		// Back is pressed in the story to prove it is ignored there.
		p.back();
		assertTrue("back does not leave the story", p.screen() instanceof EndingScreen);
		boolean thanks = false;
		// This allows up to 800 frames of 30 ms. The thanks label counts only while the ending
		// screen is still the current one.
		for (int i = 0; i < 800 && p.screen() instanceof EndingScreen; i++) {
			p.frames(1);
			thanks |= p.screen() instanceof EndingScreen && p.stage().findActor("imgLableThanks") != null;
		}
		assertTrue("the story ran to its end", thanks);
		ScreenCallbacks menu = p.screen();
		assertTrue(menu instanceof MenuScreen);
		// Sixty more frames without another screen change, plus exactly one title-music opening,
		// show the story left only once.
		p.frames(60);
		assertSame(menu, p.screen());
		assertEquals("one exit", 1, opened.size());
		assertTrue(opened.get(0).endsWith(Assets.titleMusicFile));
	}
}
