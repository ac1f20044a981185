// Stand-in for libGDX 0.9.x BitmapFont: reads a BMFont text file for line height and advances; draws nothing.
package com.badlogic.gdx.graphics.g2d;

import java.util.HashMap;

import com.badlogic.gdx.files.FileHandle;

public class BitmapFont {
	final HashMap<Integer, Integer> advances = new HashMap<Integer, Integer>();
	float lineHeight;
	final TextureRegion region;

	public BitmapFont(FileHandle fontFile, TextureRegion region, boolean flip) {
		this.region = region;
		for (String line : fontFile.readString().split("\r?\n")) {
			if (line.startsWith("common ")) lineHeight = value(line, "lineHeight");
			else if (line.startsWith("char ")) advances.put(value(line, "id"), value(line, "xadvance"));
		}
	}

	static int value(String line, String key) {
		for (String token : line.split("\\s+"))
			if (token.startsWith(key + "=")) return Integer.parseInt(token.substring(key.length() + 1));
		return 0;
	}

	public void dispose() {
		region.getTexture().dispose();
	}

	public float getLineHeight() {
		return lineHeight;
	}

	/** Width of the text on one line: the sum of its characters' advances. */
	public float getWidth(CharSequence text) {
		float width = 0;
		for (int i = 0; i < text.length(); i++) {
			Integer advance = advances.get((int) text.charAt(i));
			if (advance != null) width += advance;
		}
		return width;
	}
}
