/*
 * Implements Canvas by drawing only sprite pieces into a SpriteBatch that is set beforehand; every
 * shape method does nothing. The short drawSprite forwards to the long one, using the source size
 * as the destination size and no rotation. The long one cuts a TextureRegion out of the sprite and
 * draws it.
 */
package app.tileset;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * 通过SpriteBatch绘制精灵切片(图形绘制为空操作)
 */
public class TileRenderer implements Canvas {
	/**
	 * It is null until setBatch is called, and drawSprite needs it.
	 */
	private SpriteBatch batch;

	public TileRenderer() {
	}

	/**
	 * Must be called before any drawSprite, and the draws go into this batch.
	 */
	public void setBatch(SpriteBatch batch) {
		this.batch = batch;
	}

	public void drawPoint(int x, int y, int color, int mode) {
	}

	public void drawLine(int x1, int y1, int x2, int y2, int color, int mode) {
	}

	public void drawRect(int left, int top, int right, int bottom, int color, int mode) {
	}

	public void drawFilledRect(int left, int top, int right, int bottom, int color, int mode) {
	}

	public void drawTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int color, int mode) {
	}

	public void drawPolygon(int[] points, int offset, int length, int color, int mode) {
	}

	public void drawRoundRect(int left, int top, int right, int bottom, int arcWidth, int arcHeight, int color, int mode) {
	}

	public void drawEllipse(int left, int top, int right, int bottom, int startAngle, int spanAngle, int color, int mode) {
	}

	public void drawFilledEllipse(int left, int top, int right, int bottom, int startAngle, int spanAngle, int color, int mode) {
	}

	public void drawSprite(Sprite sprite, int srcX, int srcY, int srcWidth, int srcHeight, int transform,
			int dstX, int dstY, int anchor) {
		// Example: a 16x24 source is drawn at 16x24 with angle 0.
		drawSprite(sprite, srcX, srcY, srcWidth, srcHeight, transform, dstX, dstY, srcWidth, srcHeight, 0, anchor);
	}

	/**
	 * 绘制精灵区域中的子矩形, 左下角在(dstX, dstY); 变换2为水平镜像, 1为垂直镜像
	 */
	public void drawSprite(Sprite sprite, int srcX, int srcY, int srcWidth, int srcHeight, int transform,
			int dstX, int dstY, int dstWidth, int dstHeight, int angle, int anchor) {
		// 其他角色会留下染色, 先恢复白色
		batch.setColor(1, 1, 1, 1);
		// The origin is the centre of the destination, so rotation and the -1 scales act about the
		// middle. Example: transform 3 sets both bits, which gives scale (-1, -1). A new
		// TextureRegion is built on every call.
		batch.draw(new TextureRegion(sprite, srcX, srcY, srcWidth, srcHeight), dstX, dstY,
				dstWidth / 2f, dstHeight / 2f, dstWidth, dstHeight,
				(transform & 2) != 0 ? -1 : 1, (transform & 1) != 0 ? -1 : 1, angle);
	}
}
