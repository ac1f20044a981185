// Stand-in for libGDX 0.9.x Stage: a virtual-size scene stretched over the screen; an InputProcessor that
// offers touches to the top-most hit actors and sends touchUp/touchDragged to the one that took touchDown.
package com.badlogic.gdx.scenes.scene2d;

import java.util.List;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class Stage extends InputAdapter {
	final float width, height;
	final Group root = new Group();
	final SpriteBatch batch = new SpriteBatch();
	final Actor[] focus = new Actor[20];
	final Vector2 point = new Vector2();

	/**
	 * The stretch flag is ignored and the stage is always stretched over the whole screen. libGDX
	 * keeps the aspect ratio when the flag is false.
	 */
	public Stage(float width, float height, boolean stretch) {
		this.width = width;
		this.height = height;
		root.stage = this;
	}

	public float width() {
		return width;
	}

	public float height() {
		return height;
	}

	public Group getRoot() {
		return root;
	}

	public SpriteBatch getSpriteBatch() {
		return batch;
	}

	public void addActor(Actor actor) {
		root.addActor(actor);
	}

	public void removeActor(Actor actor) {
		root.removeActor(actor);
	}

	public List<Actor> getActors() {
		return root.getActors();
	}

	public Actor findActor(String name) {
		return root.findActor(name);
	}

	public void clear() {
		root.clear();
	}

	/**
	 * Empty here; libGDX's Stage disposes its SpriteBatch.
	 */
	public void dispose() {
	}

	public void act(float delta) {
		root.act(delta);
	}

	public void draw() {
		batch.begin();
		if (root.visible) root.draw(batch, 1);
		batch.end();
	}

	/** Screen coordinates (y down) to stage coordinates (y up), stretched. */
	public void toStageCoordinates(int x, int y, Vector2 out) {
		out.x = x * width / Gdx.graphics.getWidth();
		out.y = (Gdx.graphics.getHeight() - y) * height / Gdx.graphics.getHeight();
	}

	public boolean touchDown(int x, int y, int pointer, int button) {
		toStageCoordinates(x, y, point);
		focus[pointer] = touchDown(root, point.x - root.x, point.y - root.y, pointer);
		return focus[pointer] != null;
	}

	/** Offers the touch to the visible, touchable children hit at (x, y), top-most first; returns the taker. */
	Actor touchDown(Group group, float x, float y, int pointer) {
		Actor[] children = group.children.toArray(new Actor[group.children.size()]);
		for (int i = children.length - 1; i >= 0; i--) {
			Actor child = children[i];
			if (!child.visible || !child.touchable) continue;
			float childX = x - child.x, childY = y - child.y;
			if (child instanceof Group) {
				Actor taker = touchDown((Group) child, childX, childY, pointer);
				if (taker != null) return taker;
			} else if (child.hit(childX, childY) != null && child.touchDown(childX, childY, pointer)) return child;
		}
		return null;
	}

	public boolean touchUp(int x, int y, int pointer, int button) {
		Actor actor = focus[pointer];
		if (actor == null) return false;
		focus[pointer] = null;
		toLocal(actor, x, y);
		actor.touchUp(point.x, point.y, pointer);
		return true;
	}

	public boolean touchDragged(int x, int y, int pointer) {
		Actor actor = focus[pointer];
		if (actor == null) return false;
		toLocal(actor, x, y);
		actor.touchDragged(point.x, point.y, pointer);
		return true;
	}

	void toLocal(Actor actor, int x, int y) {
		toStageCoordinates(x, y, point);
		for (Actor a = actor; a != null; a = a.parent) {
			point.x -= a.x;
			point.y -= a.y;
		}
	}
}
