// Stand-in for libGDX 0.9.x Action: changes its target actor over a duration, advanced by Actor.act().
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
	protected Actor target;
	protected float duration, taken;
	OnActionCompleted listener;

	public Action setCompletionListener(OnActionCompleted listener) {
		this.listener = listener;
		return this;
	}

	/** Called when the action is attached (or, in a Sequence, started): takes the target's start values. */
	public void setTarget(Actor actor) {
		target = actor;
		taken = 0;
	}

	public void act(float delta) {
		taken += delta;
		update(duration <= 0 ? 1 : Math.min(1, taken / duration));
	}

	/** Applies the progress t in [0, 1]; t is exactly 1 on the last step. */
	protected void update(float t) {
	}

	public boolean isDone() {
		return taken >= duration;
	}
}
