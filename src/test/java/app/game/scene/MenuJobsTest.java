/*
 * Robolectric tests for the settings, help, achievements, quit and Continue screens opened from
 * the main menu. The static helpers open a screen by tapping a named button and then wait out its
 * fade. restart destroys the Activity, resets the settings statics and opens the menu again, so
 * any value that survives it must come from preferences. The settings tests tell which of two
 * boxes is chosen from the x of its tick mark, and check what Cancel wrote to the settings file.
 */
package app.game.scene;

import static app.game.Play.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import app.game.GameSettings;
import app.game.Play;
import app.game.Prefs;
import app.util.AudioManager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 2-5: the settings, help, achievements and quit screens reached from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {
	static final float LEFT = 166, RIGHT = 366; // tick x on the left / right box

	@Before
	public void before() {
		// The settings are static fields, so they are reset before each test to keep one test's
		// taps from carrying into the next.
		reset();
	}

	/** The settings statics as a new process has them. */
	static void reset() {
		AudioManager.volume = 1f;
		GameSettings.controlType = 0;
		GameSettings.vibrateEnabled = GameSettings.particleEnabled = true;
	}

	@Test
	public void settingsAreSavedByCancelAndKeptAfterRestart() {
		Play p = open(menu(), "btn3", SettingsScreen.class);
		assertEquals(LEFT, tickX(p, "controlHook"), 0);
		p.touch(MotionEvent.ACTION_DOWN, 240, 595); // the slider spans x 90..390
		p.touch(MotionEvent.ACTION_MOVE, 315, 595);
		p.touch(MotionEvent.ACTION_UP, 315, 595);
		// The slider spans 300 px starting at x 90, so a release at 315 gives (315 - 90) / 300 =
		// 0.75.
		assertEquals(0.75f, AudioManager.volume, 0.001f);
		p.tap("controlAcc");
		p.tap("VibrateOff");
		p.tap("particleOff");
		assertEquals(RIGHT, tickX(p, "controlHook"), 0);
		assertEquals(RIGHT, tickX(p, "vibrateHook"), 0);
		assertEquals(RIGHT, tickX(p, "particleHook"), 0);
		// Cancel both leaves the screen and saves the settings.
		p.tap("btnCancel");
		at(p, MenuScreen.class);
		assertEquals(0.75f, prefs(Prefs.gameSettingsFile).getFloat("volume", -1), 0.001f);

		p = restart(p);
		assertEquals(0.75f, AudioManager.volume, 0.001f);
		assertEquals(1, GameSettings.controlType);
		assertFalse(GameSettings.vibrateEnabled);
		assertFalse(GameSettings.particleEnabled);
	}

	@Test
	public void loadedSettingsShowAndTheOtherBoxesSaveBack() {
		// Seeded so that the screen opens with every box on its right-hand choice.
		Play.seed(".config", "control", 1);
		Play.seed(".config", "vibrate", false);
		Play.seed(".config", "Particle", false);
		Play p = open(menu(), "btn3", SettingsScreen.class);
		assertEquals(RIGHT, tickX(p, "vibrateHook"), 0);
		p.tap("controlTouch");
		p.tap("VibrateOn");
		p.tap("particleOn");
		assertEquals(LEFT, tickX(p, "controlHook"), 0);
		assertEquals(LEFT, tickX(p, "vibrateHook"), 0);
		assertEquals(LEFT, tickX(p, "particleHook"), 0);
		p.tap("btnCancel");
		SharedPreferences c = prefs(Prefs.gameSettingsFile);
		assertEquals(0, c.getInt("control", -1));
		assertTrue(c.getBoolean("vibrate", false) && c.getBoolean("Particle", false));
	}

	@Test
	public void helpPagesTurnAndLeadBack() {
		Play p = open(menu(), "btn5", TutorialScreen.class);
		TutorialScreen t = (TutorialScreen) p.screen();
		assertEquals(0, t.pageIndex);
		// On the help screen the first Cancel turns to the second page and the second Cancel
		// returns to the menu; back also returns.
		p.tap("btnCancel");
		assertEquals(1, t.pageIndex);
		p.tap("btnCancel");
		at(p, MenuScreen.class);
		open(p, "btn5", TutorialScreen.class).back();
		at(p, MenuScreen.class);
	}

	@Test
	public void achievementsShowScoreBadgesPagesAndRate() throws Exception {
		// Achievements 2 and 7 map to boards 1 and 6, which are numbered from 0.
		Play.seed(".score", "score", 4321);
		Play.seed(".ach", "KEY_ACH2", true);
		Play.seed(".ach", "KEY_ACH7", true);
		Play p = open(menu(), "btn4", AchievementScreen.class);
		assertEquals(4321, field(p.stage().findActor("numData"), "value"));
		for (int i = 0; i < 14; i++) {
			assertNotNull(p.stage().findActor("board" + i));
			assertEquals(i == 1 || i == 6, p.stage().findActor("finished" + i) != null);
		}
		float x0 = p.stage().findActor("board0").x;
		// Each Cancel moves on a page of five boards, putting board5 and then board10 where board0
		// was.
		p.tap("btnCancel");
		assertEquals(x0, p.stage().findActor("board5").x, 0);
		p.tap("btnCancel");
		assertEquals(x0, p.stage().findActor("board10").x, 0);
		// Tapping the last board opens a store page and sets KEY_ACH14.
		p.tap("board13");
		Intent i = shadowOf(p.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("market://details?id=cyvidex.main", i.getDataString());
		assertTrue(prefs(Prefs.gameAchievementFile).getBoolean("KEY_ACH14", false));
		p.tap("btnCancel");
		at(p, MenuScreen.class);
	}

	@Test
	public void achievement13NeedsThirteenOthers() {
		// Twelve achievements are one short. Once KEY_ACH14 is added, thirteen others are set and
		// reopening the screen grants KEY_ACH13.
		for (int i = 1; i <= 12; i++) Play.seed(".ach", "KEY_ACH" + i, true);
		Play p = open(menu(), "btn4", AchievementScreen.class);
		assertNull(p.stage().findActor("finished12"));
		assertFalse(prefs(Prefs.gameAchievementFile).getBoolean("KEY_ACH13", false));
		p.back();
		at(p, MenuScreen.class);
		Play.seed(".ach", "KEY_ACH14", true);
		open(p, "btn4", AchievementScreen.class);
		assertNotNull(p.stage().findActor("finished12"));
		assertTrue(prefs(Prefs.gameAchievementFile).getBoolean("KEY_ACH13", false));
	}

	@Test
	public void quitScreenDownloadCancelAndOk() {
		Play p = menu();
		// Back on the menu opens the quit screen.
		p.back();
		at(p, QuitScreen.class);
		tapOf(p, QuitButton.class);
		Intent i = shadowOf(p.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(GameSettings.storeUrl, i.getDataString());
		tapOf(p, CancelQuitButton.class);
		at(p, MenuScreen.class);
		assertFalse(p.activity.isFinishing());
		p.back();
		at(p, QuitScreen.class);
		tapOf(p, OkButton.class);
		assertTrue(p.activity.isFinishing());
	}

	@Test
	public void continueGreyedAtSavedStage1OpenAt2() {
		Play.seed(".friststart", "friststart", false);
		Play.seed(".rank", "rank", 1);
		Play p = menu();
		// A red channel of 0.5 greys out Continue at saved rank 1; at rank 2 it is 1 and Continue
		// loads stage 2.
		assertEquals(0.5f, p.stage().findActor("btn1").color.r, 0);
		p.tap("btn1");
		p.frames(20);
		assertTrue(p.screen() instanceof MenuScreen);
		Play.seed(".rank", "rank", 2);
		p = restart(p);
		assertEquals(1f, p.stage().findActor("btn1").color.r, 0);
		p.tap("btn1");
		p.until(app.game.GameScene.class, 100);
		assertEquals(2, app.game.Assets.playerType);
	}

	/** Taps a menu button and waits until the screen has faded in and takes input. */
	static Play open(Play p, String button, Class<?> screen) {
		p.tap(button);
		return at(p, screen);
	}

	/** Waits until the screen is shown and has faded in (the logo runs 1.6 s real time, then fades 1.5 s). */
	static Play at(Play p, Class<?> screen) {
		// Waits up to 150 frames for the screen, then 12 more frames for its fade-in.
		p.until(screen, 150);
		p.frames(12);
		return p;
	}

	static Play menu() {
		return at(new Play(), MenuScreen.class);
	}

	/** Ends the Activity, forgets what only the old process knew, and starts the game again. */
	static Play restart(Play p) {
		// Pause, stop and destroy take the Activity through its shutdown in order before the
		// statics are reset.
		p.controller.pause().stop().destroy();
		reset();
		return menu();
	}

	static float tickX(Play p, String hook) {
		// The x of a hook actor tells which box its tick sits on, LEFT or RIGHT.
		return p.stage().findActor(hook).x;
	}

	static void tapOf(Play p, Class<?> type) {
		// Taps the first top-level actor of the given class and fails the test if there is none.
		for (Actor a : p.stage().getActors())
			if (type.isInstance(a)) {
				p.tap(a);
				return;
			}
		fail("no " + type.getSimpleName());
	}
}
