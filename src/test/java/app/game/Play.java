package app.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cyvidex.main.CyvidexAndroid;

/** Drives the game as a player would: CyvidexAndroid under Robolectric, taps and keys on the game view. */
public class Play {
	public final ActivityController<CyvidexAndroid> controller;
	public final CyvidexAndroid activity;
	public final View view;
	public final BaseGame game;

	public Play() {
		controller = Robolectric.buildActivity(CyvidexAndroid.class).setup();
		activity = controller.get();
		ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		view = layout.getChildAt(0);
		try {
			Field f = AndroidApplication.class.getDeclaredField("listener");
			f.setAccessible(true);
			game = (BaseGame) f.get(activity);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Starts the game and lets the logo (1.6 s of real time, then its fade) pass to the main menu. */
	public static Play toMenu() {
		Play p = new Play();
		p.until(app.game.scene.MenuScreen.class, 400);
		p.frames(12);
		return p;
	}

	/** Saves a preference as an earlier run of the game would have (call before starting). */
	public static void seed(String file, String key, Object value) {
		SharedPreferences.Editor e = RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).edit();
		if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
		else if (value instanceof Float) e.putFloat(key, (Float) value);
		else e.putInt(key, (Integer) value);
		e.commit();
	}

	/** Starts the game after a first start and plays stage n from the menu (New Game or Continue). */
	public static Play toStage(int n) {
		seed(".friststart", "friststart", false);
		seed(".rank", "rank", n);
		Play p = toMenu();
		p.tap(n > 1 ? "btn1" : "btn2");
		p.until(GameScene.class, 100);
		return p;
	}

	/** Runs frames until the current screen is of that class. */
	public void until(Class<?> screen, int maxFrames) {
		for (int i = 0; i < maxFrames && !screen.isInstance(game.screen); i++) frames(1);
		if (!screen.isInstance(game.screen)) throw new AssertionError("no " + screen.getSimpleName() + ", at " + game.screen);
	}

	public void frames(int n) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30L * n));
	}

	public ScreenCallbacks screen() {
		return game.screen;
	}

	public Stage stage() {
		return ((BaseScreen) game.screen).stage;
	}

	public GameScene scene() {
		return (GameScene) game.screen;
	}

	/** Taps the centre of the actor of that name on the given stage, then runs a few frames. */
	public void tap(Stage stage, String name) {
		Actor a = stage.findActor(name);
		if (a == null) throw new AssertionError("no actor " + name);
		float x = a.x + a.width / 2, y = a.y + a.height / 2;
		for (Actor p = a.parent; p != null; p = p.parent) {
			x += p.x;
			y += p.y;
		}
		tapAt(x, y);
	}

	public void tap(String name) {
		tap(stage(), name);
	}

	/** Taps a point given in the 480x800 stage coordinates (y up). */
	public void tapAt(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(20);
	}

	public void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, 800 - y, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	public void back() {
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(20);
	}
}
