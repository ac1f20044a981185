// Stand-in for libGDX 0.9.x FadeIn: brings the actor's color.a up to 1 (FadeOut: down to 0) over the duration.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class FadeIn extends Action {
	float start, end = 1;

	public static FadeIn $(float duration) {
		FadeIn action = new FadeIn();
		action.duration = duration;
		return action;
	}

	public void setTarget(Actor actor) {
		super.setTarget(actor);
		start = actor.color.a;
	}

	protected void update(float t) {
		target.color.a = start * (1 - t) + end * t;
	}
}
