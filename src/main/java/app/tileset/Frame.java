/*
 * A plain data holder of package-private fields with no behaviour.
 */
package app.tileset;

/**
 * 帧: 绘制片段与碰撞框
 */
class Frame {
	int flags;
	Rect bounds;
	Patch[] patches;
	Rect[] rects;
}
