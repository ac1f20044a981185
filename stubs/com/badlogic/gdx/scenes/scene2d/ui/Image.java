// Stand-in for libGDX 0.9.x scene2d.ui Image: an actor showing a region at its natural size.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Scaling;

public class Image extends Actor {
	TextureRegion region;

	/**
	 * Scaling and align are ignored, unlike libGDX's Image, which fits the region with them.
	 */
	public Image(TextureRegion region, Scaling scaling, int align, String name) {
		super(name);
		this.region = region;
		width = region.getRegionWidth();
		height = region.getRegionHeight();
	}

	public float getPrefWidth() {
		return region.getRegionWidth();
	}

	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
	}
}
