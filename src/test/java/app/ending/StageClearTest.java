/*
 * Drives stage 1 through a boss kill, the result panel and Continue, and checks the star rules on
 * fresh panels and the high-score and achievement records. Each test starts the app through Play
 * and closes it in after(), so the shared stage statics do not leak into the next test.
 */
package app.ending;

import static app.ending.EndPlay.*;
import static app.game.Play.*;
import static org.junit.Assert.*;

import app.game.Assets;
import app.game.GameScene;
import app.game.Play;
import app.game.Prefs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 9: the boss dies, the result panel counts, Continue saves the stage and loads the next; rules of stars and records. */
@RunWith(RobolectricTestRunner.class)
public class StageClearTest {
	/**
	 * Kept in a field so that after() can close it even when a test fails.
	 */
	Play p;

	@After
	public void after() {
		// Runs after every test whether it passed or failed; close skips a null Play.
		close(p);
	}

	@Test
	public void bossKillShowsResultAndContinueLoadsNextStage() {
		p = Play.toStage(1);
		GameScene g = p.scene();
		spyAudio();
		// The boss is left one hit point, so the ship's own fire should end it within 60 frames.
		bossAtOneHp(p);
		for (int i = 0; i < 60 && !g.cleared; i++) p.frames(1);
		assertTrue("the ship's fire kills the boss", g.cleared);
		// No score was seeded, so the first saved score is the current one.
		assertEquals("first score is the high score", g.score, saved(".score", "score"));
		assertEquals(Boolean.TRUE, saved(".ach", "KEY_ACH2"));
		assertTrue(messages(g).contains("msg-ach2"));

		for (int i = 0; i < 200 && g.state != g.STATE_CLEAR; i++) p.frames(1);
		assertEquals(g.STATE_CLEAR, g.state);
		// In the 480x800 stage, y over 800 is past the top edge.
		assertTrue("the ship flew off", g.player.y > 800);
		assertTrue(music().toString().endsWith("rankClear.ogg") && music().isPlaying());
		// These frames let the panel's counters reach their final values.
		p.frames(55);
		Stage s = g.resultPanel.stage;
		assertNotNull("stars shown", s.findActor("star"));
		// The kill rate is an integer percent; for example, 7 kills of 9 gives 77.
		assertEquals(g.kills * 100 / g.enemyTotal, value(s, "numFontPercent"));
		// bossTime is in milliseconds and is shown as whole seconds.
		assertEquals(g.bossTime / 1000, value(s, "numFontSecond"));
		assertEquals(g.score, value(s, "numFontScore"));

		// tapToNewScreen is true only if a loading screen came up on the way.
		assertTrue(tapToNewScreen(p, g.resultPanel.stage, "btnContinue"));
		assertEquals(2, Assets.playerType);
		assertEquals("stage reached saved", 2, saved(".rank", "rank"));
		assertTrue(p.screen() instanceof GameScene && p.screen() != g);
	}

	/** Stars: 1 + kill rate over 80 % + boss time under 45 s + at most one life lost; the rate never divides by 0. */
	@Test
	public void starsAndKillRate() {
		p = Play.toStage(1);
		GameScene g = p.scene();
		// Full lives are kept as a float because player.lives takes one.
		float full = Assets.startLives;
		// Rate 90 and 44999 ms each add a star, and losing one life keeps that star: 1 + 3 = 4.
		assertEquals(4, stars(g, 9, 10, 44999, full - 1));
		assertEquals(90, percent);
		// Rate 80 and 45000 ms are on the limits and earn nothing, and two lives are lost, so only
		// the base star remains.
		assertEquals(1, stars(g, 8, 10, 45000, full - 2));
		assertEquals(80, percent);
		// With a total of 0 the rate shows 0; only the boss-time star is added.
		assertEquals("no counted enemies", 2, stars(g, 0, 0, 1000, 0));
		assertEquals(0, percent);
		// One kill of a total of 0 shows 100 %, which adds a star, and full lives add another, so
		// 1 + 2 = 3.
		assertEquals(3, stars(g, 1, 0, 60000, full));
		assertEquals(100, percent);
	}

	static int percent;

	static int stars(GameScene g, int kills, int total, long bossTime, float lives) {
		g.kills = kills;
		g.enemyTotal = total;
		g.bossTime = bossTime;
		g.player.lives = lives;
		ResultPanel r = new ResultPanel(g);
		r.layout();
		// Sixty updates let the counters reach their final numbers before they are read.
		for (int i = 0; i < 60; i++) r.update();
		percent = value(r.stage, "numFontPercent");
		int n = 0;
		// Stars are counted by name, since each star is a separate actor called "star".
		for (Actor a : r.stage.getActors()) if ("star".equals(a.name)) n++;
		return n;
	}

	/**
	 * GameScene's records: score tiers and a new high score during play (once a run), and on a bomb kill of the boss
	 * the clear achievements, each unlocked once with its message (boss time 45 s still counts).
	 */
	@Test
	public void highScoreAndAchievementsUnlockOnce() {
		// A previous high score of 3000 and achievement 2 are seeded before the game starts and
		// reads them.
		Play.seed(".score", "score", 3000);
		Play.seed(".ach", "KEY_ACH2", true);
		p = Play.toStage(1);
		GameScene g = p.scene();
		// Each score is set and then one frame is run so the scene checks it; 1999 is just below
		// the 2000 tier.
		g.score = 1999;
		p.frames(1);
		assertFalse(Prefs.isAchievementUnlocked(1));
		g.score = 2000;
		p.frames(1);
		assertTrue(Prefs.isAchievementUnlocked(1));
		// 3000 only ties the seeded record, and 3001 beats it and is saved.
		g.score = 3000;
		p.frames(1);
		assertFalse("equal is no record", g.newHighScore);
		g.score = 3001;
		p.frames(1);
		assertTrue(g.newHighScore);
		assertEquals(g.score, saved(".score", "score"));
		// A higher score later in the same run is not saved again; the boss kill saves the final
		// score.
		g.score = 4000;
		p.frames(2);
		assertEquals("saved once during play", 3001, saved(".score", "score"));
		assertEquals(1, count(messages(g), "msg-ach1"));
		assertEquals(1, count(messages(g), "msg-newScore"));

		bossAtOneHp(p);
		// Waits until the ship is launched and can be controlled, so that the bomb tap takes
		// effect.
		for (int i = 0; i < 60 && !(g.player.launched && g.player.controlsEnabled); i++) p.frames(1);
		g.player.health = Assets.maxEnergy;
		// 45.5 s still unlocks achievement 9, while 46 s in EndingTest does not.
		g.bossTime = System.currentTimeMillis() - 45500;
		p.tap("btnBomb");
		assertTrue("the bomb kills the boss", g.cleared);
		assertEquals(g.score, saved(".score", "score"));
		assertTrue(Prefs.isAchievementUnlocked(4));
		assertFalse("a skill was used", Prefs.isAchievementUnlocked(5));
		assertTrue("boss time 45 s", Prefs.isAchievementUnlocked(9));
		assertFalse("not the last stage", Prefs.isAchievementUnlocked(10));
		assertTrue(Prefs.isAchievementUnlocked(12));
		// Achievement 2 was seeded, so its banner is not shown again.
		assertEquals("no second message", 0, count(messages(g), "msg-ach2"));
		assertEquals(1, count(messages(g), "msg-ach9"));
	}

	static int count(java.util.List<String> l, String s) {
		int n = 0;
		for (String x : l) if (s.equals(x)) n++;
		return n;
	}
}
