// Stand-in for libGDX 0.9.x Sound: a sound effect that plays nothing (there is no audio device).
package com.badlogic.gdx.audio;

public class Sound {
	public void play(float volume) {
	}

	public void loop(float volume) {
	}

	public void stop() {
	}

	public void dispose() {
	}
}
