/*
 * Quit button of GameOverScreen: a touch calls showConfirm, which switches to stateConfirm and
 * sends input to a newly built ConfirmDialog.
 */
package app.overlay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class OptionButton extends Image
{
	final GameOverScreen gameOverScreen;

	OptionButton(GameOverScreen gameOverScreen, TextureRegion region, Scaling scaling, int align, String name) {
		super(region, scaling, align, name);
		this.gameOverScreen = gameOverScreen;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer)
	{
		gameOverScreen.showConfirm();
		return false;
	}
}
