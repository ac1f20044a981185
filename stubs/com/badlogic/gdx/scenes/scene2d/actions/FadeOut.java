// Stand-in for libGDX 0.9.x FadeOut: brings the actor's color.a down to 0 over the duration.
package com.badlogic.gdx.scenes.scene2d.actions;

public class FadeOut extends FadeIn {
	public static FadeOut $(float duration) {
		FadeOut action = new FadeOut();
		action.duration = duration;
		action.end = 0;
		return action;
	}
}
