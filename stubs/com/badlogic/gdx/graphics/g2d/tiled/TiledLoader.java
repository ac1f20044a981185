// Stand-in for libGDX 0.9.x TiledLoader: reads the <map> attributes of a TMX file.
package com.badlogic.gdx.graphics.g2d.tiled;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.badlogic.gdx.files.FileHandle;

public class TiledLoader {
	/**
	 * Reads only the map tag's size attributes; libGDX's loader also parses layers, tilesets and
	 * objects.
	 */
	public static TiledMap createMap(FileHandle tmxFile) {
		String xml = tmxFile.readString();
		int start = xml.indexOf("<map");
		String tag = xml.substring(start, xml.indexOf('>', start));
		TiledMap map = new TiledMap();
		map.width = attribute(tag, "width");
		map.height = attribute(tag, "height");
		map.tileWidth = attribute(tag, "tilewidth");
		map.tileHeight = attribute(tag, "tileheight");
		return map;
	}

	static int attribute(String tag, String name) {
		Matcher m = Pattern.compile("\\s" + name + "\\s*=\\s*[\"'](\\d+)").matcher(tag);
		return m.find() ? Integer.parseInt(m.group(1)) : 0;
	}
}
