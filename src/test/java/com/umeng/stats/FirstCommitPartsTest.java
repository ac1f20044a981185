/*
 * Runs DeflateUtils, LongQueue and KeyValueParams directly. It then starts the game with
 * screenMode 2 and with screenMode 0, checking which screen comes first and that starting stage 0
 * is logged under "ReportCore".
 */
package com.umeng.stats;

import static org.junit.Assert.*;

import android.content.Context;

import app.ending.ChannelLogoScreen;
import app.ending.CpLogoScreen;
import app.game.GameScene;
import app.game.GameSettings;
import app.game.Play;
import app.game.scene.MenuScreen;

import com.tapjoy.KeyValueParams;
import com.umeng.common.compress.DeflateUtils;

import java.util.zip.Inflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Job 16: the first commit's helpers, the analytics events and the logo paths of screenMode 0 and 2. */
@RunWith(RobolectricTestRunner.class)
public class FirstCommitPartsTest {
	@Test
	public void helpersWorkThroughTheirOwnCode() throws Exception {
		String text = "cyvidex,cyvidex,cyvidex: stats 12345";
		byte[] packed = DeflateUtils.deflate(text, "UTF-8");
		// deflatedLength holds the size of the last output. A plain zlib Inflater must restore the
		// text, so the output is standard zlib data.
		assertEquals(packed.length, DeflateUtils.deflatedLength);
		Inflater inf = new Inflater();
		inf.setInput(packed);
		byte[] out = new byte[256];
		int n = inf.inflate(out);
		assertTrue(inf.finished());
		assertEquals(text, new String(out, 0, n, "UTF-8"));
		// Empty input gives null, not an empty array.
		assertNull(DeflateUtils.deflate("", "UTF-8"));

		Context c = RuntimeEnvironment.getApplication();
		LongQueue q = LongQueue.load(c, "ids");
		// Five pushes go onto a queue that keeps four, so save writes "2,3,4,5" to the umeng_stats
		// preferences under the given name.
		for (long i = 1; i <= 5; i++) q.push(i);
		q.save(); // the oldest (1) was dropped: four kept
		assertEquals("2,3,4,5", c.getSharedPreferences("umeng_stats", Context.MODE_PRIVATE).getString("ids", null));
		q = LongQueue.load(c, "ids");
		// Pops come newest first: 5, 4, 3, 2, then -1 once the queue is empty.
		assertEquals(Long.valueOf(5), q.pop());
		assertEquals(Long.valueOf(4), q.pop());
		q.pop();
		assertEquals(Long.valueOf(2), q.pop());
		assertEquals(Long.valueOf(-1), q.pop());

		KeyValueParams kv = new KeyValueParams();
		kv.addPair("a", "1");
		kv.addPair("b", "2");
		assertEquals(2, kv.count);
		// Pairs are stored in insertion order, so the second pair is at index 1.
		assertArrayEquals(new String[] { "b", "2" }, kv.pairs[1]);
	}

	@Test
	public void mode2LogoPathToMenuAndStageStartIsReported() {
		GameSettings.screenMode = 2;
		Play p = new Play();
		// Mode 2 shows the channel logo, then the CP logo, then the menu.
		assertTrue(p.screen() instanceof ChannelLogoScreen);
		p.until(CpLogoScreen.class, 120);
		p.until(MenuScreen.class, 120);
		p.frames(40);
		p.tap("btn2"); // first start: New Game plays stage 0
		p.until(GameScene.class, 60);
		boolean logged = false;
		// Starting stage 0 logs flishRank0 under ReportCore.
		for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("ReportCore")) logged |= l.msg.equals("flishRank0");
		assertTrue(logged);
	}

	@Test
	public void mode0StartsAtMenu() {
		GameSettings.screenMode = 0;
		Play p = new Play();
		// Mode 0 skips both logos and starts at the menu.
		assertTrue(p.screen() instanceof MenuScreen);
		p.frames(20);
		assertNotNull(p.stage().findActor("btn2"));
	}
}
