/*
 * Draws a vector shape stored as pointCount x/y pairs in values. The combined tile and patch
 * transform, the tile scale, its angle and the draw position are applied first. shape selects the
 * canvas call, and a code not matched by the switch draws nothing.
 */
package app.tileset;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class ShapePatch implements Patch {

	byte colorIndex;
	byte shape;
	byte transform;
	int color;
	short pointCount;
	short[] values;

	@Override
	public void draw(TileSet tileSet, AnimatedTile tile, Canvas canvas,
			Sprite[] sprites, float x, float y) {
		// calculate the transform for this entity
		int transform = MathUtil.TRANSFORM_TABLE[tile.transform][this.transform];

		// calculate the point values
		int[] points = new int[pointCount * 2];
		// values must hold at least pointCount*2 entries. Entries past the points, such as
		// values[4] and values[5] read by the rounded rectangle and ellipse cases, are used
		// unscaled.
		for (int i = 0; i < points.length; i++) {
			points[i] = values[i];
		}
		MathUtil.flipPoints(points, 0, points.length, transform);
		MathUtil.scalePoints(points, 0, points.length, tile.scaleX, tile.scaleY);
		// Rotation turns about the origin before the move to x, y.
		MathUtil.rotatePoints(points, 0, points.length, 0, 0, tile.angle);
		MathUtil.translatePoints(points, 0, points.length, x, y);

		// draw the shape
		switch (shape) {
		case 1:
			canvas.drawPoint(points[0], points[1], color, colorIndex);
			break;
		case 2:
			canvas.drawLine(points[0], points[1], points[2], points[3], color,
					colorIndex);
			break;
		case 3:
			canvas.drawRect(points[0], points[1], points[2], points[3], color,
					colorIndex);
			break;
		case 6:
			canvas.drawFilledRect(points[0], points[1], points[2], points[3],
					color, colorIndex);
			break;
		case 4:
			canvas.drawTriangle(points[0], points[1], points[2], points[3],
					points[4], points[5], color, colorIndex);
			break;
		case 5:
			canvas.drawPolygon(points, 0, points.length, color, colorIndex);
			break;
		case 8:
			// swap the arc sizes when the transform swaps the axes
			if ((transform & 4) != 0) {
				canvas.drawRoundRect(points[0], points[1], points[2],
						points[3], values[5], values[4], color, colorIndex);
			} else {
				canvas.drawRoundRect(points[0], points[1], points[2],
						points[3], values[4], values[5], color, colorIndex);
			}
			break;
		case 9: {
			// adjust the angles to the frame's transform
			int startAngle = MathUtil.transformAngle(values[4], transform);
			int spanAngle = MathUtil.transformAngle(values[5], transform);
			canvas.drawEllipse(points[0], points[1], points[2], points[3],
					startAngle, spanAngle, color, colorIndex);
		}
			break;
		case 10: {
			// adjust the angles to the frame's transform
			int startAngle = MathUtil.transformAngle(values[4], transform);
			int spanAngle = MathUtil.transformAngle(values[5], transform);
			canvas.drawFilledEllipse(points[0], points[1], points[2], points[3],
					startAngle, spanAngle, color, colorIndex);
		}
			break;
		}
	}

}
