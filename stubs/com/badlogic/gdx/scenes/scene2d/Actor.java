// Stand-in for libGDX 0.9.x Actor: a scene2d node with public position, size, colour and running actions.
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class Actor {
	public Group parent;
	public Stage stage;
	public String name;
	public float x, y, width, height, originX, originY, rotation, scaleX = 1, scaleY = 1;
	public Color color = new Color(1, 1, 1, 1);
	public boolean visible = true, touchable = true;
	List<Action> actions;

	public Actor() {
	}

	public Actor(String name) {
		this.name = name;
	}

	public void draw(SpriteBatch batch, float parentAlpha) {
	}

	/** x and y are local (relative to this actor's bottom-left corner). */
	public Actor hit(float x, float y) {
		return x >= 0 && x < width && y >= 0 && y < height ? this : null;
	}

	public boolean touchDown(float x, float y, int pointer) {
		return false;
	}

	public void touchUp(float x, float y, int pointer) {
	}

	public void touchDragged(float x, float y, int pointer) {
	}

	public void action(Action action) {
		if (actions == null) actions = new ArrayList<Action>();
		actions.add(action);
		action.setTarget(this);
	}

	public void act(float delta) {
		if (actions == null || actions.isEmpty()) return;
		for (Action action : actions.toArray(new Action[actions.size()])) {
			action.act(delta);
			if (action.isDone() && actions.remove(action) && action.listener != null) action.listener.completed(action);
		}
	}

	void setStage(Stage stage) {
		this.stage = stage;
	}
}
