/*
 * A drawing target for tiles. The shape calls take integer points or corners with a colour and a
 * mode. The two drawSprite calls copy a source rectangle of a Sprite to a destination, with a
 * transform and an anchor.
 */
package app.tileset;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * 精灵绘制接口
 */
public interface Canvas {
	void drawPoint(int x, int y, int color, int mode);

	void drawLine(int x1, int y1, int x2, int y2, int color, int mode);

	void drawRect(int left, int top, int right, int bottom, int color, int mode);

	void drawFilledRect(int left, int top, int right, int bottom, int color, int mode);

	void drawTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int color, int mode);

	void drawPolygon(int[] points, int offset, int length, int color, int mode);

	void drawRoundRect(int left, int top, int right, int bottom, int arcWidth, int arcHeight, int color, int mode);

	void drawEllipse(int left, int top, int right, int bottom, int startAngle, int spanAngle, int color, int mode);

	void drawFilledEllipse(int left, int top, int right, int bottom, int startAngle, int spanAngle, int color, int mode);

	/**
	 * This short form gives neither a destination size nor an angle.
	 */
	void drawSprite(Sprite sprite, int srcX, int srcY, int srcWidth, int srcHeight, int transform,
			int dstX, int dstY, int anchor);

	/**
	 * This long form adds a destination size and a rotation angle.
	 */
	void drawSprite(Sprite sprite, int srcX, int srcY, int srcWidth, int srcHeight, int transform,
			int dstX, int dstY, int dstWidth, int dstHeight, int angle, int anchor);
}
