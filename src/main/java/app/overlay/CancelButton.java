/*
 * Closes the not-enough-coins window of ReviveScreen: a touch sets its state back to stateGame,
 * which routes input to the countdown stage and lets the countdown resume.
 */
package app.overlay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class CancelButton extends Image
{
	final ReviveScreen reviveScreen;

	CancelButton(ReviveScreen reviveScreen, TextureRegion region, Scaling scaling, int align, String name) {
		super(region, scaling, align, name);
		this.reviveScreen = reviveScreen;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer)
	{
		reviveScreen.setState(reviveScreen.stateGame);
		return false;
	}

}
