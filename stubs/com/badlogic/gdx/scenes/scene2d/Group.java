// Stand-in for libGDX 0.9.x Group: an Actor holding children, drawn and acted in insertion order.
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Group extends Actor {
	final List<Actor> children = new ArrayList<Actor>();

	public Group() {
	}

	public Group(String name) {
		super(name);
	}

	public void addActor(Actor actor) {
		children.add(actor);
		actor.parent = this;
		actor.setStage(stage);
	}

	public void removeActor(Actor actor) {
		children.remove(actor);
	}

	public List<Actor> getActors() {
		return children;
	}

	public void clear() {
		children.clear();
	}

	public Actor findActor(String name) {
		for (Actor child : children)
			if (name.equals(child.name)) return child;
		for (Actor child : children)
			if (child instanceof Group) {
				Actor found = ((Group) child).findActor(name);
				if (found != null) return found;
			}
		return null;
	}

	public void act(float delta) {
		super.act(delta);
		for (Actor child : children.toArray(new Actor[children.size()]))
			child.act(delta);
	}

	/**
	 * Children get no offset from this group's position, unlike libGDX, where a Group draws its
	 * children in its own coordinate system.
	 */
	public void draw(SpriteBatch batch, float parentAlpha) {
		for (Actor child : children.toArray(new Actor[children.size()]))
			if (child.visible) child.draw(batch, parentAlpha * color.a);
	}

	void setStage(Stage stage) {
		super.setStage(stage);
		for (Actor child : children)
			child.setStage(stage);
	}
}
