// Stand-in for libGDX 0.9.x Music: keeps the playing/looping/volume state, plays nothing.
package com.badlogic.gdx.audio;

public class Music {
	boolean playing, looping;
	float volume = 1;

	public void play() {
		playing = true;
	}

	public void pause() {
		playing = false;
	}

	public void stop() {
		playing = false;
	}

	public void dispose() {
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}
}
