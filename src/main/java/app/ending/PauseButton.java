/*
 * An Image that pauses the game of the HUD it was given whenever it is touched.
 */
package app.ending;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

/*******************************************************************************
 * 按钮与事件
 ******************************************************************************/
class PauseButton extends Image {

	final GameHud hud;

	PauseButton(GameHud hud, TextureRegion region, Scaling scale, int align,
			String name) {
		super(region, scale, align, name);
		this.hud = hud;
	}

	@Override
	public boolean touchDown(float x, float y, int index) {
		// 暂停游戏
		hud.game.pauseGame();
		// Returning true claims the touch, so this actor keeps getting the rest of that gesture.
		return true;
	}
}
