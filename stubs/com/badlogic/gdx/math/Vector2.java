// Stand-in for libGDX 0.9.x Vector2: a plain 2D point.
package com.badlogic.gdx.math;

public class Vector2 {
	public float x, y;
}
