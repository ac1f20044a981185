/*
 * Static pools of level script constants held in raw Vectors. Typed getters read an element by
 * index and cast it, and release empties all eight pools, so getters only work between filling the
 * pools and the next release.
 */
package app.geometry;

import java.util.Vector;

/**
 * 关卡脚本常量池(按下标读取)
 */
public class ScriptData {
	/**字符串池*/
	public static Vector strings = new Vector();
	/**整数池*/
	public static Vector ints = new Vector();
	/**整数数组池*/
	public static Vector intArrays = new Vector();
	/**短整数池*/
	public static Vector shorts = new Vector();
	/**字节池*/
	public static Vector bytes = new Vector();
	/**布尔池*/
	public static Vector booleans = new Vector();
	/**脚本*/
	public static Vector scripts = new Vector();
	/**本关用到的敌机名*/
	public static Vector enemies = new Vector();

	public static int getInt(int index) {
		// A bad index throws ArrayIndexOutOfBoundsException and an element of another type throws
		// ClassCastException; the same holds for every getter here.
		return ((Integer) ints.elementAt(index)).intValue();
	}

	public static String getString(int index) {
		return (String) strings.elementAt(index);
	}

	public static boolean getBoolean(int index) {
		return ((Boolean) booleans.elementAt(index)).booleanValue();
	}

	public static short getShort(int index) {
		return ((Short) shorts.elementAt(index)).shortValue();
	}

	public static int[] getIntArray(int index) {
		// Returns the stored array itself without copying, so a caller's writes show up for every
		// later reader.
		return (int[]) intArrays.elementAt(index);
	}

	/**
	 * 清空所有常量池(换关时)
	 */
	public static void release() {
		strings.clear();
		ints.clear();
		intArrays.clear();
		shorts.clear();
		bytes.clear();
		booleans.clear();
		scripts.clear();
		enemies.clear();
	}
}
