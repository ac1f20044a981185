package app.game;

import app.player.Projectile;

import java.lang.reflect.Method;

/** Helpers of the job 6-8 tests (TutorialTest, PlayStageTest, SkillTest). */
final class PlayKit {
	/** Stage n with the ship launched and its start shield off. */
	static Play launched(int n) {
		Play p = Play.toStage(n);
		p.frames(20);
		// With the start shield off, hits in the test count from the first frame.
		p.scene().player.shieldActive = false;
		return p;
	}

	/** Runs the frame in which the scene's progress is t. */
	static void at(Play p, int t) {
		// The progress is set before the frame, so that frame runs the script entries due at t.
		p.scene().progress = t;
		p.frames(1);
	}

	/** An enemy shot (bullet template 1, damage 5) standing at x, y. */
	static Projectile shot(float x, float y) {
		Projectile b = Projectile.obtain(1, 1, x, y, 90, 0, 1, 0);
		// The shot is added straight to the enemy bullet layer, so the next frame's collision
		// check sees it.
		Assets.enemyBulletLayer.addActor(b);
		return b;
	}

	static void spawnItem(GameScene g, int type, float x, float y) throws Exception {
		// spawnItems is private and is reached by reflection.
		Method m = GameScene.class.getDeclaredMethod("spawnItems", int.class, float.class, float.class);
		m.setAccessible(true);
		m.invoke(g, type, x, y);
	}

	/** The value a HUD NumberLabel shows. */
	static int shown(GameScene g, String label) {
		return (Integer) Play.field(g.stage.findActor(label), "value");
	}

	/** An item count as saved in the game's properties (0 when not saved). */
	static int stored(String key) {
		// A key that was never saved reads as 0.
		return Play.prefs(Prefs.gamePropertiesFile).getInt(key, 0);
	}
}
