// Stand-in for libGDX 0.9.x scene2d.ui Skin: opens the skin's files (a missing one fails), needs nothing else.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

public class Skin {
	public Skin(FileHandle skinFile, FileHandle textureFile) {
		skinFile.readString();
		new Texture(textureFile);
	}
}
