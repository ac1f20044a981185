package app.ending;

import static app.game.Play.field;

import app.game.Assets;
import app.game.GameScene;
import app.game.Play;
import app.game.scene.LoadingScreen;
import app.player.ScriptedActor;
import app.util.AudioManager;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.ArrayList;
import java.util.List;

/** Helpers for the stage-end tests (jobs 9-10): boss kill, death, music and message probes. */
public class EndPlay {
	/** Music files opened since {@link #spyAudio()}. */
	public static final List<String> opened = new ArrayList<String>();

	/** Records the music files the game opens (the Audio stand-in keeps no name). */
	public static void spyAudio() {
		opened.clear();
		// Every music file the game opens is recorded. The returned Music keeps its path in
		// toString for later checks.
		Gdx.audio = new Audio() {
			public Music newMusic(final FileHandle file) {
				opened.add(file.path());
				return new Music() {
					public String toString() {
						return file.path();
					}
				};
			}
		};
	}

	/** The music AudioManager holds now, or null. */
	public static Music music() {
		return (Music) field(AudioManager.class, "music");
	}

	public static ScriptedActor boss() {
		// Layers are searched in this order, and the first boss actor found is returned.
		for (Group g : new Group[] { Assets.airLayer, Assets.midLayer, Assets.mapLayer, Assets.lowLayer })
			for (Actor a : g.getActors())
				if (a instanceof ScriptedActor && ((ScriptedActor) a).boss) return (ScriptedActor) a;
		return null;
	}

	/** Skips to the boss (progress 150), lets it come on screen and leaves it one hit point. */
	public static ScriptedActor bossAtOneHp(Play p) {
		// Starting just short of 150 lets the boss spawn normally. The loop then waits up to 60
		// frames for it to reach y 700 or lower.
		p.scene().progress = 145;
		for (int i = 0; i < 60 && (boss() == null || boss().y > 700); i++) p.frames(1);
		ScriptedActor b = boss();
		// If no boss appeared within 60 frames, b is null and this throws.
		b.health = 1;
		return b;
	}

	/** Takes the last life and runs until the revive screen (STATE_REVIVE). */
	public static void die(Play p) {
		GameScene g = p.scene();
		// One life and zero health, so the coming frames take the last life. The wait is capped at
		// 130 frames.
		g.player.lives = 1;
		g.player.health = 0;
		for (int i = 0; i < 130 && g.state != g.STATE_REVIVE; i++) p.frames(1);
	}

	/** Taps a button of an overlay stage and runs frames until the screen has changed, passing the loading screen. */
	public static boolean tapToNewScreen(Play p, Stage s, String name) {
		Actor a = s.findActor(name);
		Object old = p.screen();
		p.press(a);
		boolean loading = false;
		// Runs while the screen is unchanged or still loading, for at most 40 frames. The result
		// tells whether a loading screen was passed.
		for (int i = 0; i < 40 && (p.screen() == old || p.screen() instanceof LoadingScreen); i++) {
			p.frames(1);
			loading |= p.screen() instanceof LoadingScreen;
		}
		return loading;
	}

	/** Closes the app, so GameScene.pause releases the stage statics the next test would find. */
	public static void close(Play p) {
		// p is null when a test failed before Play was created.
		if (p != null) p.controller.pause().stop().destroy();
	}

	/** Names of the message banners the HUD shows now (e.g. "msg-ach2"). */
	public static List<String> messages(GameScene g) {
		List<String> r = new ArrayList<String>();
		Stage s = (Stage) field(g.messageManager, "itemStage");
		// Each banner is named by its icon region.
		for (Actor a : s.getActors()) r.add(((AtlasRegion) field(a, "icon")).name);
		return r;
	}

	/** The number a NumberLabel of the stage shows. */
	public static int value(Stage s, String name) {
		return (Integer) field(s.findActor(name), "value");
	}
}
