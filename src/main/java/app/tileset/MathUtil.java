package app.tileset;

import app.util.GameUtils;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

import java.io.IOException;
import java.io.InputStream;

/**
 * Fixed-point trigonometry with 4096 as 1.0, transformation tables, big-endian stream readers, and
 * in-place edits of packed x,y point arrays.
 */
public class MathUtil {

	/* contains the sine table, 0 to 90 degrees, fixed point with 4096 as 1.0 */
	public static final int SINE_TABLE[] = {
		0, 71, 142, 214, 285, 357, 428, 499,
		570, 641, 711, 781, 851, 921, 990, 1060, 1128, 1197, 1265,
		1333, 1400, 1468, 1534, 1600, 1665, 1730, 1795, 1859, 1922,
		1985, 2048, 2109, 2170, 2230, 2290, 2349, 2407, 2464, 2521,
		2577, 2632, 2686, 2740, 2793, 2845, 2896, 2946, 2995, 3043,
		3091, 3137, 3183, 3227, 3271, 3313, 3355, 3395, 3434, 3473,
		3510, 3547, 3582, 3616, 3649, 3681, 3712, 3741, 3770, 3797,
		3823, 3849, 3872, 3895, 3917, 3937, 3956, 3974, 3991, 4006,
		4020, 4033, 4045, 4056, 4065, 4073, 4080, 4086, 4090, 4093,
		4095, 4096
	};

	/**
	 * Lookup table between transformations, indexed by two
	 * transformation values (0 to 7).
	 */
	public static final int TRANSFORM_TABLE[][] = {
		{ 0, 1, 2, 3, 4, 5, 6, 7 }, { 1, 0, 3, 2, 5, 4, 7, 6 }, { 2, 3, 0, 1, 6, 7, 4, 5 }, { 3, 2, 1, 0, 7, 6, 5, 4 }, { 4, 6, 5, 7, 0, 2, 1, 3 }, { 5, 7, 4, 6, 1, 3, 0, 2 }, { 6, 4, 7, 5, 2, 0, 3, 1 }, { 7, 5, 6, 4, 3, 1, 2, 0 }
	};

	/**
	 * Four transformation values for each of the eight transformations.
	 */
	public static final int cornerTable[][] = {
		{ 6, 5, 2, 1 }, { 7, 4, 3, 0 }, { 4, 7, 0, 3 }, { 5, 6, 1, 2 }, { 1, 2, 5, 6 }, { 0, 3, 4, 7 }, { 3, 0, 7, 4 }, { 2, 1, 6, 5 }
	};

	/**
	 * @return  Current timestamp in milliseconds, masked to a non-negative int.
	 */
	public static int timeMillis() {
		// Clearing the sign bit makes the value wrap back to 0 about every 24.8 days instead of
		// going negative.
		return (int)(System.currentTimeMillis() & 0x7FFFffff);
	}

	/**
	 * @param deg The angle to be calculated in degrees.
	 * @return The sine of deg, in fixed point.
	 */
	public static int sin(int deg) {
		// Java's % keeps the sign of the dividend, so -30 stays -30 here and becomes 330 after the
		// correction. Any int angle is accepted.
		deg %= 360;
		if(deg < 0) {
			deg += 360;
		}
		// Mirrors the angle into the 0 to 90 table; for example, 300 gives -SINE_TABLE[60], which
		// is -3547, about -0.866.
		return deg >= 270 ? -SINE_TABLE[360 - deg] :
			   deg >= 180 ? -SINE_TABLE[deg - 180] :
			   deg >= 90 ? SINE_TABLE[180 - deg] :
			   SINE_TABLE[deg];
	}

	/**
	 * Calculate the cosine of a given degree value.
	 *
	 * @param deg The degree value to be calculated
	 * @return cosine of the input degree, in fixed point
	 */
	public static int cos(int deg) {
		deg %= 360;
		if(deg < 0) {
			deg += 360;
		}
		// For example, 120 gives -SINE_TABLE[30], which is -2048, or -0.5.
		return deg >= 270 ? +SINE_TABLE[deg - 270] :
			   deg >= 180 ? -SINE_TABLE[270 - deg] :
			   deg >= 90 ? -SINE_TABLE[deg - 90] :
			   SINE_TABLE[90 - deg];
	}

