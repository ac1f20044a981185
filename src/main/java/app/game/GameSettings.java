/*
 * Global mutable settings that are read and written across the game; these defaults hold until
 * loading code or other code overwrites them. Prefs persists only controlType, vibrateEnabled,
 * particleEnabled, activated and firstStart from this class.
 */
package app.game;

public class GameSettings {
	public static byte rankLevel = 2;
	public static byte qualityLevel = 2;
	public static byte rankTier = 0;
	public static byte controlType = 0;
	
	public static int startLevel = 1;
	public static int stageIndex = 0;
	/**
	 * 0 opens at the menu; 1 and 2 choose which logo screen BaseGame.create shows first.
	 */
	public static int screenMode = 1;
	
	public static int[] touchTolerance = new int[] { 2, 220 };
	
	public static boolean debugMode = false;
	public static boolean showFps = false;
	public static boolean vibrateEnabled = true, particleEnabled = true, shadowEnabled=true;
	public static boolean activated = false, firstStart = true;
	public static boolean reviewPrompted = false;
	public static String texFilter = "Nearest";
	
	public static String storeUrl ="market://details?id=buyu.ypy.com";
	public static String languagePrefix="en/";

}
