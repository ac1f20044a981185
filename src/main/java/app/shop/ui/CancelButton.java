package app.shop.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class CancelButton extends Image {

	CancelButton(ShopScreen s, TextureRegion texture, Scaling scaling,
			int align, String name) {
		super(texture, scaling, align, name);
		screen = s;
	}

	CancelButton(ShopScreen2 s, TextureRegion texture, Scaling scaling,
			int align, String name) {
		super(texture, scaling, align, name);
		screen = null;
		shop = s;
	}

	final ShopScreen screen;
	ShopScreen2 shop;

	@Override
	public boolean touchDown(float x, float y, int pointing) {
		if (shop != null) {
			shop.returnToMenu();
			return false;
		}
		if (screen.parentPanel != null) {
			screen.parentPanel.setState((byte) 0);
		} else  if (screen.parentMenu != null) {
			screen.parentMenu.setState((byte) 0);
		}
		return false;
	}

}
