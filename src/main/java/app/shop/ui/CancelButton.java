/*
 * Closes a shop screen: built for ShopScreen2 it returns to the game; built for ShopScreen it
 * sends the parent panel to its main state, or else the parent menu to its game state.
 */
package app.shop.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class CancelButton extends Image {

	CancelButton(ShopScreen screen, TextureRegion texture, Scaling scaling,
			int align, String name) {
		super(texture, scaling, align, name);
		this.screen = screen;
	}

	CancelButton(ShopScreen2 shop, TextureRegion texture, Scaling scaling,
			int align, String name) {
		super(texture, scaling, align, name);
		screen = null;
		this.shop = shop;
	}

	final ShopScreen screen;
	ShopScreen2 shop;

	@Override
	public boolean touchDown(float x, float y, int pointing) {
		// Only the ShopScreen2 constructor sets shop, and it leaves screen null, so this check
		// must run first.
		if (shop != null) {
			shop.returnToGame();
			return false;
		}
		// parentPanel takes priority when both are set; when neither is set, the touch does
		// nothing.
		if (screen.parentPanel != null) {
			screen.parentPanel.setState(screen.parentPanel.stateMain);
		} else  if (screen.parentMenu != null) {
			screen.parentMenu.setState(screen.parentMenu.stateGame);
		}
		return false;
	}

}
