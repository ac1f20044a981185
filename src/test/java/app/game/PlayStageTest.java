/*
 * Robolectric tests that drive a running stage frame by frame through the Play and PlayKit helpers
 * and then check the game's state. They cover the ship's launch and auto-fire, touch and
 * accelerometer steering, damage from shots and rams, item pick-ups, the stage script's spawn
 * times, pooled effect actors, enemy fire scripts, atlas release on leaving the scene, and tile
 * playback and loading. Most tests start from toStage or launched, move the ship or spawn shots
 * and items at it, and advance frames so collisions resolve. They then read fields and HUD values
 * through reflection (field, shown). The layers are static fields of Assets, so a count read from
 * one includes everything the scene has spawned on it so far.
 */
package app.game;

import static app.game.Play.*;
import static app.game.PlayKit.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import app.effect.FallingActor;
import app.game.scene.LoadingScreen;
import app.player.FadingSprite;
import app.player.PlayerShip;
import app.player.Renderer;
import app.player.ScriptedActor;
import app.tileset.AnimatedTile;
import app.tileset.Canvas;
import app.tileset.MathUtil;
import app.tileset.TileSet;
import app.util.GameUtils;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Job 7: playing a stage; collisions, damage, item effects, the stage script. */
@RunWith(RobolectricTestRunner.class)
public class PlayStageTest {
	@Test
	public void shipEntersFiresShootsDownEnemiesScoresAndPicksUpTheDrop() throws Exception {
		Play p = toStage(1);
		GameScene g = p.scene();
		PlayerShip s = g.player;
		assertFalse(s.launched);
		float y0 = s.y;
		// Twenty frames are enough for the entry flight: the ship must rise more than 100 px and
		// start firing without any input.
		p.frames(20);
		assertTrue(s.launched);
		assertTrue("flew in", s.y > y0 + 100);
		assertTrue("fires by itself", Assets.playerBulletLayer.getActors().size() > 0);
		// Frames are stepped one at a time, up to 60, and the loop stops at the first kill so
		// score and combo are read before anything else is shot down.
		for (int i = 0; i < 60 && g.kills == 0; i++) p.frames(1);
		assertEquals("first enemy (t=20) shot down", 1, g.kills);
		assertEquals(100, g.score);
		assertTrue(g.combo >= 2);
		// The HUD numbers are read one frame after the score changes, so they are expected to
		// refresh on that next frame.
		p.frames(1);
		assertEquals(100, shown(g, "numFontScore"));
		assertTrue(g.combo > 0 && shown(g, "numFontHit") == g.combo);
		Renderer drop = (Renderer) Assets.itemLayer.getActors().get(0);
		assertEquals("stage 1 drops a weapon first", 0, drop.type);
		// Putting the ship on the drop's coordinates makes the next frame's collision pass pick
		// the drop up.
		s.x = drop.x;
		s.y = drop.y;
		p.frames(1);
		assertFalse(drop.isEnabled());
		assertEquals("same weapon: power-up", 1, s.weaponLevel);
		// Waits up to 150 frames for any enemy bullet to appear.
		for (int i = 0; i < 150 && Assets.enemyBulletLayer.getActors().size() == 0; i++) p.frames(1);
		assertTrue("enemies fire", Assets.enemyBulletLayer.getActors().size() > 0);
	}

	@Test
	public void shipFollowsTheFinger() {
		Play p = launched(1);
		PlayerShip s = p.scene().player;
		p.touch(MotionEvent.ACTION_DOWN, 100, 200);
		p.frames(15);
		assertEquals(100, s.x, 6);
		assertEquals("90 px above the finger", 290, s.y, 6);
		// The drag is checked after the finger lifts: eight frames toward x 300 must carry the
		// ship past 250, so it follows a moving finger and not only the first touch point.
		p.touch(MotionEvent.ACTION_MOVE, 300, 200);
		p.frames(8);
		p.touch(MotionEvent.ACTION_UP, 300, 200);
		assertTrue("dragged right: " + s.x, s.x > 250);
	}

