/*
 * Slider callback that passes each new volume value, 0 to 1 in 0.01 steps, straight to
 * AudioManager.setVolume.
 */
package app.ui.menu;

import app.util.AudioManager;

import com.badlogic.gdx.scenes.scene2d.ui.Slider;

/**
 * A listener for the volume control slider.
 */
class VolumeListener implements Slider.ValueChangedListener{
	final OptionsScreen optionsScreen ;
	VolumeListener(OptionsScreen optionsScreen){
		this.optionsScreen = optionsScreen ;
	}
	@Override
	public void changed(Slider slider, float value) {
		AudioManager.setVolume(value);
	}
}
