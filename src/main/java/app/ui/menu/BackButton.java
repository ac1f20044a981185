/*
 * A press calls closeOptions on the OptionsScreen the button was built with. touchDown returns
 * false, so the stage keeps offering the press to actors beneath.
 */
package app.ui.menu;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

/**
 * 选项设置界面中的返回按钮
 *
 */
class BackButton extends Image{
	final OptionsScreen optionsScreen ;
	
	BackButton(OptionsScreen optionsScreen, TextureRegion region, Scaling scaling,
			int align, String name) {
		super(region, scaling, align, name);
		this.optionsScreen = optionsScreen ;
	}
	@Override
	public boolean touchDown(float x, float y, int pointer){
		optionsScreen.closeOptions();
		return false;
	}
}
