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
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.HashMap;

public class Assets {
public static Group menuLayer, gameLayer, hudLayer, popupLayer, overlayLayer, effectLayer, bulletLayer, enemyLayer, playerLayer,
		itemLayer, backgroundLayer;


public static Projectile[] projectiles;
public static Enemy[] enemies;
public static Renderer[] renderers;
public static Effect[] effects;
public static Projectile[] projectileSet;
public static Renderer[] renderSet;
public static Effect[] effectSet;
public static FadingSprite[] fadingSprites;
public static FallingActor[] fallingActors;
public static TextureActor[] textureActors;

public static String resolutionDir;
public static int laneCount;
public static float spawnDelay, spawnRange;
public static int stageCounter, levelZoneOffset;
public static boolean bonusGiven;

public static TileRenderer stageManager;
public static Group levelGroup;

public static String logoDir = "data/logo/";
public static String dataDir = "data/data/";
public static String imageDir = "data/images/";
public static String mapDir = "data/map/";
public static String fontDir = "data/fonts/";
public static String musicDir = "data/audio/music/";
public static String sfxDir = "data/audio/sfx/";

public static String uiDir = imageDir + "ui/";
public static String effectDir = imageDir + "effect/";
public static String playerDir = imageDir + "player/";
public static String enemyDir = imageDir + "enemy/";
public static String bulletDir = imageDir + "bullet/";
public static String itemDir = imageDir + "item/";

public static String titleMusic = "title.ogg";

public static byte rank = 1;
public static byte maxRank = 6;

public static float scrollSpeed = 600;

public static HashMap textureMap = new HashMap();

public static HashMap soundMap = new HashMap();

public static void loadResources() {
	resolutionDir = "480x800/";
	AudioManager.loadMusic(titleMusic);
	
	switch (GameSettings.rankLevel) {
	case 2:
	case 3:
		laneCount = 3;
		spawnDelay = 6;
		spawnRange = 100;
		break;
	case 4:
		laneCount = 3;
		spawnDelay = 4;
		spawnRange = 100;
		break;
	default:
		laneCount = 6;
		spawnDelay = 6;
		spawnRange = 120;
		break;
	}
	
	
	if (Gdx.graphics.getWidth() <= 480) {
		GameSettings.texFilter = "Nearest";
	} else {
		GameSettings.texFilter = "Linear";
	}
	Prefs.loadSettings();
	
	if (GameSettings.screenMode == 0 || Gdx.app.getType() == ApplicationType.Desktop) { 
		app.game.scene.Assets.getInstance().loadAll();
	}

	Prefs.loadFirstStart();
	if (GameSettings.firstStart) {
		bonusGiven = true;
		ItemStore.coinCount += 10;
		ItemStore.saveItems();
	}
}
}
