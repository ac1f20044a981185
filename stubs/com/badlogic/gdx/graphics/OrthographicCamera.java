// Stand-in for libGDX 0.9.x OrthographicCamera: keeps the view centre the tile map scrolls with.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera {
	public final Vector3 position = new Vector3();

	public OrthographicCamera(float viewportWidth, float viewportHeight) {
	}

	public void update() {
	}
}