	/* 
	 * Converts a fixed-point value with 12 fractional bits to an integer.
	 */
	public static int toPixels(int fixedPointValue) {
		// The arithmetic shift rounds toward negative infinity: 12288 gives 3, but -2048 gives -1,
		// not 0.
		return fixedPointValue >> 12;
	}

	/**
	 * Adjust an angle for the given transformation value (1 to 7);
	 * any other value leaves the angle unchanged.
	 *
	 * @param angle The angle in degrees.
	 * @param transform The transformation switch used.
	 * @return The transformed angle.
	 */
	public static int transformAngle(int angle, int transform) {
		// Results may be negative or past 360, and sin and cos normalise them. For example,
		// transform 2 turns 30 into 150, and transform 1 turns 30 into -30.
		switch(transform) {
			case 1:
				angle = (180 - angle) - 180;
				break;
			case 2:
				angle = (180 - angle);
				break;
			case 3:
				angle = angle - 180;
				break;
			case 4:
				angle = (180 - angle) - 270;
				break;
			case 5:
				angle = angle - 90;
				break;
			case 6:
				angle = angle - 270;
				break;
			case 7:
				angle = (180 - angle) - 90;
				break;
		}
		return angle;
	}

	/**
	 * Create a Sprite from the atlas region with the given name.
	 * 
	 * @param regionName The name of the region in the atlas.
	 * @return The sprite made from that region.
	 */
	public static Sprite createSprite(TextureAtlas textureAtlas, String regionName, short id) {
		// Logs every region name looked up.
		GameUtils.debugLog(regionName);
		AtlasRegion region = textureAtlas.findRegion(regionName);
		return new Sprite(region);
	}

	/**
	 * Read exactly a list of integers from an InputStream.
	 * 
	 * @param stream
	 *            The stream to read the ints from.
	 * @param ints
	 *            The int array that the read int values will be put into.
	 * @param offset
	 *            The offset in the ints array to start reading into.
	 * @param length
	 *            The number of ints to read.
	 * @throws IOException if the stream cannot be read or is corrupted.
	 */
	public static void readInts(InputStream stream, int[] ints, int offset, int length) throws IOException {
		// A length of zero or less reads nothing. Values are stored as they arrive, so a stream
		// that ends early leaves the earlier ones written when the exception is thrown.
		while (length-- > 0) {
			ints[offset++] = readInt(stream);
		}
	}
	
	/**
	 * Read exactly a list of shorts from an InputStream.
	 * 
	 * @param stream
	 *            The stream to read the shorts from.
	 * @param shorts
	 *            The short array that the read short values will be put into.
	 * @param offset
	 *            The offset in the shorts array to start reading into.
	 * @param length
	 *            The number of shorts to read.
	 * @throws IOException if the stream cannot be read or is corrupted.
	 */
	public static void readShorts(InputStream stream, short[] shorts, int offset, int length) throws IOException {
		// A length of zero or less reads nothing. Earlier values stay written if the stream ends
		// early.
		while (length-- > 0) {
			shorts[offset++] = readShort(stream);
		}
	}

	/**
	 * Read exactly one byte from an InputStream, and return
	 * it in a 32-bit format.
	 * 
	 * @param stream The stream to read the byte from.
	 * @return The unsigned byte read in a 32-bit format.
	 * @throws IOException if the stream cannot be read or is corrupted.
	 */
	public static int readUnsignedByte(InputStream stream) throws IOException {
		int b1 = stream.read();
	
		// InputStream.read returns -1 at end of stream; that becomes an IOException instead of a
		// value.
		if (b1 == -1)
			throw new IOException();
	
		return b1;
	}
	
	/**
	 * Read exactly one byte from an InputStream.
	 * @param stream The stream to read the byte from.
	 * @return The byte read from the stream.
	 * @throws IOException if the stream cannot be read or is corrupted.
	 */
	public static byte readByte(InputStream stream) throws IOException {
		int b = stream.read();
	
		if (b == -1)
			throw new IOException();
	
		// The cast keeps the low 8 bits as a signed value, so 0xFF becomes -1.
		return (byte)(b & 255);
	}
	
