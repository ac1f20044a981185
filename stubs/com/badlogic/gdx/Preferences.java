// Stand-in for libGDX 0.9.x Preferences: a named persistent key/value store.
package com.badlogic.gdx;

public interface Preferences {
	public void putInteger(String key, int value);

	public void putBoolean(String key, boolean value);

	public void putFloat(String key, float value);

	public int getInteger(String key);

	public boolean getBoolean(String key);

	public float getFloat(String key);

	public boolean contains(String key);

	public void clear();

	public void flush();
}
