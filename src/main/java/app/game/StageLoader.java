/*
 * Reads a stage's binary script into the shared ScriptData pools, builds enemy actors from its
 * command-0 entries, and applies its other commands to a GameScene whose progress matches.
 * loadStage must run before buildEnemies, because buildEnemies walks ScriptData.scripts and
 * resolves each cell through ScriptData getters. runEvents then applies the matching commands and
 * adds the enemies whose spawnProgress equals scene.progress. disposeEnemies disposes each built
 * enemy's atlas and empties the list; loadStage only appends to the pools and does not clear them.
 */
package app.game;

import app.player.ScriptedActor;
import app.geometry.Outline;
import app.geometry.ScriptData;
import app.tileset.MathUtil;
import app.game.scene.LoadingScreen;
import app.util.AudioManager;
import app.util.GameUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class StageLoader {

	/**
	 * Enemies made by buildEnemies; runEvents adds them to the scene but keeps them here.
	 */
	private Vector enemies = new Vector();

	/**
	 * Only command-0 outlines are used; each cell value is passed to a ScriptData getter. Cells 0
	 * to 6 give spawn progress, template key, x, y, repeat flag, drop item type and layer. Cell 7
	 * is a count n of int-array cells that follow, so n=2 reads cells 8 and 9.
	 */
	public void buildEnemies() {
		for (int i = 0; i < ScriptData.scripts.size(); i++) {
			Outline outline = (Outline) ScriptData.scripts.elementAt(i);
			switch (outline.command) {
			case 0:
				// add enemy
				int variant = ScriptData.getInt(outline.cells[0]);
				String path = ScriptData.getString(outline.cells[1]);
				int x = ScriptData.getInt(outline.cells[2]);
				int y = ScriptData.getInt(outline.cells[3]);
				boolean isRepeat = ScriptData.getBoolean(outline.cells[4]);
				int pattern = ScriptData.getInt(outline.cells[5]);
				int offset = ScriptData.getInt(outline.cells[6]);
				Vector action = new Vector();
				int size = ScriptData.getInt(outline.cells[7]);
				for (int j = 0; j < size; j++) {
					int[] s = ScriptData.getIntArray(outline.cells[j + 8]);
					action.add(s);
				}

				// The template stored under the cell-1 string is cloned, and the settings below go
				// on the clone rather than on the stored template.
				ScriptedActor actor = (ScriptedActor) ((ScriptedActor) Assets.enemyTemplates
						.get(path)).clone();
				actor.spawnProgress = variant;
				actor.moveTo(x, y);
				actor.repeatSpawn = isRepeat;
				// The cast to byte wraps values outside -128 to 127, so an offset of 200 becomes
				// -56.
				actor.layer = (byte) offset;
				actor.setScripts(action);
				actor.dropItemType = pattern;

				// An empty soundFile skips loading, so sound stays as the clone had it.
				if (!actor.soundFile.equals(""))
					actor.sound = AudioManager.loadSound(actor.soundFile);
				enemies.add(actor);
				break;
			default:
				break;
			}
		}
		GameUtils.debugLog("stageEnemy number=" + enemies.size());
	}

	/**
	 * Sections are read in a fixed order: strings, ints, int arrays, shorts, bytes, booleans,
	 * script outlines and enemy names, each led by an int count. For stageIndex 3 the file is
	 * Assets.dataDir plus "stage3.script".
	 */
	public void loadStage(byte stageIndex) {
		InputStream inputStream = Gdx.files.internal(Assets.dataDir + "stage"
				+ stageIndex + ".script").read();
		DataInputStream is = new DataInputStream(inputStream);
		try {
			// read string pool.
			int strCount = is.readInt();
			for (int i = 0; i < strCount; i++)
				ScriptData.strings.add(is.readUTF());

			// read integer pool.
			strCount = is.readInt();
			for (int i = 0; i < strCount; i++)
				ScriptData.ints.add(is.readInt());

			// read integer array pool.
			strCount = is.readInt();
			for (int i = 0; i < strCount; i++) {
				// Each array has its own length prefix, so the ints 2, 10, 20 give the array {10,
				// 20}.
				int[] array = new int[is.readInt()];
				for (int j = 0; j < array.length; j++)
					array[j] = is.readInt();
				ScriptData.intArrays.add(array);
			}

			// read short pool.
			strCount = is.readInt();
			for (int i = 0; i < strCount; i++)
				ScriptData.shorts.add(is.readShort());

			// read byte pool.
			strCount = is.readInt();
			for (int i = 0; i < strCount; i++)
				ScriptData.bytes.add(is.readByte());

			// read boolean pool.
			strCount = is.readInt();
			for (int i = 0; i < strCount; i++)
				ScriptData.booleans.add(is.readBoolean());

			// read script.
			strCount = is.readInt();
			GameUtils.debugLog("scriptSize=" + strCount);
			// Each outline is stored as progress, command, a cell count, then that many int cells.
			for (int i = 0; i < strCount; i++) {
				int progress = is.readInt();
				int command = is.readInt();
				int ac = is.readInt();
				int[] actions = new int[ac];
				for (int j = 0; j < actions.length; j++) {
					actions[j] = is.readInt();
				}
				ScriptData.scripts.add(new Outline(progress, command, actions));
			}

			// read name
			strCount = is.readInt();
			for (int i = 0; i < strCount; i++)
				ScriptData.enemies.add(is.readUTF());
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			MathUtil.closeQuietly(is);
		}
	}

	/**
	 * Each call scans every outline and applies those at the current progress, so a second call at
	 * the same progress applies them again. Command 0 has no case here; those enemies come from
	 * the list.
	 */
	public void runEvents(GameScene scene) {
		for (int i = 0; i < ScriptData.scripts.size(); i++) {
			Outline outline = (Outline) ScriptData.scripts.elementAt(i);
			if (outline.progress == scene.progress) {
				switch (outline.command) {
				case 1:
					scene.setScrollSpeed(ScriptData
							.getInt(outline.cells[0]), ScriptData.getInt(outline.cells[1]));
					break;
				case 2:
					// set scenery and player shadow
					int sceneryType = ScriptData.getInt(outline.cells[0]);
					boolean enabled = ScriptData
							.getBoolean(outline.cells[1]);
					scene.setScenery(sceneryType);
					GameSettings.shadowEnabled = enabled;
					break;
				case 3:
					// load and play music
					String musicpath = ScriptData
							.getString(outline.cells[0]);
					boolean looping = ScriptData
							.getBoolean(outline.cells[1]);
					AudioManager.loadMusic(musicpath);
					AudioManager.playMusic(looping);
					break;
				case 4:
					// play sfx
					String soundPath = ScriptData
							.getString(outline.cells[0]);
					AudioManager.playSound(Assets.soundMap.get(soundPath));
					break;
				case 5:
					// stop, pause, resume music
					int action = ScriptData.getInt(outline.cells[0]);
					// Action values other than 0, 1 and 2 do nothing.
					switch (action) {
					case 0:
						AudioManager.stopMusic();
						break;
					case 1:
						AudioManager.pauseMusic();
						break;
					case 2:
						AudioManager.resumeMusic();
						break;
					}
					break;
				case 6:
					// start or stop scrolling
					scene.scrolling = ScriptData
							.getBoolean(outline.cells[0]);
					break;
				case 7:
					// show msg on the screen
					String text = ScriptData
							.getString(outline.cells[0]);
					boolean pauseGame = ScriptData
							.getBoolean(outline.cells[1]);
					boolean rising = ScriptData
							.getBoolean(outline.cells[2]);
					scene.messageManager.showMessage(text, pauseGame, rising);
					break;
				case 8:
					// go to a new game scene through the loading screen
					Assets.playerType = 1;
					AudioManager.stopMusic();
					scene.transitionTo(new LoadingScreen(scene.getNavigator(),
							new GameScene(scene.getNavigator())),
							FadeOut.$(0.3f));
					break;
				case 9:
					// move player
					int posX = ScriptData.getInt(outline.cells[0]);
					int posY = ScriptData.getInt(outline.cells[1]);
					scene.player.moveTo(posX, posY);
					break;
				case 10:
					int btnidx = ScriptData.getInt(outline.cells[0]);
					// Index values other than 0 to 3 do nothing.
					switch (btnidx) {
					case 0:
						scene.useBomb();
						break;
					case 1:
						scene.useShield();
						break;
					case 2:
						scene.useAbsorb();
						break;
					case 3:
						scene.useTimeWarp();
						break;
					}
					break;
				case 11:
					scene.player.setEnabled(ScriptData
							.getBoolean(outline.cells[0]));
					break;
				}
			}
		}
		// add enemies
		for (int j = 0; j < enemies.size(); j++) {
			ScriptedActor actor = (ScriptedActor) enemies.elementAt(j);
			// A matching actor is added on every call at that progress, and it stays in the list,
			// so the same object can be passed more than once.
			if (scene.progress == actor.spawnProgress)
				scene.addEnemy(actor);
		}
	}

	/**
	 * After this, runEvents adds no enemies until buildEnemies runs again.
	 */
	public void disposeEnemies() {
		for (int i = 0; i < enemies.size(); i++)
			((ScriptedActor) enemies.elementAt(i)).atlas.dispose();
		enemies.clear();
	}

}
