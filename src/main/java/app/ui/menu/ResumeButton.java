/*
 * Pause-menu button that resumes play. It sets the game scene running, re-enables its input and
 * resumes music.
 */
package app.ui.menu;

import app.util.AudioManager;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

/**
 * 暂停界面中的继续游戏按钮
 *
 */
class ResumeButton extends Image{
	final PauseScreen pauseScreen ;
	
	ResumeButton(PauseScreen pauseScreen, TextureRegion region, Scaling scaling,
			int align, String name) {
		super(region, scaling, align, name);
		this.pauseScreen = pauseScreen ;
	}
	@Override
	public boolean touchDown(float x, float y, int pointer){
		// Only the game scene changes here. PauseScreen's own state field is left as it is.
		pauseScreen.game.setState(pauseScreen.game.STATE_RUNNING);
		pauseScreen.game.setInputEnabled(true);
		AudioManager.resumeMusic();
		return false;
	}
}
