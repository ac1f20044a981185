/*
 * Pause-menu button that plays the click sound, switches PauseScreen to its options state and
 * builds a new OptionsScreen, which takes input.
 */
package app.ui.menu;

import app.util.AudioManager;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

/**
 * 暂停界面中的选项按钮
 *
 */
class OptionButton extends Image{
	final PauseScreen pauseScreen ;
	
	OptionButton(PauseScreen pauseScreen, TextureRegion region, Scaling scaling,
			int align, String name) {
		super(region, scaling, align, name);
		this.pauseScreen = pauseScreen ;
	}
	@Override
	public boolean touchDown(float x, float y, int pointer){
		AudioManager.playSound(pauseScreen.clickSound);
		pauseScreen.state = pauseScreen.STATE_OPTIONS ;
		// Each touch makes a fresh screen. OptionsScreen.closeOptions disposes that screen's stage
		// when leaving.
		pauseScreen.optionsScreen = new OptionsScreen(pauseScreen);
		return false;
	}
}
