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

import app.geometry.ScriptData;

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
	/**
	 * The fields are final, so a test that needs a fresh Activity builds a new Play.
	 */
	public final ActivityController<CyvidexAndroid> controller;
	public final CyvidexAndroid activity;
	public final View view;
	public final BaseGame game;

	public Play() {
		// setup() takes the Activity through create, start and resume, so the game view exists
		// once this returns.
		controller = Robolectric.buildActivity(CyvidexAndroid.class).setup();
		activity = controller.get();
		// The content view's first child is the layout holding the game; the game view is that
		// layout's first child.
		ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		view = layout.getChildAt(0);
		// The game is reached through the Activity's private "listener" field, which the lookup
		// finds in a superclass if need be.
		game = (BaseGame) field(activity, "listener");
	}

	/**
	 * Starts the game with the statics as a fresh process has them (a previous test's scene was never disposed) and
	 * waits for the main menu (the logo runs 1.6 s of real time, then fades).
	 */
	public static Play toMenu() {
		ScriptData.release();
		GameSettings.firstStart = true;
		GameSettings.controlType = 0;
		Assets.playerType = 1;
		Assets.tutorialRunning = false;
		// The chained assignment zeroes all five counts.
		ItemStore.coinCount = ItemStore.bombCount = ItemStore.bombScore = ItemStore.bombTime = ItemStore.shieldCount = 0;
		Play p = new Play();
		// 400 frames at 30 ms each give the logo up to 12 s of looper time.
		p.until(app.game.scene.MenuScreen.class, 400);
		// 12 more frames (360 ms) let the menu fade in, so the first tap is not lost.
		p.frames(12);
		return p;
	}

	/** Starts the game after a first start and plays stage n from the menu (New Game or Continue). */
	public static Play toStage(int n) {
		// The keys are spelled as the game reads them. With "friststart" false, New Game skips the
		// tutorial.
		seed(".friststart", "friststart", false);
		seed(".rank", "rank", n);
		Play p = toMenu();
		// Continue (btn1) is greyed and does nothing at rank 1, so stage 1 is reached through New
		// Game (btn2).
		p.tap(n > 1 ? "btn1" : "btn2");
		p.until(GameScene.class, 100);
		return p;
	}

	public static SharedPreferences prefs(String file) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	/** A value as saved in a SharedPreferences file, or null. */
	public static Object saved(String file, String key) {
		return prefs(file).getAll().get(key);
	}

	/** Saves a preference as an earlier run of the game would have (call before starting). */
	public static void seed(String file, String key, Object value) {
		SharedPreferences.Editor e = prefs(file).edit();
		// Anything other than a Boolean or a Float is cast to Integer. A Long or a String throws
		// ClassCastException, and a null throws when it is unboxed.
		if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
		else if (value instanceof Float) e.putFloat(key, (Float) value);
		else e.putInt(key, (Integer) value);
		// commit() writes before it returns, so a game started after this reads the value.
		e.commit();
	}

	/** A (private) field's value, looked up through the superclasses; a Class stands for its static fields. */
	public static Object field(Object o, String name) {
		try {
			// A static field is read with a null receiver.
			return declared(o, name).get(o instanceof Class ? null : o);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public static void setField(Object o, String name, Object v) {
		try {
			declared(o, name).set(o instanceof Class ? null : o, v);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private static Field declared(Object o, String name) {
		// The walk goes from the class itself up to Object. The first declaration found wins, so a
		// subclass field hides a superclass field of the same name.
		for (Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
			}
		}
		// A missing field fails the test instead of returning null.
		throw new AssertionError("no field " + name + " in " + o);
	}

	/** The first actor of the stage whose class has that simple name, or null. */
	public static Actor byClass(Stage s, String simpleName) {
		for (Actor a : s.getActors()) if (a.getClass().getSimpleName().equals(simpleName)) return a;
		return null;
	}

	/** Runs frames until the current screen is of that class. */
	public void until(Class<?> screen, int maxFrames) {
		// The screen is checked before each frame, so no frame runs if it is already showing. The
		// wait is capped at maxFrames * 30 ms.
		for (int i = 0; i < maxFrames && !screen.isInstance(game.screen); i++) frames(1);
		if (!screen.isInstance(game.screen)) throw new AssertionError("no " + screen.getSimpleName() + ", at " + game.screen);
	}

	public void frames(int n) {
		// One frame is 30 ms of main-looper time. For example, frames(20) advances 600 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30L * n));
	}

	public ScreenCallbacks screen() {
		return game.screen;
	}

	public Stage stage() {
		// This throws ClassCastException when the current screen is not a BaseScreen.
		return ((BaseScreen) game.screen).stage;
	}

	public GameScene scene() {
		return (GameScene) game.screen;
	}

	/** Taps the centre of the actor of that name on the given stage, then runs a few frames. */
	public void tap(Stage stage, String name) {
		Actor a = stage.findActor(name);
		if (a == null) throw new AssertionError("no actor " + name);
		tap(a);
	}

	public void tap(String name) {
		tap(stage(), name);
	}

	/** Taps the centre of the actor (found by reference: some share their name), then runs a few frames. */
	public void tap(Actor a) {
		press(a);
		frames(20);
	}

	/** Touches the centre of the actor without running frames. */
	public void press(Actor a) {
		// Actor positions are relative to the parent, so each ancestor's offset is added. For
		// example, an actor at 10,20 of size 40x20 in a group at 100,300 gives 130,330.
		float x = a.x + a.width / 2, y = a.y + a.height / 2;
		for (Actor p = a.parent; p != null; p = p.parent) {
			x += p.x;
			y += p.y;
		}
		// Down and up carry the same time stamp and no frame runs between them.
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Taps a point given in the 480x800 stage coordinates (y up). */
	public void tapAt(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(20);
	}

	public void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// The stage is 480x800 with y up and the view has y down, so y is flipped: stage y 595
		// becomes view y 205.
		MotionEvent e = MotionEvent.obtain(t, t, action, x, 800 - y, 0);
		view.dispatchTouchEvent(e);
		// The event goes back to the MotionEvent pool once dispatched.
		e.recycle();
	}

	public void back() {
		// Back is sent as a key down followed by a key up.
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(20);
	}
}
