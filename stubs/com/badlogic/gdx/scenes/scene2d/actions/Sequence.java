// Stand-in for libGDX 0.9.x Sequence: runs its actions one after the other on the same actor.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Sequence extends Action {
	Action[] actions;
	int index;

	public static Sequence $(Action... actions) {
		Sequence action = new Sequence();
		action.actions = actions;
		return action;
	}

	public void setTarget(Actor actor) {
		super.setTarget(actor);
		index = 0;
		if (actions.length > 0) actions[0].setTarget(actor);
	}

	public void act(float delta) {
		if (isDone()) return;
		actions[index].act(delta);
		if (actions[index].isDone() && ++index < actions.length) actions[index].setTarget(target);
	}

	public boolean isDone() {
		return index >= actions.length;
	}
}
