/*
 * Dismisses the shop's failure dialog by returning the shop to its main state, which hands touch
 * input back to the main stage.
 */
package app.shop.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class CloseResultButton extends Image {

	CloseResultButton(ShopScreen screen, TextureRegion texture, Scaling scaling,
			int align, String name) {
		super(texture, scaling, align, name);
		this.screen = screen;
	}

	final ShopScreen screen;

	@Override
	public boolean touchDown(float x, float y, int pointing) {
		screen.setState(screen.STATE_MAIN);
		return false;
	}

}
