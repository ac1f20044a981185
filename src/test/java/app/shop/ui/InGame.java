package app.shop.ui;

import android.content.Context;
import android.content.SharedPreferences;

import app.game.GameScene;
import app.game.Play;
import app.game.scene.MenuScreen;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

/** Helpers of PauseTest, ItemShopTest and CoinStoreTest. */
public final class InGame {
	/**
	 * Stage 1 by New Game. Waits for the menu by screen rather than by a frame count: the logo runs 1.6 s of real
	 * time, so a fixed count of frames falls short once the JVM is warm (the second test of a class).
	 */
	public static Play stage1() {
		Play.seed(".friststart", "friststart", false);
		Play.seed(".rank", "rank", 1);
		Play p = new Play();
		p.until(MenuScreen.class, 200);
		p.frames(12);
		p.tap("btn2");
		p.until(GameScene.class, 100);
		return p;
	}

	/** Taps the centre of a top-level actor (for actors that share their name with another). */
	public static void tapActor(Play p, Actor a) {
		p.tapAt(a.x + a.width / 2, a.y + a.height / 2);
	}

	public static SharedPreferences prefs(String file) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	public static Object field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
