// Stand-in for libGDX 0.9.x TiledMap: the size of a TMX map (tiles and tile size).
package com.badlogic.gdx.graphics.g2d.tiled;

public class TiledMap {
	public int width, height, tileWidth, tileHeight;
}