	/**
	 * Read exactly two bytes from an InputStream, and return
	 * them as an unsigned short in a 32-bit format.
	 * 
	 * @param stream The stream to read the bytes from.
	 * @return The unsigned short read in a 32-bit format.
	 * @throws IOException if the stream cannot be read or is corrupted.
	 */
	public static int readUnsignedShort(InputStream stream) throws IOException {
		int b1 = stream.read();
		int b2 = stream.read();
	
		if ((b1 == -1) || (b2 == -1))
			throw new IOException();
	
		// Big-endian: bytes 0x12 and 0x34 give 0x1234 (4660). The result is always 0 to 65535.
		return (0x00000000 | (b1 << 8) | (b2 << 0));
	}
	
	/**
	 * Read exactly two bytes from an InputStream as a short.
	 * 
	 * @param stream The stream to read the bytes from.
	 * @return The signed short read.
	 * @throws IOException if the stream cannot be read or is corrupted.
	 */
	public static short readShort(InputStream stream) throws IOException {
		int b1 = stream.read();
		int b2 = stream.read();
	
		if ((b1 == -1) || (b2 == -1))
			throw new IOException();
	
		// Big-endian, and signed after the cast: bytes 0xFF and 0xFE give -2.
		return (short) (0x0000 | ((b1 << 8) | (b2 << 0)));
	}
	
	/**
	 * Read four bytes from an InputStream, and return
	 * the bytes as they appeared as a 32-bit integer.
	 * 
	 * @param stream The stream to read the bytes from.
	 * @return The 32-bit integer represented by the 4 bytes read.
	 * @throws IOException if the stream cannot be read or an exception occurred.
	 */
	public static int readInt(InputStream stream) throws IOException {
		int b1 = stream.read();
		int b2 = stream.read();
		int b3 = stream.read();
		int b4 = stream.read();
	
		if ((b1 == -1) || (b2 == -1) || (b3 == -1) || (b4 == -1))
			throw new IOException();
	
		// Big-endian. A first byte of 0x80 or more gives a negative int.
		return ((b1 << 24) | (b2 << 16) | (b3 << 8) | (b4 << 0));
	}
	
