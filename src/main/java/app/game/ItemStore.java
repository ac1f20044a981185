/*
 * Static inventory counts stored in the Prefs.gamePropertiesFile store. saveItems clears that
 * store and then writes all five counts, so any other keys in it are removed. loadItems reads them
 * back under the same keys.
 */
package app.game;

import app.util.GameUtils;

import com.badlogic.gdx.Preferences;

public class ItemStore {
public static int coinCount;
public static int bombCount;
public static int bombScore;
public static int bombTime;
public static int shieldCount;

public static void saveItems(){
	GameUtils.log("Preferences>>>>>>>>>>>>>>>>","save item");
	Preferences pref=Prefs.getPreferences(Prefs.gamePropertiesFile);
	pref.clear();
	pref.putInteger("coinNum",coinCount);
	pref.putInteger("bombNum",bombCount);
	pref.putInteger("bombScoreNum",bombScore);
	pref.putInteger("bombTimeNum",bombTime);
	pref.putInteger("shiledNum",shieldCount);
	pref.flush();
}

public static void loadItems(){
	GameUtils.log("Preferences>>>>>>>>>>>>>>>>","read item");
	Preferences pref=Prefs.getPreferences(Prefs.gamePropertiesFile);
	// A missing key reads as 0, so a fresh install starts with empty counts.
	coinCount=pref.getInteger("coinNum");
	bombCount=pref.getInteger("bombNum");
	bombScore=pref.getInteger("bombScoreNum");
	bombTime=pref.getInteger("bombTimeNum");
	shieldCount=pref.getInteger("shiledNum");
}
}
