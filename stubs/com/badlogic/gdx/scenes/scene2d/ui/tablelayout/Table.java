// Stand-in for libGDX 0.9.x tablelayout Table: places each child inside its width/height per the align
// flags (center 1, top 2, bottom 4, left 8, right 16).
package com.badlogic.gdx.scenes.scene2d.ui.tablelayout;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class Table extends Group {
	int align = 1;

	public void align(int align) {
		this.align = align;
		layout();
	}

	public void add(Actor actor) {
		addActor(actor);
		layout();
	}

	void layout() {
		for (Actor child : getActors()) {
			child.x = (align & 8) != 0 ? 0 : (align & 16) != 0 ? width - child.width : (width - child.width) / 2;
			child.y = (align & 2) != 0 ? height - child.height : (align & 4) != 0 ? 0 : (height - child.height) / 2;
		}
	}

	public void act(float delta) {
		layout();
		super.act(delta);
	}

	public void draw(SpriteBatch batch, float parentAlpha) {
		layout();
		super.draw(batch, parentAlpha);
	}
}
