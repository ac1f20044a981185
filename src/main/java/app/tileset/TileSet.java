/*
 * Parses the binary tile-set format, and the result serves as the shared data for AnimatedTile.
 * load checks the header and a version of 11 or 12, then reads image ids, optional image sizes,
 * animation ids, tile-set entries, frames and actions in that order. Each entry's image id is
 * resolved to an image index, and one unresolved id rejects the whole set. A frame is a list of
 * image and shape patches plus collision rectangles, and an action lists frame indices with
 * optional per-frame delays. Sprites start empty and are bound per image through swapSprite or
 * setSpriteById.
 */
package app.tileset;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;

import app.util.GameUtils;

import java.io.InputStream;

public class TileSet {

	/**
	 * When true, load checks tile rectangles against image sizes and swapSprite compares sprite
	 * sizes, logging any mismatch.
	 */
	static boolean debug = true;

	short[] imageIds;
	short[] animIds;
	/**
	 * Holds a width and height pair per image; it is present only in version 12 data and null
	 * otherwise.
	 */
	short[] imageSizes;
	TileSetEntry[] tileSets;
	Frame[] frames;
	Action[] actions;
	Sprite[] sprites;

	TileSet() {
	}

	public static TileSet load(InputStream stream) {
		if (stream == null) {
			return null;
		}
		// An Exception during parsing is printed and gives null. The readX helpers rethrow
		// throwables unchanged, so an Error is not caught here and leaves load.
		try {
			// check the magic number
			if (MathUtil.readInt(stream) != 1397774387) {
				return null;
			}
			// read the version number
			int version = MathUtil.readUnsignedByte(stream);
			if (version < 11
					|| version > 12) {
				return null;
			}
			// read the image ids
			int imageCount = MathUtil.readUnsignedShort(stream);
			short[] imageIds = new short[imageCount];
			MathUtil.readShorts(stream, imageIds, 0, imageCount);
			// read the image sizes
			short[] imageSizes = null;
			// Version 12 adds a width and height short per image right after the ids.
			if (version == 12) {
				imageSizes = new short[imageCount * 2];
				MathUtil.readShorts(stream, imageSizes, 0, imageCount * 2);
			}
			// read the animation ids
			int animCount = MathUtil.readUnsignedShort(stream);
			short[] animIds = new short[animCount];
			MathUtil.readShorts(stream, animIds, 0, animCount);
			// read the tile sets
			int tileSetCount = MathUtil.readUnsignedShort(stream);
			TileSetEntry[] tileSets = new TileSetEntry[tileSetCount];
			if (!readTileSets(stream, tileSets)) {
				return null;
			}
			// update the image indices
			for (int i = 0; i < tileSetCount; i++) {
				tileSets[i].imageIndex = -1;
				for (int j = 0; j < imageCount; j++) {
					if (tileSets[i].imageId == imageIds[j]) {
						tileSets[i].imageIndex = j;
						break;
					}
				}
				if (tileSets[i].imageIndex == -1) {
					return null;
				}
			}
			// read the frames
			int frameCount = MathUtil.readUnsignedShort(stream);
			Frame[] frames = new Frame[frameCount];
			if (!readFrames(stream, frames)) {
				return null;
			}
			// read the actions
			int actionCount = MathUtil.readUnsignedShort(stream);
			Action[] actions = new Action[actionCount];
			if (!readActions(stream, actions)) {
				return null;
			}
			// create the sprite data
			TileSet data = new TileSet();
			data.imageIds = imageIds;
			data.imageSizes = imageSizes;
			data.animIds = animIds;
			data.tileSets = tileSets;
			data.frames = frames;
			data.actions = actions;
			// There is one slot per image, and each stays null until a sprite is swapped in;
			// ImagePatch draws outlines for null slots.
			data.sprites = new Sprite[imageCount];
			
			if (debug) {
				// validate the tiles against the image sizes
				if (imageSizes != null) {
					for (int i = 0; i < tileSets.length; i++) {
						TileSetEntry tileSet = tileSets[i];
						int index = data.indexOfImage(tileSet.imageId);
						// index cannot be -1 here, because the same comparison resolved every
						// entry's image id above.
						int srcWidth = imageSizes[index * 2];
						int srcHeight = imageSizes[index * 2 + 1];
						// grid sets (mode 1) hold no tile rectangles
						int tileCount = tileSet.mode == 2 ? tileSet.tiles.length : 0;
						for (int t = 0; t < tileCount; t++) {
							Rect tile = tileSet.tiles[t];
							// A tile passes when all four edges lie between 0 and the image size
							// inclusive. A failure is only logged, and the set is still returned.
							if (tile.getLeft() < 0 || tile.getTop() < 0
									|| tile.getRight() < 0
									|| tile.getBottom() < 0
									|| tile.getLeft() > srcWidth
									|| tile.getTop() > srcHeight
									|| tile.getRight() > srcWidth
									|| tile.getBottom() > srcHeight) {
								
								GameUtils.debugLog("---------------------------------------------");
								GameUtils.debugLog("SpriteX warning: Tile size is invalid");
								GameUtils.debugLog("Tile Set: " + i);
								GameUtils.debugLog("Tile: " + t);
								GameUtils.debugLog("Tile Set Image ID: " + tileSet.imageId);
								GameUtils.debugLog("Image width: " + srcWidth);
								GameUtils.debugLog("Image height: " + srcHeight);
								GameUtils.debugLog("Tile X1: " + tile.getLeft());
								GameUtils.debugLog("Tile Y1: " + tile.getTop());
								GameUtils.debugLog("Tile X2: " + tile.getRight());
								GameUtils.debugLog("Tile Y2: " + tile.getBottom());
								GameUtils.debugLog("Tile Width: " + tile.getWidth());
								GameUtils.debugLog("Tile Height: " + tile.getHeight());
							}
						}
					}
				}
			}
			
			return data;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	public static TileSet loadFromPath(String path) {
		TileSet data = null;
		if (path != null) {
			// The stream is closed after load, whether parsing returned a set or null.
			InputStream stream = Gdx.files.internal(path).read();
			if (stream != null) {
				data = load(stream);
				MathUtil.closeQuietly(stream);
			}
		}
		return data;
	}

	/**
	 * Each action starts with a mode byte and a bounds rectangle. Mode 1 follows with a frame
	 * count, the frame indices and then one int delay per frame; mode 2 has only the count and
	 * indices; any other mode aborts loading.
	 */
	static boolean readActions(InputStream stream, Action[] actions) {
		try {
			for (int i = 0; i < actions.length; i++) {
				Action action = new Action();
				action.mode = MathUtil.readByte(stream);
				action.bounds = MathUtil.readRect(stream);
				switch (action.mode & 0xFF) {
				case 1: {
					int frameCount = MathUtil.readUnsignedShort(stream);
					short[] indices = new short[frameCount];
					int[] delays = new int[frameCount];
					MathUtil.readShorts(stream, indices, 0, frameCount);
					MathUtil.readInts(stream, delays, 0, frameCount);
					action.indices = indices;
					action.delays = delays;
				}
					break;
				case 2: {
					int frameCount = MathUtil.readUnsignedShort(stream);
					short[] indices = new short[frameCount];
					MathUtil.readShorts(stream, indices, 0, frameCount);
					action.indices = indices;
				}
					break;
				default:
					throw new Exception("Invalid action delay mode");
				}
				actions[i] = action;
			}
		} catch (Throwable e) {
			// T is inferred as RuntimeException here, so a checked exception leaves without a
			// throws clause, and the outer throw ends the path.
			throw sneakyThrow(e);
		}
		return true;
	}

	/**
	 * Each frame holds int flags, bounds, a patch count and the patches, then a count of collision
	 * rectangles that AnimatedTile.getBounds reads. An image patch stores tile-set index, tile
	 * index, transform and then both offsets. A shape patch stores colour index, shape, transform,
	 * colour, point count and a length-prefixed value array.
	 */
	static boolean readFrames(InputStream stream, Frame[] frames) {
		try {
			for (int i = 0; i < frames.length; i++) {
				Frame frame = new Frame();
				frame.flags = MathUtil.readInt(stream);
				frame.bounds = MathUtil.readRect(stream);
				int count = MathUtil.readUnsignedShort(stream);
				Patch[] patches = new Patch[count];
				for (int j = 0; j < count; j++) {
					int type = MathUtil.readUnsignedByte(stream);
					switch (type) {
					case 1: {
						ImagePatch patch = new ImagePatch();
						patch.tileSetIndex = MathUtil.readShort(stream);
						patch.tileIndex = MathUtil.readShort(stream);
						patch.transform = MathUtil.readByte(stream);
						patch.offsetX = MathUtil.readShort(stream);
						patch.offsetY = MathUtil.readShort(stream);
						patches[j] = patch;
					}
						break;
					case 2: {
						ShapePatch patch = new ShapePatch();
						patch.colorIndex = MathUtil.readByte(stream);
						patch.shape = MathUtil.readByte(stream);
						patch.transform = MathUtil.readByte(stream);
						patch.color = MathUtil.readInt(stream);
						patch.pointCount = MathUtil.readShort(stream);
						int length = MathUtil.readUnsignedShort(stream);
						patch.values = new short[length];
						MathUtil.readShorts(stream, patch.values, 0, length);
						patches[j] = patch;
					}
						break;
					default:
						throw new Exception("Invalid patch type");
					}
				}
				count = MathUtil.readUnsignedShort(stream);
				Rect[] rects = new Rect[count];
				for (int j = 0; j < count; j++) {
					rects[j] = MathUtil.readRect(stream);
				}
				frame.patches = patches;
				frame.rects = rects;
				frames[i] = frame;
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
		return true;
	}

	/**
	 * Mode 1 entries describe a grid by origin, columns and rows, set tileCount to columns*rows (4
	 * by 3 gives 12) and leave tiles null. Mode 2 entries list their tile rectangles.
	 */
	static boolean readTileSets(InputStream stream, TileSetEntry[] tileSets) {
		try {
			for (int i = 0; i < tileSets.length; i++) {
				TileSetEntry tileSet = new TileSetEntry();
				tileSet.mode = MathUtil.readUnsignedByte(stream);
				tileSet.imageId = MathUtil.readUnsignedShort(stream);
				switch (tileSet.mode) {
				case 1:
					tileSet.srcX = MathUtil.readUnsignedShort(stream);
					tileSet.srcY = MathUtil.readUnsignedShort(stream);
					tileSet.columns = MathUtil.readUnsignedShort(stream);
					tileSet.rows = MathUtil.readUnsignedShort(stream);
					tileSet.tileCount = tileSet.columns * tileSet.rows;
					break;
				case 2:
					int count = MathUtil.readUnsignedShort(stream);
					Rect[] tiles = new Rect[count];
					for (int j = 0; j < count; j++) {
						tiles[j] = MathUtil.readRect(stream);
					}
					tileSet.tiles = tiles;
					tileSet.tileCount = count;
					break;
				default:
					throw new Exception("Invalid tileset mode");
				}
				tileSets[i] = tileSet;
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
		return true;
	}

	/**
	 * A linear search returns the first matching position, or -1.
	 */
	public int indexOfImage(int imageId) {
		for (int i = 0; i < imageIds.length; i++) {
			if (imageIds[i] == imageId) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns the previously bound sprite, or null when the id is unknown or nothing was bound.
	 */
	public Sprite setSpriteById(int imageId, Sprite sprite) {
		Sprite oldSprite = null;
		int imageIndex = indexOfImage(imageId);
		if (imageIndex != -1) {
			oldSprite = swapSprite(imageIndex, sprite);
		}
		return oldSprite;
	}

	/**
	 * Patches are drawn in array order, and null entries are skipped.
	 */
	void drawFrame(AnimatedTile tile, Canvas canvas, Sprite[] sprites, float x,
			float y, int animation, int frame) {
		int frameIndex = actions[animation].indices[frame];
		Patch[] patches = this.frames[frameIndex].patches;
		for (int i = 0; i < patches.length; i++) {
			if (patches[i] != null) {
				patches[i].draw(this, tile, canvas, sprites, x, y);
			}
		}
	}

	public Sprite swapSprite(int index, Sprite sprite) {
		Sprite oldSprite = null;
		if (index >= 0 && index < imageIds.length) {

			if (this.imageSizes != null && sprite != null) {
				// Masking reads the stored sizes as unsigned, so sizes up to 65535 compare
				// correctly.
				int srcWidth = this.imageSizes[index * 2] & 0xFFFF;
				int srcHeight = this.imageSizes[index * 2 + 1] & 0xFFFF;
				if (debug && (sprite.getWidth() != srcWidth || sprite.getHeight() != srcHeight)) {
					GameUtils.debugLog("---------------------------------------------");
					GameUtils.debugLog("SpriteX warning: Image size not match");
					GameUtils.debugLog("Image index: " + index);
					GameUtils.debugLog("Image ID: " + this.imageIds[index]);
					GameUtils.debugLog("Image width: " + srcWidth);
					GameUtils.debugLog("Image height: " + srcHeight);
					GameUtils.debugLog("Set image width: " + sprite.getWidth());
					GameUtils.debugLog("Set image height: " + sprite.getHeight());
				}
			}

			// The caller receives the replaced sprite, and this set keeps only the new one.
			oldSprite = this.sprites[index];
			this.sprites[index] = sprite;
		}
		return oldSprite;
	}

	// rethrows the original throwable without wrapping it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is unchecked, so nothing is checked at run time and the original throwable is
		// thrown as is.
		throw (T) thrown;
	}

}
