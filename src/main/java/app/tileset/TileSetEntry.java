/*
 * A plain record of a tile set's image, origin, grid size and tile rectangles.
 */
package app.tileset;

/**
 * 切片集: 模式1为网格, 模式2为矩形列表
 */
class TileSetEntry {
	int mode;
	int imageId;
	int imageIndex;
	int srcX;
	int srcY;
	int columns;
	int rows;
	int tileCount;
	Rect[] tiles;
}
