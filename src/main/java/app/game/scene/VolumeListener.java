/*
 * Slider listener that forwards each new value, 0 to 1 as set up by SettingsScreen, straight to
 * AudioManager.setVolume.
 */
package app.game.scene;

import app.util.AudioManager;

import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Slider.ValueChangedListener;

class VolumeListener implements ValueChangedListener
{
	final SettingsScreen owner;
	VolumeListener(SettingsScreen owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void changed(Slider slider, float value) {
		AudioManager.setVolume(value);
	}
}
