// Stand-in for libGDX 0.9.x Application: what the game asks of the running backend.
package com.badlogic.gdx;

public interface Application {
	public enum ApplicationType {
		Android, Desktop
	}

	public Preferences getPreferences(String name);

	public ApplicationType getType();

	public void exit();

	public void log(String tag, String message);

	public Audio getAudio();
}