	@Test
	public void shipFollowsTheTilt() {
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		Shadows.shadowOf(sm).addSensor(acc);
		// Control type 1 is seeded before launch so the scene starts in tilt mode, and the shadow
		// accelerometer added above gives the listener a sensor to report from.
		Play.seed(".config", "control", 1);
		Play p = launched(1);
		assertEquals(1, GameSettings.controlType);
		PlayerShip s = p.scene().player;
		float x = s.x, y = s.y;
		// Readings of x 4 and y -2 must move the ship more than 50 px left and 25 px up the screen
		// within five frames.
		Shadows.shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[] { 4, -2, 9 }).build());
		p.frames(5);
		assertTrue("tilted left: " + s.x, s.x < x - 50);
		assertTrue("tilted forward: " + s.y, s.y > y + 25);
		// In tilt mode a touch must leave x where the tilt put it.
		p.touch(MotionEvent.ACTION_DOWN, 470, 100);
		p.frames(2);
		assertTrue("touch does not steer", s.x < x - 50);
	}

	@Test
	public void enemyShotsAndRamsCostHealthThenLives() throws Exception {
		Play p = launched(1);
		GameScene g = p.scene();
		PlayerShip s = g.player;
		// One shot placed on the ship takes 5 health and leaves the enemy layer in the same frame.
		shot(s.x, s.y);
		p.frames(1);
		assertEquals(95, s.health, 0);
		assertEquals(0, Assets.enemyBulletLayer.getActors().size());
		Object bar = g.stage.findActor("hpBar");
		// fullWidth and currentWidth are private fields of the health bar, which is expected at
		// the truncated 95 percent of its full width.
		float full = (Float) field(bar, "fullWidth");
		assertTrue(full > 0);
		assertEquals("HUD health bar", (int) (full * 0.95f), field(bar, "currentWidth"));
		shot(s.x, s.y);
		p.frames(1);
		assertEquals("no second hit while blinking", 95, s.health, 0);
		// Waits out the blink after the hit so that the shield check below is not masked by it.
		p.frames(12);
		s.shieldActive = true;
		shot(s.x, s.y);
		p.frames(1);
		assertEquals("shield", 95, s.health, 0);
		s.shieldActive = false;
		// One shot took 5 health above, so from 3 the next shot drops health below zero: a life is
		// lost and health refills to 100.
		s.health = 3;
		shot(s.x, s.y);
		p.frames(2);
		assertEquals(5, s.lives, 0);
		assertEquals(100, s.health, 0);
		p.frames(1);
		assertEquals(5, shown(g, "numFontLife"));
		// The respawned ship is given time, and its shield is switched off so the ram below can
		// land.
		p.frames(20);
		s.shieldActive = false;
		ScriptedActor e = (ScriptedActor) Assets.airLayer.getActors().get(0);
		// The large health keeps the enemy from being destroyed before its overlap with the ship
		// is handled.
		e.health = 1000;
		e.x = s.x;
		e.y = s.y;
		p.frames(2);
		assertEquals("rammed", 4, s.lives, 0);
	}

	@Test
	public void pickedItemsTakeEffectByType() throws Exception {
		Play p = toStage(1);
		GameScene g = p.scene();
		PlayerShip s = g.player;
		// Weapon type 2 differs from the type-0 weapon item, so the pick-up switches weapons and
		// resets the level instead of powering up.
		s.weaponType = 2;
		int[] before = { s.bombCount, s.absorbCount, s.timeWarpCount, s.shieldCount };
		int[] scores = new int[9];
		// One item of each of the nine types is dropped on the ship per frame, and the score each
		// pick-up adds is stored in its slot.
		for (int type = 0; type < 9; type++) {
			int sc = g.score;
			spawnItem(g, type, s.x, s.y);
			p.frames(1);
			scores[type] = g.score - sc;
			assertEquals("item " + type + " picked", 0, Assets.itemLayer.getActors().size());
		}
		assertEquals("weapon item changes the weapon", 0, s.weaponType);
		assertEquals(0, s.weaponLevel);
		assertArrayEquals(new int[] { before[0] + 1, before[1] + 1, before[2] + 1, before[3] + 1 },
				new int[] { s.bombCount, s.absorbCount, s.timeWarpCount, s.shieldCount });
		assertTrue("type 5: side missiles", s.sideShotsEnabled);
		// Only types 4, 7 and 8 score: 10, 200 and 100 points.
		assertArrayEquals(new int[] { 0, 0, 0, 0, 10, 0, 0, 200, 100 }, scores);
		// One more frame lets the HUD counters show the new counts.
		p.frames(1);
		for (String n : new String[] { "numScoreBombNum", "numTimeBombNum", "numShieldNum" })
			assertEquals(n, 1, shown(g, n));
		assertEquals(4, shown(g, "numBombNum"));
	}

	@Test
	public void stageScriptSpawnsEnemiesOnTheirLayersAtTheirTimes() {
		Play p = toStage(1);
		GameScene g = p.scene();
		// Each at call brings the script to a later time, so spawns can be checked just before and
		// at their times.
		at(p, 19);
		assertEquals(0, Assets.airLayer.getActors().size());
		at(p, 20);
		assertEquals("StraightEnemy", Assets.airLayer.getActors().get(0).getClass().getSimpleName());
		at(p, 80);
		assertEquals("ground enemy, layer 0", 1, Assets.mapLayer.getActors().size());
		at(p, 90);
		assertEquals(1, Assets.lowLayer.getActors().size());
		at(p, 95);
		assertEquals(1, Assets.midLayer.getActors().size());
		// By time 95 the script has spawned four enemies across the air, map, low and mid layers,
		// and the background still scrolls.
		assertEquals(4, g.enemyTotal);
		assertTrue(g.scrolling);
		at(p, 150);
		boolean boss = false;
		// The boss can share the air layer with earlier enemies, so any boss flag counts.
		for (Actor a : Assets.airLayer.getActors()) boss |= ((ScriptedActor) a).boss;
		assertTrue("boss enters at 150", boss);
		assertFalse("event 6 stops scrolling", g.scrolling);
	}

	@Test
	public void pooledCloudsAndTrailsDrawTheRegionAskedFor() {
		toStage(1);
		app.game.scene.Assets ui = app.game.scene.Assets.getInstance();
		// Every pool slot gets an inactive actor built with the title region, so obtain has to
		// reuse one. The check shows that the reused actor takes the region passed in rather than
		// keeping its old one.
		for (int i = 0; i < Assets.actorPool.length; i++) {
			Assets.actorPool[i] = new FallingActor(ui.title, 0, 0, 1);
			Assets.actorPool[i].setActive(false);
		}
		assertSame(ui.background, field(FallingActor.obtain(ui.background, 0, 0, 1), "region"));
		// The fading sprite pool is filled and checked the same way.
		for (int i = 0; i < Assets.fadingSprites.length; i++) {
			Assets.fadingSprites[i] = new FadingSprite(ui.title, 0, 0);
			Assets.fadingSprites[i].setAlive(false);
		}
		assertSame(ui.background, field(FadingSprite.obtain(ui.background, 0, 0), "region"));
	}

	@Test
	public void fireEntriesKeepTheirDelaysAndARandomBurstKeepsOnePattern() {
		Play p = toStage(1);
		GameScene g = p.scene();
		at(p, 20);
		ScriptedActor e = (ScriptedActor) Assets.airLayer.getActors().get(0);
		// The entries differ only in their second field: 0 fires on the tick the entry is reached,
		// 1 a tick later. With the timer at 1, two updateFire calls fire both entries.
		int[] immediate = { 1, 0, 1, 0, 3, 0 }, next = { 1, 1, 1, 0, 3, 0 };
		e.fireScript = new Vector();
		e.fireScript.add(immediate);
		e.fireScript.add(next);
		e.fireIndex = e.patternIndex = e.patternStep = 0;
		e.fireTimer = 1;
		// Cleared so the bullet count comes only from these two entries.
		Assets.enemyBulletLayer.clear();
		e.updateFire(g);
		e.updateFire(g);
		assertEquals("the entry after an immediate one fires a tick later", 2, e.fireIndex);
		assertEquals(2, Assets.enemyBulletLayer.getActors().size());

		// type 999999 picks pattern 0, 1 (one step) or 2 (three steps, ten ticks apart)
		for (int burst = 0; burst < 30; burst++) {
			// Thirty bursts make it likely that each random pattern is drawn. A one-step pattern
			// ends the entry in one tick and the three-step one in 23, and the loop gives up at
			// 200 ticks.
			e.fireScript = new Vector();
			e.fireScript.add(new int[] { 1, 1, 1, 999999, 3, 0 });
			e.fireIndex = e.patternIndex = e.patternStep = 0;
			e.fireTimer = 1;
			int ticks = 0;
			while (e.fireIndex == 0 && ticks < 200) {
				e.updateFire(g);
				ticks++;
			}
			assertTrue("burst took " + ticks + " ticks", ticks == 1 || ticks == 23);
		}
	}

	@Test
	public void leavingTheSceneReleasesTheSkillCountAndPopupNumberAtlases() throws Exception {
		Play p = launched(1);
		GameScene g = p.scene();
		spawnItem(g, 7, g.player.x, g.player.y); // 200 points, shown in a number popup
		p.frames(1);
		Actor popup = ((Stage) field(g.messageManager, "messageStage")).findActor("msgNumber");
		// Keeps both digit regions so their textures can still be checked after the scene is gone.
		Object[] digits = { field(field(popup, "numLabel"), "digitRegion"), field(g.stage.findActor("numBombNum"), "digitRegion") };
		// Back opens the pause screen, whose Retry button leaves the scene for the loading screen.
		p.back();
		Actor retry = g.pauseScreen.stage.findActor("btnQuit"); // the first btnQuit is Retry
		p.touch(MotionEvent.ACTION_DOWN, retry.x + 5, retry.y + 5);
		p.touch(MotionEvent.ACTION_UP, retry.x + 5, retry.y + 5);
		p.until(LoadingScreen.class, 30);
		// Both textures must have their disposed flag set by the time loading begins.
		for (Object region : digits)
			assertEquals(true, field(((TextureRegion) region).getTexture(), "disposed"));
	}

	@Test
	public void tilesResumeTheirFrameClockAndDrawEachPatchOfATileFile() throws Exception {
		new Play();
		AnimatedTile tile = new AnimatedTile(Assets.uiDir, GameUtils.loadAtlas(Assets.uiDir, "head"), "head");
		tile.start();
		// The clock is set 500 ms into the current frame, and a pause followed by a resume must
		// keep that offset. The 600 ms bound allows for time spent between the calls.
		tile.lastTime = MathUtil.timeMillis() - 500;
		tile.togglePause();
		tile.togglePause();
		int sinceFrame = MathUtil.timeMillis() - tile.lastTime;
		assertTrue("resumed 500 ms into its frame: " + sinceFrame, sinceFrame >= 500 && sinceFrame < 600);

		// A tile file is built in memory from big-endian DataOutputStream writes. It holds a
		// header, one image, a grid tile set, a one-tile list, one frame with a mirrored tile
		// patch and a filled ellipse, and one action that shows that frame.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(1397774387);
		out.writeByte(12);
		shorts(out, 1, 7, 64, 64, 0); // image 7 of 64x64, no animation ids
		out.writeShort(2);
		out.writeByte(1); // a grid tile set
		shorts(out, 7, 0, 0, 4, 4);
		out.writeByte(2); // a list of one tile
		shorts(out, 7, 1, 0, 0, 20, 10);
		out.writeShort(1); // one frame of two patches
		out.writeInt(0);
		shorts(out, 0, 0, 0, 0, 2);
		out.writeByte(1); // the tile, mirrored (transform 2), at 10,0
		shorts(out, 1, 0);
		out.writeByte(2);
		shorts(out, 10, 0);
		out.writeByte(2); // a filled ellipse (shape 10)
		out.write(new byte[] { 0, 10, 0 });
		out.writeInt(0xFF00FF00);
		shorts(out, 2, 6, 0, 0, 8, 8, 0, 360, 0);
		out.writeShort(1); // one action showing that frame
		out.writeByte(2);
		shorts(out, 0, 0, 0, 0, 1, 0);
		// A null result would mean the loader rejected the file with its grid tile set.
		TileSet set = TileSet.load(new ByteArrayInputStream(bytes.toByteArray()));
		assertNotNull("a file with a grid tile set loads", set);

		// The anonymous Canvas records only the left and right of drawRect and whether
		// drawFilledEllipse was called, and ignores every other draw.
		final int[] rect = new int[4];
		final boolean[] filled = new boolean[1];
		tile.tileSet = set;
		tile.sprites = null;
		// Animation 0 and frame 0 select the single action and frame written above.
		tile.animation = tile.frame = 0;
		tile.render(new Canvas() {
			public void drawPoint(int x, int y, int color, int mode) {}
			public void drawLine(int x1, int y1, int x2, int y2, int color, int mode) {}
			public void drawRect(int left, int top, int right, int bottom, int color, int mode) {
				rect[0] = left;
				rect[2] = right;
			}
			public void drawFilledRect(int left, int top, int right, int bottom, int color, int mode) {}
			public void drawTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int color, int mode) {}
			public void drawPolygon(int[] points, int offset, int length, int color, int mode) {}
			public void drawRoundRect(int left, int top, int right, int bottom, int arcWidth, int arcHeight, int color, int mode) {}
			public void drawEllipse(int left, int top, int right, int bottom, int startAngle, int spanAngle, int color, int mode) {}
			public void drawFilledEllipse(int left, int top, int right, int bottom, int startAngle, int spanAngle, int color, int mode) {
				filled[0] = true;
			}
			public void drawSprite(Sprite sprite, int srcX, int srcY, int srcWidth, int srcHeight, int transform, int dstX, int dstY, int anchor) {}
			public void drawSprite(Sprite sprite, int srcX, int srcY, int srcWidth, int srcHeight, int transform, int dstX, int dstY, int dstWidth, int dstHeight, int angle, int anchor) {}
		}, 100, 200);
		// Drawn at x 100, the mirrored patch at -30..-10 gives left 100 - 10 = 90 and right 100 -
		// 30 = 70. Slots 1 and 3 are never written and stay 0.
		assertArrayEquals("mirrored patch placed at -30..-10", new int[] { 90, 0, 70, 0 }, rect);
		assertTrue("shape 10 is filled", filled[0]);
	}

	/**
	 * Writes each value as a two-byte big-endian short, so only its low 16 bits are kept.
	 */
	private static void shorts(DataOutputStream out, int... values) throws Exception {
		for (int v : values) out.writeShort(v);
	}
}
