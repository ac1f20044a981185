/*
 * Static helpers that save and load game state through libGDX Preferences, using one named store
 * for each concern: rank, score, achievements, activation, first start and settings. Every save
 * method except saveAchievement clears its store before writing, so the store keeps only the keys
 * written last. saveAchievement does not clear, so achievements build up under keys numbered per
 * achievement. Most load methods copy a stored value into a static field only when the key exists,
 * which leaves defaults in place otherwise.
 */
package app.game;

import app.util.AudioManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Prefs {
public static String gamePropertiesFile=".props";	
public static String gameRankFile=".rank";
public static String gameAchievementFile=".ach";
public static String gameActivationFile=".act";
public static String gameFirstStartFile=".friststart";
public static String gameSettingsFile=".config";
public static String gameScoreFile=".score";
private static String rankKey="rank";
private static String activationKey="activation";
private static String firstStartKey="friststart";
private static String volumeKey="volume";
private static String controlKey="control";
private static String vibrationKey="vibrate";
private static String particleKey="Particle";
private static String topscoreKey="score";

/**
 * Every helper gets its store through this method.
 */
public static Preferences getPreferences(String file){
	return Gdx.app.getPreferences(file);
}

public static void saveRank(){
	Preferences pref=getPreferences(gameRankFile);
	pref.clear();
	// The rank key stores Assets.playerType, and loadRank casts it back to a byte.
	pref.putInteger(rankKey,Assets.playerType);
	pref.flush();
}

public static void saveScore(int topscore){
	Preferences pref=getPreferences(gameScoreFile);
	pref.clear();
	pref.putInteger(topscoreKey,topscore);
	pref.flush();
}
/**
 * One call changes only this number's entry; for example, number 3 writes key KEY_ACH3.
 */
public static void saveAchievement(int number, boolean unlocked) {
	Preferences pref = getPreferences(gameAchievementFile);
	pref.putBoolean("KEY_ACH" + number, unlocked);
	pref.flush();
}

public static void loadRank(){
	Preferences pref=getPreferences(gameRankFile);
	if (pref.contains(rankKey)) {
		Assets.playerType = (byte) pref.getInteger(rankKey);
	}
}

public static boolean isAchievementUnlocked(int number) {
	Preferences pref = getPreferences(gameAchievementFile);
	// An achievement with no stored entry counts as locked.
	return pref.contains("KEY_ACH" + number) ? pref.getBoolean("KEY_ACH" + number) : false;
}

public static void saveActivation() {
	Preferences pref = getPreferences(gameActivationFile);
	pref.clear();
	pref.putBoolean(activationKey,GameSettings.activated);
	pref.flush();
}

public static void loadActivation(){
	// There is no contains check here; a missing key reads as false, which is getBoolean's
	// default.
	GameSettings.activated=getPreferences(gameActivationFile).getBoolean(activationKey);
}

public static void saveFirstStart(){
	Preferences pref=getPreferences(gameFirstStartFile);
	pref.clear();
	pref.putBoolean(firstStartKey,GameSettings.firstStart);
	pref.flush();
}

public static void loadFirstStart(){
	Preferences pref=getPreferences(gameFirstStartFile);
	if(pref.contains(firstStartKey)){
		GameSettings.firstStart=pref.getBoolean(firstStartKey);
	}
}

public static void saveSettings(){
	Preferences pref=getPreferences(gameSettingsFile);
	pref.clear();
	// Only these four values persist; other GameSettings flags, such as shadowEnabled, keep their
	// defaults at each launch.
	pref.putFloat(volumeKey,AudioManager.volume);
	pref.putInteger(controlKey,GameSettings.controlType);
	pref.putBoolean(vibrationKey,GameSettings.vibrateEnabled);
	pref.putBoolean(particleKey,GameSettings.particleEnabled);	
	pref.flush();
}

public static void loadSettings(){
	Preferences pref=getPreferences(gameSettingsFile);
	if(pref.contains(volumeKey)){
		AudioManager.volume=pref.getFloat(volumeKey);
	}
	if(pref.contains(controlKey)){
		// Stored as an int and narrowed back to a byte on load.
		GameSettings.controlType=(byte)pref.getInteger(controlKey);
	}
	if(pref.contains(vibrationKey)){
		GameSettings.vibrateEnabled=pref.getBoolean(vibrationKey);
	}
	if(pref.contains(particleKey)){
		GameSettings.particleEnabled=pref.getBoolean(particleKey);
	}
}

public static int loadScore(){
	Preferences pref=getPreferences(gameScoreFile);
	// Returns 0 if no score has been saved.
	return pref.contains(topscoreKey)?pref.getInteger(topscoreKey):0;
}
}
