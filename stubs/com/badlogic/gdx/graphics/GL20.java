// Stand-in for libGDX 0.9.x GL20: only the clear-mask constant the game passes to glClear.
package com.badlogic.gdx.graphics;

public interface GL20 {
	public static final int GL_COLOR_BUFFER_BIT = 0x00004000;
}
