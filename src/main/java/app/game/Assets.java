/*
 * Holds global game state shared across scenes: scene layers, object template and pool arrays,
 * asset directory paths, and starting values that depend on difficulty. loadResources is meant to
 * run once at startup, and MainGame.create calls it before BaseGame.create builds the first
 * screen. It loads the title music, sets bombs, lives and energy from GameSettings.rankLevel,
 * picks a texture filter from the screen width, loads stored settings, loads scene assets in some
 * modes, and grants a first-start bonus. Other classes read these static fields directly, so most
 * values are valid only after that call.
 */
package app.game;

import app.effect.FallingActor;
import app.effect.TextureActor;
import app.player.Effect;
import app.player.Enemy;
import app.player.FadingSprite;
import app.player.Projectile;
import app.player.Renderer;
import app.tileset.TileRenderer;
import app.util.AudioManager;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.HashMap;

public class Assets {
public static Group lowLayer, midLayer, sceneryLayer, airLayer, playerBulletLayer, enemyBulletLayer, trailLayer, playerLayer, effectLayer,
		itemLayer, cloudLayer;


public static Projectile[] projectileTemplates;
public static Enemy[] barrageTemplates;
public static Renderer[] itemTemplates;
public static Effect[] effectTemplates;
public static Projectile[] projectilePool;
public static Renderer[] itemPool;
public static Effect[] effectPool;
public static FadingSprite[] fadingSprites;
public static FallingActor[] actorPool;
public static TextureActor[] textureActorPool;

public static String resolutionDir;
public static int initialBombCount;
public static float startLives, maxEnergy;
public static int boardHeight, shakeOffset;
public static boolean tutorialRunning;

public static TileRenderer renderer;
public static Group mapLayer;

public static String logoDir = "data/logo/";
public static String dataDir = "data/data/";
public static String imageDir = "data/images/";
public static String mapDir = "data/map/";
public static String fontDir = "data/fonts/";
public static String musicDir = "data/audio/music/";
public static String sfxDir = "data/audio/sfx/";

/**
 * These paths are built once, during class initialisation, from imageDir's initial value, so
 * reassigning imageDir later leaves them unchanged.
 */
public static String uiDir = imageDir + "ui/";
public static String effectDir = imageDir + "effect/";
public static String playerDir = imageDir + "player/";
public static String enemyDir = imageDir + "enemy/";
public static String bulletDir = imageDir + "bullet/";
public static String itemDir = imageDir + "item/";

public static String titleMusicFile = "title.ogg";

public static byte playerType = 1;
public static byte lastStage = 6;

public static float bombDamage = 600;

public static HashMap enemyTemplates = new HashMap();

public static HashMap<String, Sound> soundMap = new HashMap<String, Sound>();

public static void loadResources() {
	resolutionDir = "480x800/";
	AudioManager.loadMusic(titleMusicFile);
	
	// Example: rankLevel 2 or 3 gives 3 bombs, 6 lives and 100 energy, and 4 gives 3 bombs and 4
	// lives; any other value, including 0 or 1, gives 6 bombs, 6 lives and 120 energy.
	switch (GameSettings.rankLevel) {
	case 2:
	case 3:
		initialBombCount = 3;
		startLives = 6;
		maxEnergy = 100;
		break;
	case 4:
		initialBombCount = 3;
		startLives = 4;
		maxEnergy = 100;
		break;
	default:
		initialBombCount = 6;
		startLives = 6;
		maxEnergy = 120;
		break;
	}
	
	
	// Screens 480 pixels wide or narrower get nearest-neighbour filtering and wider ones get
	// linear filtering; Prefs.loadSettings below does not overwrite texFilter.
	if (Gdx.graphics.getWidth() <= 480) {
		GameSettings.texFilter = "Nearest";
	} else {
		GameSettings.texFilter = "Linear";
	}
	Prefs.loadSettings();
	
	// Scene assets are loaded here only when the game opens straight at the menu (screenMode 0) or
	// runs on desktop; otherwise this step is skipped.
	if (GameSettings.screenMode == 0 || Gdx.app.getType() == ApplicationType.Desktop) { 
		app.game.scene.Assets.getInstance().loadAll();
	}

	// firstStart defaults to true and changes only if a stored value exists, so a fresh install
	// turns on the tutorial and gets 10 coins, saved at once.
	Prefs.loadFirstStart();
	if (GameSettings.firstStart) {
		tutorialRunning = true;
		ItemStore.coinCount += 10;
		ItemStore.saveItems();
	}
}
}
