package app.game;

import android.view.MotionEvent;

import app.game.scene.MenuScreen;
import app.geometry.ScriptData;
import app.player.Projectile;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Helpers of the job 6-8 tests (TutorialTest, PlayStageTest, SkillTest). */
final class PlayKit {
	/** Touches the centre of a top-level actor without running frames. */
	static void press(Play p, Actor a) {
		p.touch(MotionEvent.ACTION_DOWN, a.x + a.width / 2, a.y + a.height / 2);
		p.touch(MotionEvent.ACTION_UP, a.x + a.width / 2, a.y + a.height / 2);
	}

	static Actor byClass(Stage s, String simpleName) {
		for (Actor a : s.getActors()) if (a.getClass().getSimpleName().equals(simpleName)) return a;
		return null;
	}

	/** The main menu (the logo waits 1.6 s of real time: Play.toMenu's 90 frames may not reach it). */
	static Play menu() {
		// statics as a fresh process has them (a previous test's scene was never disposed)
		ScriptData.release();
		GameSettings.firstStart = true;
		GameSettings.controlType = 0;
		Assets.playerType = 1;
		Assets.rankRunning = false;
		ItemStore.coinCount = ItemStore.bombCount = ItemStore.bombScore = ItemStore.bombTime = ItemStore.shieldCount = 0;
		Play p = new Play();
		p.until(MenuScreen.class, 200);
		p.frames(40);
		return p;
	}

	/** As Play.toStage, through menu(). */
	static Play stage(int n) {
		Play.seed(".friststart", "friststart", false);
		Play.seed(".rank", "rank", n);
		Play p = menu();
		p.tap(n > 1 ? "btn1" : "btn2");
		p.until(GameScene.class, 100);
		return p;
	}

	/** Stage n with the ship launched and its start shield off. */
	static Play launched(int n) {
		Play p = stage(n);
		p.frames(20);
		p.scene().player.shieldActive = false;
		return p;
	}

	/** Runs the frame in which the scene's progress is t. */
	static void at(Play p, int t) {
		p.scene().progress = t;
		p.frames(1);
	}

	/** An enemy shot (bullet template 1, damage 5) standing at x, y. */
	static Projectile shot(float x, float y) {
		Projectile b = Projectile.obtain(1, 1, x, y, 90, 0, 1, 0);
		Assets.effectLayer.addActor(b);
		return b;
	}

	static void spawnItem(GameScene g, int type, float x, float y) throws Exception {
		Method m = GameScene.class.getDeclaredMethod("spawnItems", int.class, float.class, float.class);
		m.setAccessible(true);
		m.invoke(g, type, x, y);
	}

	static Object get(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** The value a HUD NumberLabel shows. */
	static int shown(GameScene g, String label) throws Exception {
		return (Integer) get(g.stage.findActor(label), "value");
	}

	static int stored(String key) {
		return Prefs.getPreferences(Prefs.gamePropertiesFile).getInteger(key);
	}
}
