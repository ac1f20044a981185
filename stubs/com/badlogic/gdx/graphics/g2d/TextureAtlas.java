// Stand-in for libGDX 0.9.x TextureAtlas: reads a libGDX text pack file (pages and named regions).
package com.badlogic.gdx.graphics.g2d;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

public class TextureAtlas {
	final List<Texture> textures = new ArrayList<Texture>();
	final List<AtlasRegion> regions = new ArrayList<AtlasRegion>();

	public static class AtlasRegion extends TextureRegion {
		public String name;

		public AtlasRegion(Texture texture, int x, int y, int width, int height) {
			super(texture, x, y, width, height);
		}
	}

	public TextureAtlas(FileHandle packFile, FileHandle imagesDir) {
		String[] lines = packFile.readString().split("\r?\n");
		Texture page = null;
		for (int i = 0; i < lines.length; i++) {
			String name = lines[i].trim();
			if (name.length() == 0) {
				page = null;
				continue;
			}
			int[] xy = new int[2], size = new int[2];
			boolean rotate = false;
			// Only rotate, xy and size are read. libGDX's atlas also applies format, filter,
			// repeat, orig, offset and index, so regions here carry no offsets or indexes.
			for (; i + 1 < lines.length && lines[i + 1].indexOf(':') >= 0; i++) {
				String key = lines[i + 1].substring(0, lines[i + 1].indexOf(':')).trim();
				String value = lines[i + 1].substring(lines[i + 1].indexOf(':') + 1).trim();
				if (key.equals("rotate")) rotate = value.equals("true");
				else if (key.equals("xy")) xy = ints(value);
				else if (key.equals("size")) size = ints(value);
			}
			if (page == null) {
				FileHandle file = imagesDir.child(name);
				page = size[0] > 0 ? new Texture(file, size[0], size[1]) : new Texture(file);
				textures.add(page);
			} else {
				AtlasRegion region = new AtlasRegion(page, xy[0], xy[1], rotate ? size[1] : size[0], rotate ? size[0] : size[1]);
				region.name = name;
				regions.add(region);
			}
		}
	}

	static int[] ints(String value) {
		String[] parts = value.split(",");
		return new int[] { Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()) };
	}

	public AtlasRegion findRegion(String name) {
		for (AtlasRegion region : regions)
			if (region.name.equals(name)) return region;
		return null;
	}

	public void dispose() {
		for (Texture texture : textures)
			texture.dispose();
	}
}
