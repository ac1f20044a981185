package app.util;

import app.tileset.MathUtil;

/**
 * 定点三角函数表(16384为1.0)
 * 角度约定取自子弹直线轨迹: x用sin, y用cos, 0向右, 90向下, 270向上
 */
public class TrigTable {

	public static int sin(int deg) {
		return MathUtil.sin(90 - deg) << 2;
	}

	public static int cos(int deg) {
		return MathUtil.cos(90 - deg) << 2;
	}
}
