// Stand-in for libGDX 0.9.x FileHandle: an internal file, read from the Activity's assets.
package com.badlogic.gdx.files;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * Only internal files from the AssetManager exist here; the libGDX FileHandle also handles
 * classpath, external, absolute and local files.
 */
public class FileHandle {
	final AssetManager assets;
	final String path;

	public FileHandle(AssetManager assets, String path) {
		this.assets = assets;
		this.path = path;
	}

	public String path() {
		return path;
	}

	public FileHandle child(String name) {
		return new FileHandle(assets, path.length() == 0 || path.endsWith("/") ? path + name : path + "/" + name);
	}

	public InputStream read() {
		try {
			return assets.open(path);
		} catch (IOException e) {
			throw new GdxRuntimeException("File not found: " + path + " (Internal)", e);
		}
	}

	public String readString() {
		InputStream in = read();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;)
				out.write(buffer, 0, n);
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			throw new GdxRuntimeException("Error reading file: " + path, e);
		}
	}
}
