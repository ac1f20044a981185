// Stand-in for libGDX 0.9.x Audio: hands out Sound and Music without opening any file (no device output).
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public class Audio {
	public Sound newSound(FileHandle file) {
		return new Sound();
	}

	public Music newMusic(FileHandle file) {
		return new Music();
	}

	public void disposeSoundPool() {
	}
}
