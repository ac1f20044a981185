/*
 * Draws one tile of a tile-set entry at the patch offset inside a frame, using the patch's
 * transform combined with the owning tile's through MathUtil.TRANSFORM_TABLE. A scaled or rotated
 * tile goes through the scaling and angle path; otherwise the rectangle is only mirrored and
 * moved. When no sprite is bound for the entry's image, an outline in a fixed colour is drawn in
 * place of the image.
 */
package app.tileset;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class ImagePatch implements Patch {

	short tileSetIndex;
	short tileIndex;
	short offsetX;
	short offsetY;
	byte transform;

	@Override
	public void draw(TileSet tileSet, AnimatedTile tile, Canvas canvas,
			Sprite[] sprites, float x, float y) {
		TileSetEntry tileEntry = tileSet.tileSets[this.tileSetIndex];
		Rect srcRect = tileEntry.tiles[this.tileIndex];
		Sprite sprite;
		// A non-null entry in the per-tile sprite array takes precedence over the sprite stored in
		// the TileSet.
		if (sprites != null && sprites[tileEntry.imageIndex] != null) {
			sprite = sprites[tileEntry.imageIndex];
		} else {
			sprite = tileSet.sprites[tileEntry.imageIndex];
		}

		// combine the tile's and the patch's transform
		int transform = MathUtil.TRANSFORM_TABLE[tile.transform][this.transform];
		if (tile.getScaleX() != 10000 || tile.getScaleY() != 10000
				|| (tile.getAngle() != 0 && tile.getAngle() != 360)) {

			if (sprite == null) {
				int width = srcRect.getWidth();
				int height = srcRect.getHeight();

				// create the points array
				int[] points = new int[8];
				// The corners run (0,0), (0,h), (w,h), (w,0); the slots left unset stay zero.
				points[3] = height;
				points[4] = width;
				points[5] = height;
				points[6] = width;
				MathUtil.translatePoints(points, 0, points.length, this.offsetX,
						this.offsetY);
				MathUtil.flipPoints(points, 0, points.length, transform);
				MathUtil.scalePoints(points, 0, points.length, tile.scaleX,
						tile.scaleY);
				// Rotation turns about the origin after scaling and before the final move to x, y.
				MathUtil.rotatePoints(points, 0, points.length, 0, 0,
						tile.angle);
				MathUtil.translatePoints(points, 0, points.length, x, y);
				canvas.drawPolygon(points, 0, points.length, 0xFFFF0000, 2);

			} else {

				Rect dstRect = new Rect();
				dstRect.set(offsetX, offsetY,
						offsetX + srcRect.getWidth(), offsetY
								+ srcRect.getHeight());
				dstRect.transform(transform);
				dstRect.scale(tile.scaleX, tile.scaleY);
				dstRect.translate(x, y);
				// Mirroring can leave left past right; normalize puts the minimum corner in left
				// and top before drawSprite reads them.
				dstRect.normalize();
				
				canvas.drawSprite(sprite, srcRect.getLeft(),
						srcRect.getTop(), srcRect.getWidth(),
						srcRect.getHeight(), transform, dstRect.getLeft(),
						dstRect.getTop(), dstRect.getWidth(),
						dstRect.getHeight(), tile.angle,
						20);
				
			}
		} else {
			
			if (sprite == null) {
				// draw a rectangle to represent where the image would be
				Rect dstRect = new Rect();
				dstRect.set(offsetX, offsetY,
						offsetX + srcRect.getWidth(), offsetY
								+ srcRect.getHeight());
				dstRect.transform(transform);
				dstRect.translate(x, y);
				canvas.drawRect(dstRect.getLeft(), dstRect.getTop(),
						dstRect.getRight(), dstRect.getBottom(), 0xFFFF0000, 2);
				
			} else {

				Rect dstRect = new Rect();
				dstRect.set(offsetX, offsetY,
						offsetX + srcRect.getWidth(), offsetY
								+ srcRect.getHeight());
				dstRect.transform(transform);
				dstRect.translate(x, y);
				dstRect.normalize();

				canvas.drawSprite(sprite, srcRect.getLeft(),
						srcRect.getTop(), srcRect.getWidth(),
						srcRect.getHeight(), transform, dstRect.getLeft(),
						dstRect.getTop(), 20);
				
			}
		}
	}

}
