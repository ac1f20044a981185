/*
 * A press clears the static GameSettings.particleEnabled flag; nothing in this class sets it back,
 * so repeated presses keep it false.
 */
package app.ui.menu;

import app.game.GameSettings;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

/**
 * 粒子特效关闭
 *
 */
class ParticleOffButton extends Image{
	final OptionsScreen optionsScreen ;
	
	ParticleOffButton(OptionsScreen optionsScreen, TextureRegion region, Scaling scaling,
			int align, String name) {
		super(region, scaling, align, name);
		this.optionsScreen = optionsScreen ;
	}
	@Override
	public boolean touchDown(float x, float y, int pointer){
		GameSettings.particleEnabled = false ;
		// false leaves the press unclaimed for actors beneath.
		return false;
	}
}
