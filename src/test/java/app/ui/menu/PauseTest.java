/*
 * Pauses a running stage in three ways: the back key, the HUD pause button and the controller's
 * Activity pause. It then works every button of the pause screen: resume, retry, options, help,
 * and quit with its confirm window. PauseScreen's inner screens are reached through Play.field,
 * and several buttons share a name, so those are picked by their position in the stage. Options
 * are checked both in the live settings and in the ".config" preferences.
 */
package app.ui.menu;

import static org.junit.Assert.*;

import static app.game.Play.*;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import app.game.GameScene;
import app.game.GameSettings;
import app.game.Play;
import app.game.scene.LoadingScreen;
import app.game.scene.MenuScreen;
import app.util.AudioManager;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 11: pause during play (back key, HUD button, Activity pause) and the pause screen's buttons. */
@RunWith(RobolectricTestRunner.class)
public class PauseTest {

	@Test
	public void backKeyAndHudButtonPauseResumeContinuesRetryRestarts() {
		Play p = toStage(1);
		GameScene g = p.scene();
		p.frames(10);
		p.back();
		assertEquals(g.STATE_PAUSE, g.state);
		int at = g.progress;
		p.frames(10);
		assertEquals("paused game stands still", at, g.progress);

		p.tap(g.pauseScreen.stage, "btnResume");
		assertEquals(g.STATE_RUNNING, g.state);
		// The bound of 30 ties the resumed progress to the paused point, so a large jump would
		// fail.
		assertTrue("resumes where it was", g.progress > at && g.progress < at + 30);

		p.tap("btnPause");
		assertEquals(g.STATE_PAUSE, g.state);
		// findActor returns the first btnQuit, which is Retry. It is pressed with raw down and up
		// events 5 px inside its corner.
		Actor retry = g.pauseScreen.stage.findActor("btnQuit"); // the first btnQuit is Retry
		p.touch(MotionEvent.ACTION_DOWN, retry.x + 5, retry.y + 5);
		p.touch(MotionEvent.ACTION_UP, retry.x + 5, retry.y + 5);
		// Retry goes through the loading screen to a new GameScene, which must be running.
		p.until(LoadingScreen.class, 30);
		p.until(GameScene.class, 100);
		assertNotSame(g, p.scene());
		assertEquals(p.scene().STATE_RUNNING, p.scene().state);
	}

	@Test
	public void optionsSavedHelpPagesQuitCancelAndOk() {
		// Sets known starting values so that every option toggle below shows up as a change.
		GameSettings.controlType = 0;
		GameSettings.vibrateEnabled = true;
		GameSettings.particleEnabled = true;
		AudioManager.volume = 1f;
		Play p = toStage(1);
		GameScene g = p.scene();
		PauseScreen ps = g.pauseScreen;
		p.back();

		p.tap(ps.stage, "btnOption");
		assertEquals(ps.STATE_OPTIONS, ps.state);
		Stage os = stageOf(ps.optionsScreen);
		// The slider runs from x 90 to 390: (165 − 90) / 300 = 0.25, the volume expected below.
		p.tapAt(165, 595); // a quarter along the volume slider (x 90..390)
		p.tap(os, "controlAcc");
		p.tap(os, "VibrateOff");
		p.tap(os, "particleOff");
		for (String hook : new String[] { "controlHook", "vibrateHook", "particleHook" })
			assertEquals(hook + " ticks the right box", 366, os.findActor(hook).x, 0);
		// Closing with btnCancel still saves, so the ".config" values below reflect every change
		// made in the options window.
		p.tap(os, "btnCancel");
		assertEquals(ps.STATE_GAME, ps.state);
		SharedPreferences c = prefs(".config");
		assertEquals(0.25f, c.getFloat("volume", -1), 0.01f);
		assertEquals(0.25f, AudioManager.volume, 0.01f);
		assertEquals(1, c.getInt("control", -1));
		assertFalse(c.getBoolean("vibrate", true));
		assertFalse(c.getBoolean("Particle", true));

		p.tap(ps.stage, "btnHelp");
		assertEquals(ps.STATE_HELP, ps.state);
		Stage hs = stageOf(ps.helpScreen);
		// Keeps the first page's actor so a later check can show it was replaced.
		Actor page1 = hs.getActors().get(0);
		// On help pages btnCancel advances helpScreen.state 0 → 1 → 2, and on the third page it
		// closes help.
		p.tap(hs, "btnCancel");
		assertEquals(1, ps.helpScreen.state);
		assertNotSame("next page shown", page1, hs.getActors().get(0));
		p.tap(hs, "btnCancel");
		assertEquals("third page shown", 2, ps.helpScreen.state);
		assertEquals(ps.STATE_HELP, ps.state);
		p.tap(hs, "btnCancel");
		assertEquals(ps.STATE_GAME, ps.state);

		tapQuit(p, ps);
		assertEquals(ps.STATE_CONFIRM, ps.state);
		// Index 3 is Cancel. It closes the window and leaves the game paused, with the pause
		// screen back in STATE_GAME.
		p.tap(confirmButton(ps, 3)); // bg, label, OK, Cancel: both buttons are named btnCancel
		assertEquals(g.STATE_PAUSE, g.state);
		assertEquals(ps.STATE_GAME, ps.state);
		p.tap(ps.stage, "btnResume");
		assertEquals("pause screen usable after cancel", g.STATE_RUNNING, g.state);

		// Pauses again and this time takes OK at index 2, which must reach the menu.
		p.back();
		tapQuit(p, ps);
		p.tap(confirmButton(ps, 2));
		p.until(MenuScreen.class, 30);
	}

	@Test
	public void activityPausePausesOnlyARunningGame() {
		Play p = toStage(1);
		GameScene g = p.scene();
		// Activity pause pauses a running game, and resume does not unpause it: five frames later
		// the game is still paused.
		p.controller.pause();
		assertEquals(g.STATE_PAUSE, g.state);
		p.controller.resume();
		p.frames(5);
		assertEquals(g.STATE_PAUSE, g.state);
		p.tap(g.pauseScreen.stage, "btnResume");
		assertEquals("the pause screen takes the taps", g.STATE_RUNNING, g.state);

		// With the shop open the game is not running, so pause and resume must leave it in
		// STATE_SHOP.
		p.tap("btnStore");
		p.controller.pause();
		p.controller.resume();
		assertEquals("not running: left as it was", g.STATE_SHOP, g.state);
	}

	/** Quit is the last button; it shares the name btnQuit with Retry. */
	private static void tapQuit(Play p, PauseScreen ps) {
		// Relies on Quit being the last actor added to the stage.
		p.tap(ps.stage.getActors().get(ps.stage.getActors().size() - 1));
	}

	private static Actor confirmButton(PauseScreen ps, int i) {
		// Reads the confirmScreen field and takes the i-th actor of its stage: 0 background, 1
		// label, 2 OK, 3 Cancel.
		return stageOf(field(ps, "confirmScreen")).getActors().get(i);
	}

	private static Stage stageOf(Object screen) {
		// The cast throws ClassCastException if the field named stage does not hold a Stage.
		return (Stage) field(screen, "stage");
	}
}
