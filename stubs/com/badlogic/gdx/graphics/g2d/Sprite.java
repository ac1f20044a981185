// Stand-in for libGDX 0.9.x Sprite: a TextureRegion with position, scale (around its centre) and colour.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class Sprite extends TextureRegion {
	final Color color = new Color(1, 1, 1, 1);
	float x, y, width, height, scaleX = 1, scaleY = 1;

	public Sprite(TextureRegion region) {
		super(region);
		width = region.getRegionWidth();
		height = region.getRegionHeight();
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void scale(float amount) {
		scaleX += amount;
		scaleY += amount;
	}

	public void setScale(float scale) {
		setScale(scale, scale);
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public void setColor(float r, float g, float b, float a) {
		color.set(r, g, b, a);
	}

	public Color getColor() {
		return color;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	/**
	 * libGDX draws the sprite's own vertices; this stub passes position, centre origin and scale
	 * to batch.draw with rotation fixed at 0.
	 */
	public void draw(SpriteBatch batch) {
		batch.setColor(color.r, color.g, color.b, color.a);
		batch.draw(this, x, y, width / 2, height / 2, width, height, scaleX, scaleY, 0);
	}
}