	/**
	 * Close an InputStream and return whether the stream
	 * was really successfully closed, ignoring all the exceptions.
	 * 
	 * @param s The stream to close.
	 * @return true if the stream was closed without any exceptions.
	 */
	public static boolean closeQuietly(InputStream s) {
		boolean closed = false;
	
		// A null stream returns false without printing anything.
		if(s != null) {
			try {
				s.close();
				closed = true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	
		return closed;
	}
	
	/**
	 * Move a given number of points by the given dx and dy coordinate.
	 * 
	 * @param arr The array in which the points are lying.
	 * @param offset The offset in the array from where accessing the points.
	 * @param size The number of point elements to use (shall be multiple of 2)!
	 * @param dx The x-amount to move the points.
	 * @param dy The y-amount to move the points.
	 */
	public static void translatePoints(int[] arr, int offset, int size, float dx, float dy) {
		// The float offsets are added through compound assignment, which truncates toward zero: 5
		// plus 0.6 gives 5, and -5 plus 0.6 gives -4. Size must be even, and offset + size must
		// stay within arr.
		if(dx != 0 || dy != 0) {
			for(int i = 0; i < size; i += 2) {
				arr[offset + i] += dx;
				arr[offset + i + 1] += dy;
			}
		}
	}
	
	/**
	 * Flip and swap a given number of points according to a transformation value.
	 * 
	 * @param arr The array in which the points are lying.
	 * @param offset The offset in that array to start applying the transformation.
	 * @param size The number of point elements to use (shall be multiple of 2)!
	 * @param transform The transform to be applied to the given point set.
	 */
	public static void flipPoints(int[] arr, int offset, int size, int transform) {
		// Transform 0 is the identity. Bit 2 negates x and bit 1 negates y, before any exchange of
		// axes.
		if(transform == 0) {
			return;
		}
		for(int i = 0; i < size; i += 2) {
			int tempX = arr[offset + i];
			int tempY = arr[offset + i + 1];
			if(transform != 0) {
				// flip horizontally
				if((transform & 2) != 0) {
					tempX = -tempX;
				}
				// flip vertically
				if((transform & 1) != 0) {
					tempY = -tempY;
				}
				// swap coordinates
				if((transform & 0x04) == 0) {
					int t = tempX;
					tempX = tempY;
					tempY = t;
				}
			} else {
				// swap coordinates
				int t = tempX;
				tempX = tempY;
				tempY = t;
			}
			// Writing back swapped cancels the swap above when bit 4 is clear, so transform 1 maps
			// (3,5) to (3,-5). With bit 4 set the axes end up exchanged, so transform 4 maps (3,5)
			// to (5,3).
			arr[offset + i] = tempY;
			arr[offset + i + 1] = tempX;
		}
	}
	
	/**
	 * Scale a given number of points with the given sx and sy,
	 * both in units of 1/10000 (10000 leaves the points unchanged).
	 * 
	 * @param arr The array in which the points are lying.
	 * @param offset The offset in that array to start scaling.
	 * @param size The number of point elements to use (shall be multiple of 2)!
	 * @param sx The scaling amount to be applied to the x-coordinate of the point
	 * @param sy The scaling amount to be applied to the y-coordinate of the point
	 */
	public static void scalePoints(int[] arr, int offset, int size, int sx, int sy) {
		// 10000 means 1.0, so 5000 halves. Integer division truncates toward zero, so 7 scaled by
		// 5000 gives 3. Each product must fit in an int, which at 10000 limits coordinates to
		// about 214748.
		if(sx != 10000 || sy != 10000) {
			for(int i = 0; i < size; i += 2) {
				arr[offset + i] = arr[offset + i] * sx / 10000;
				arr[offset + i + 1] = arr[offset + i + 1] * sy / 10000;
			}
		}
	}
	
	/**
	 * Rotate the given points around an arbitrary pivot point.
	 * 
	 * @param arr The array in which the points are lying.
	 * @param offset The offset in the point set to start applying rotation.
	 * @param size The number of point array elements to use (multiple of 2)
	 * @param ax The x-coordinate of the pivot point
	 * @param ay The y-coordinate of the pivot point
	 * @param angle rotation amount in degrees
	 */
	public static void rotatePoints(int[] arr, int offset, int size, int ax, int ay, int angle) {
		// Only 0 and 360 skip the loop. Other equivalent angles such as 720 still run but leave
		// points unchanged, since cos gives exactly 4096 and sin gives 0.
		if(angle != 0 && angle != 360) {
			for(int i = 0; i < size; i += 2) {
				// difference from pivot point
				int tx = arr[offset + i] - ax;
				int ty = arr[offset + i + 1] - ay;
				// Standard rotation about (ax, ay). Each term is shifted separately, so each
				// rounds down: (100,0) about the origin at 30 degrees becomes (86,50).
				arr[offset + i] = toPixels(cos(angle) * tx) -
						  	   toPixels(sin(angle) * ty) + ax;
				arr[offset + i + 1] = toPixels(tx * sin(angle)) +
							  		 toPixels(ty * cos(angle)) + ay;
			}
		}
	}
	
	/**
	 * Create a sprite from the atlas for every image id of the TileSet
	 * and register it there.
	 * 
	 * @param regionName Name of the atlas region to use.
	 * @return true if the process completed successfully
	 */
	public static boolean loadSprites(TileSet tileSet, TextureAtlas atlas, String regionName) {
		// Null arguments give false. An empty imageIds gives true with nothing registered.
		if(tileSet == null || regionName == null || atlas==null) {
			return false;
		}
		for(int i=0; i < tileSet.imageIds.length; i++) {
			// Every id gets its own Sprite cut from the same named region.
			Sprite sprite = createSprite(atlas, regionName, tileSet.imageIds[i]);
			if(sprite == null) {
				return false;
			}
			tileSet.setSpriteById(tileSet.imageIds[i], sprite);
		}
		return true;
	}
	
	/**
	 * Read four shorts from a stream as a rectangle and
	 * return an instance to it.
	 * 
	 * @param stream The stream to read the rectangle from
	 * @return The read Rect object.
	 * @throws IOException if the stream is corrupted, or an exception occurs.
	 */
	public static Rect readRect(InputStream stream) throws IOException {
		// Reads 8 bytes as four signed big-endian shorts, in the order left, top, right, bottom.
		Rect rect = new Rect();
	
		rect.left = readShort(stream);
		rect.top = readShort(stream);
		rect.right = readShort(stream);
		rect.bottom = readShort(stream);
	
		return rect;
	}
}
