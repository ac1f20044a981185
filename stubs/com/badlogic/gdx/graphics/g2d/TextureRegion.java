// Stand-in for libGDX 0.9.x TextureRegion: a rectangle of a Texture.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
	Texture texture;
	int regionX, regionY, regionWidth, regionHeight;

	public TextureRegion(Texture texture, int x, int y, int width, int height) {
		this.texture = texture;
		setRegion(x, y, width, height);
	}

	public TextureRegion(TextureRegion region) {
		this(region.texture, region.regionX, region.regionY, region.regionWidth, region.regionHeight);
	}

	public TextureRegion(TextureRegion region, int x, int y, int width, int height) {
		this(region.texture, region.regionX + x, region.regionY + y, width, height);
	}

	/**
	 * Stores pixels only, whereas libGDX setRegion also derives the u/v texture coordinates from
	 * the texture's size.
	 */
	public void setRegion(int x, int y, int width, int height) {
		regionX = x;
		regionY = y;
		regionWidth = width;
		regionHeight = height;
	}

	public void setRegionWidth(int width) {
		regionWidth = width;
	}

	public int getRegionWidth() {
		return regionWidth;
	}

	public int getRegionHeight() {
		return regionHeight;
	}

	public Texture getTexture() {
		return texture;
	}
}
