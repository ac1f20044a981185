// Stand-in for libGDX 0.9.x Files: access to the app's internal (asset) files.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
	public FileHandle internal(String path);
}
