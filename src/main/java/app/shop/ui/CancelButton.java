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

	final ShopScreen screen;

	@Override
	public boolean touchDown(float x, float y, int pointing) {
		if (screen.parentPanel != null) {
			screen.parentPanel.setState((byte) 0);
		} else  if (screen.parentMenu != null) {
			screen.parentMenu.setState((byte) 0);
		}
		return false;
	}

}
