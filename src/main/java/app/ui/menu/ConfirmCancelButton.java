/*
 * On a press, reaches the pause screen through confirmScreen.game, sets that screen's state back
 * to STATE_GAME and gives it input again.
 */
package app.ui.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

/**
 * 确认界面中的取消按钮：回到暂停界面
 *
 */
class ConfirmCancelButton extends Image{
	final ConfirmScreen confirmScreen ;
	
	ConfirmCancelButton(ConfirmScreen confirmScreen, TextureRegion region, Scaling scaling,
			int align, String name) {
		super(region, scaling, align, name);
		this.confirmScreen = confirmScreen ;
	}
	@Override
	public boolean touchDown(float x, float y, int pointer){
		confirmScreen.game.pauseScreen.state = confirmScreen.game.pauseScreen.STATE_GAME ;
		// Without this, input would stay with whatever processor was set before, and the pause
		// screen's stage would get no touches.
		Gdx.input.setInputProcessor(confirmScreen.game.pauseScreen.stage);
		return false;
	}
}
