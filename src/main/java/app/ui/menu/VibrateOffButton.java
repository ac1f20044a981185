/*
 * A press clears the static GameSettings.vibrateEnabled flag, the same flag that VibrateOnButton
 * in app.game.scene sets to true.
 */
package app.ui.menu;

import app.game.GameSettings;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

/**
 * 振动关闭
 *
 */
class VibrateOffButton extends Image{
	final OptionsScreen optionsScreen ;
	
	VibrateOffButton(OptionsScreen optionsScreen, TextureRegion region, Scaling scaling,
			int align, String name) {
		super(region, scaling, align, name);
		this.optionsScreen = optionsScreen ;
	}
	@Override
	public boolean touchDown(float x, float y, int pointer){
		GameSettings.vibrateEnabled = false ;
		// false leaves the press unclaimed for actors beneath.
		return false;
	}
}
