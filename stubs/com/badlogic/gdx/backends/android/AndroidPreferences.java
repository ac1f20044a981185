// Stand-in for libGDX 0.9.x AndroidPreferences: Preferences kept in the Activity's SharedPreferences.
package com.badlogic.gdx.backends.android;

import android.content.SharedPreferences;

import com.badlogic.gdx.Preferences;

public class AndroidPreferences implements Preferences {
	final SharedPreferences prefs;
	SharedPreferences.Editor editor;

	AndroidPreferences(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	SharedPreferences.Editor edit() {
		if (editor == null) editor = prefs.edit();
		return editor;
	}

	public void putInteger(String key, int value) {
		edit().putInt(key, value);
	}

	public void putBoolean(String key, boolean value) {
		edit().putBoolean(key, value);
	}

	public void putFloat(String key, float value) {
		edit().putFloat(key, value);
	}

	public int getInteger(String key) {
		return prefs.getInt(key, 0);
	}

	public boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}

	public float getFloat(String key) {
		return prefs.getFloat(key, 0);
	}

	public boolean contains(String key) {
		return prefs.contains(key);
	}

	public void clear() {
		edit().clear();
	}

	public void flush() {
		if (editor != null) editor.commit();
		editor = null;
	}
}
