// Stand-in for libGDX 0.9.x Texture: an image file's size (decoded with BitmapFactory bounds); nothing is uploaded,
// and dispose only marks it released.
package com.badlogic.gdx.graphics;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import com.badlogic.gdx.files.FileHandle;

public class Texture {
	final int width, height;
	boolean disposed;

	public Texture(FileHandle file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream in = file.read();
		BitmapFactory.decodeStream(in, null, options);
		try {
			in.close();
		} catch (IOException e) {
		}
		// An undecodable image leaves width and height at -1 here; libGDX throws instead.
		width = options.outWidth;
		height = options.outHeight;
	}

	public Texture(FileHandle file, int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void dispose() {
		disposed = true;
	}
}
