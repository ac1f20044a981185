// Stand-in for libGDX 0.9.x OnActionCompleted: told once when an action has finished.
package com.badlogic.gdx.scenes.scene2d;

public interface OnActionCompleted {
	public void completed(Action action);
}
