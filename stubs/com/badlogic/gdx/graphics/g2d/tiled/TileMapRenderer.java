// Stand-in for libGDX 0.9.x TileMapRenderer: knows the map's size in pixels; draws nothing.
package com.badlogic.gdx.graphics.g2d.tiled;

import com.badlogic.gdx.graphics.OrthographicCamera;

public class TileMapRenderer {
	final TiledMap map;

	public TileMapRenderer(TiledMap map, TileAtlas atlas, int tilesPerBlockX, int tilesPerBlockY) {
		this.map = map;
	}

	public int getMapWidthUnits() {
		return map.width * map.tileWidth;
	}

	public int getMapHeightUnits() {
		return map.height * map.tileHeight;
	}

	public void render(OrthographicCamera camera) {
	}

	public void dispose() {
	}
}
