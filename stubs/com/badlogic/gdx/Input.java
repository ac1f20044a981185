// Stand-in for libGDX 0.9.x Input: touch, keys, accelerometer and vibration.
package com.badlogic.gdx;

public interface Input {
	public static class Keys {
		public static final int BACK = 4;
		public static final int MENU = 82;
	}

	public void setInputProcessor(InputProcessor processor);

	public void setCatchBackKey(boolean catchBack);

	public void setCatchMenuKey(boolean catchMenu);

	public boolean justTouched();

	public boolean isTouched();

	public int getX();

	public int getY();

	public int getDeltaX();

	public int getDeltaY();

	public float getAccelerometerX();

	public float getAccelerometerY();

	public void vibrate(int milliseconds);
}
