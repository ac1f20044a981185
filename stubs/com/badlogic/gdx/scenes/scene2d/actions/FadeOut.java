// Stand-in for libGDX 0.9.x FadeOut: brings the actor's color.a down to 0 over the duration.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class FadeOut extends Action {
	float start;

	public static FadeOut $(float duration) {
		FadeOut action = new FadeOut();
		action.duration = duration;
		return action;
	}

	public void setTarget(Actor actor) {
		super.setTarget(actor);
		start = actor.color.a;
	}

	protected void update(float t) {
		target.color.a = start * (1 - t);
	}
}
