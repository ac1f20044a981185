// Stand-in for libGDX 0.9.x ScaleTo: brings the actor's scaleX/scaleY to the target values over the duration.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ScaleTo extends Action {
	float scaleX, scaleY, startX, startY;

	public static ScaleTo $(float scaleX, float scaleY, float duration) {
		ScaleTo action = new ScaleTo();
		action.scaleX = scaleX;
		action.scaleY = scaleY;
		action.duration = duration;
		return action;
	}

	public void setTarget(Actor actor) {
		super.setTarget(actor);
		startX = actor.scaleX;
		startY = actor.scaleY;
	}

	protected void update(float t) {
		target.scaleX = startX * (1 - t) + scaleX * t;
		target.scaleY = startY * (1 - t) + scaleY * t;
	}
}
