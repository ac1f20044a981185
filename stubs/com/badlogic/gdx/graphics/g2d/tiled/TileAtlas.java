// Stand-in for libGDX 0.9.x TileAtlas: the map's tile images; nothing is drawn, so nothing is loaded.
package com.badlogic.gdx.graphics.g2d.tiled;

import com.badlogic.gdx.files.FileHandle;

public class TileAtlas {
	public TileAtlas(TiledMap map, FileHandle inputDir) {
	}

	public void dispose() {
	}
}
