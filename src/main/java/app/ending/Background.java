/*
 * Image actor for a top panel that keeps the GameHud it was given and answers every press on it
 * with true.
 */
package app.ending;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

/*******************************************************************************
 * 顶部面板：吞掉点击，点面板不影响游戏
 ******************************************************************************/
class Background extends Image {

	final GameHud hud;

	Background(GameHud hud, TextureRegion region, Scaling scale, int align,
			String name) {
		super(region, scale, align, name);
		this.hud = hud;
	}

	@Override
	public boolean touchDown(float x, float y, int index) {
		// true makes the stage take this actor as the press's taker, so actors beneath it get
		// nothing.
		return true;
	}
}
