package app.game;

import static app.game.Play.*;
import static app.game.PlayKit.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import app.player.PlayerShip;
import app.player.Renderer;
import app.player.ScriptedActor;

import com.badlogic.gdx.scenes.scene2d.Actor;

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
		p.frames(20);
		assertTrue(s.launched);
		assertTrue("flew in", s.y > y0 + 100);
		assertTrue("fires by itself", Assets.overlayLayer.getActors().size() > 0);
		for (int i = 0; i < 60 && g.kills == 0; i++) p.frames(1);
		assertEquals("first enemy (t=20) shot down", 1, g.kills);
		assertEquals(100, g.score);
		assertTrue(g.combo >= 2);
		p.frames(1);
		assertEquals(100, shown(g, "numFontScore"));
		assertTrue(g.combo > 0 && shown(g, "numFontHit") == g.combo);
		Renderer drop = (Renderer) Assets.itemLayer.getActors().get(0);
		assertEquals("stage 1 drops a weapon first", 0, drop.type);
		s.x = drop.x;
		s.y = drop.y;
		p.frames(1);
		assertFalse(drop.isEnabled());
		assertEquals("same weapon: power-up", 1, s.weaponLevel);
		for (int i = 0; i < 150 && Assets.effectLayer.getActors().size() == 0; i++) p.frames(1);
		assertTrue("enemies fire", Assets.effectLayer.getActors().size() > 0);
	}

	@Test
	public void shipFollowsTheFinger() {
		Play p = launched(1);
		PlayerShip s = p.scene().player;
		p.touch(MotionEvent.ACTION_DOWN, 100, 200);
		p.frames(15);
		assertEquals(100, s.x, 6);
		assertEquals("90 px above the finger", 290, s.y, 6);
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
		Play.seed(".config", "control", 1);
		Play p = launched(1);
		assertEquals(1, GameSettings.controlType);
		PlayerShip s = p.scene().player;
		float x = s.x, y = s.y;
		Shadows.shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[] { 4, -2, 9 }).build());
		p.frames(5);
		assertTrue("tilted left: " + s.x, s.x < x - 50);
		assertTrue("tilted forward: " + s.y, s.y > y + 25);
		p.touch(MotionEvent.ACTION_DOWN, 470, 100);
		p.frames(2);
		assertTrue("touch does not steer", s.x < x - 50);
	}

	@Test
	public void enemyShotsAndRamsCostHealthThenLives() throws Exception {
		Play p = launched(1);
		GameScene g = p.scene();
		PlayerShip s = g.player;
		shot(s.x, s.y);
		p.frames(1);
		assertEquals(95, s.health, 0);
		assertEquals(0, Assets.effectLayer.getActors().size());
		Object bar = g.stage.findActor("hpBar");
		float full = (Float) field(bar, "fullWidth");
		assertTrue(full > 0);
		assertEquals("HUD health bar", (int) (full * 0.95f), field(bar, "currentWidth"));
		shot(s.x, s.y);
		p.frames(1);
		assertEquals("no second hit while blinking", 95, s.health, 0);
		p.frames(12);
		s.shieldActive = true;
		shot(s.x, s.y);
		p.frames(1);
		assertEquals("shield", 95, s.health, 0);
		s.shieldActive = false;
		s.health = 3;
		shot(s.x, s.y);
		p.frames(2);
		assertEquals(5, s.lives, 0);
		assertEquals(100, s.health, 0);
		p.frames(1);
		assertEquals(5, shown(g, "numFontLife"));
		p.frames(20);
		s.shieldActive = false;
		ScriptedActor e = (ScriptedActor) Assets.popupLayer.getActors().get(0);
		e.lifeTicks = 1000;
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
		s.weaponType = 2;
		int[] before = { s.skillOneCount, s.skillTwoCount, s.bombCount, s.shieldCount };
		int[] scores = new int[9];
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
				new int[] { s.skillOneCount, s.skillTwoCount, s.bombCount, s.shieldCount });
		assertTrue("type 5: side missiles", s.sideShotsEnabled);
		assertArrayEquals(new int[] { 0, 0, 0, 0, 10, 0, 0, 200, 100 }, scores);
		p.frames(1);
		for (String n : new String[] { "numScoreBombNum", "numTimeBombNum", "numShieldNum" })
			assertEquals(n, 1, shown(g, n));
		assertEquals(4, shown(g, "numBombNum"));
	}

	@Test
	public void stageScriptSpawnsEnemiesOnTheirLayersAtTheirTimes() {
		Play p = toStage(1);
		GameScene g = p.scene();
		at(p, 19);
		assertEquals(0, Assets.popupLayer.getActors().size());
		at(p, 20);
		assertEquals("StraightEnemy", Assets.popupLayer.getActors().get(0).getClass().getSimpleName());
		at(p, 80);
		assertEquals("ground enemy, layer 0", 1, Assets.mapLayer.getActors().size());
		at(p, 90);
		assertEquals(1, Assets.menuLayer.getActors().size());
		at(p, 95);
		assertEquals(1, Assets.gameLayer.getActors().size());
		assertEquals(4, g.enemyTotal);
		assertTrue(g.scrolling);
		at(p, 150);
		boolean boss = false;
		for (Actor a : Assets.popupLayer.getActors()) boss |= ((ScriptedActor) a).boss;
		assertTrue("boss enters at 150", boss);
		assertFalse("event 6 stops scrolling", g.scrolling);
	}
}
