package app.tileset;

/**
 * 动作(动画): 模式1为每帧延时, 模式2为固定延时
 */
class Action {
	byte mode;
	Rect bounds;
	short[] indices;
	int[] delays;
}
