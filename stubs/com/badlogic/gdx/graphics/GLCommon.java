// Stand-in for libGDX 0.9.x GLCommon (the type of Gdx.gl): there is no GPU, the calls do nothing.
package com.badlogic.gdx.graphics;

public class GLCommon {
	public void glClear(int mask) {
	}

	public void glClearColor(float red, float green, float blue, float alpha) {
	}
}
