/*
 * A press only calls openConfirm on the PauseScreen; leaving the game is up to the buttons of the
 * confirmation that opens. false leaves the touch unclaimed.
 */
package app.ui.menu;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

/**
 * 暂停界面中的退出按钮：打开确认返回界面
 *
 */
class ExitButton extends Image{
	final PauseScreen pauseScreen ;
	
	ExitButton(PauseScreen pauseScreen, TextureRegion region, Scaling scaling,
			int align, String name) {
		super(region, scaling, align, name);
		this.pauseScreen = pauseScreen ;
	}
	@Override
	public boolean touchDown(float x, float y, int pointer){
		pauseScreen.openConfirm();
		return false;
	}
}
