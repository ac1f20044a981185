package app.player;

/**
 * 弹幕模板(barrage.bin)
 */
public class Enemy {
	/**弹幕表: 每行[0]为等待帧数, 其后为各子弹角度*/
	public int[][] pattern;
}
