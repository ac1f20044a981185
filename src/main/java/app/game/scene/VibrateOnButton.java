/*
 * Settings button that turns vibration on by setting the static GameSettings.vibrateEnabled flag,
 * the same flag VibrateOffButton sets back to false.
 */
package app.game.scene;

import app.game.GameSettings;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class VibrateOnButton extends Image
{
	final SettingsScreen owner;
	VibrateOnButton(SettingsScreen owner, TextureRegion region, Scaling scaling, int align, String name) {
		super(region, scaling, align, name);
		this.owner = owner;
	}
	
	@Override
	public boolean touchDown (float x, float y, int pointer) {
		GameSettings.vibrateEnabled = true;
		// Repeated presses just write true again.
		return false;
	}
}
