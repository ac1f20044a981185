/*
 * A callback that receives the tile, a canvas to draw on and an event code.
 */
package app.tileset;

/**
 * 精灵事件监听
 */
public interface TileListener {
	void onEvent(AnimatedTile tile, Canvas canvas, int event);
}
