/*
 * Implementations draw one frame piece, given the tile set, tile, canvas, sprites and position.
 */
package app.tileset;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * 帧的绘制片段(图片或图形)
 */
public interface Patch {
	void draw(TileSet tileSet, AnimatedTile tile, Canvas canvas,
			Sprite[] sprites, float x, float y);
}
