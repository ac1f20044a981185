/*
 * Lowers the ShopScreen2 purchase quantity by one per touch and stops at one, so a quantity of 1
 * stays 1 and 3 becomes 2.
 */
package app.shop.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class QuantityDownButton extends Image {

	QuantityDownButton(ShopScreen2 panel, TextureRegion texture, Scaling scaling,
			int align, String name) {
		super(texture, scaling, align, name);
		this.panel = panel;
	}

	final ShopScreen2 panel;

	@Override
	public boolean touchDown(float x, float y, int pointing) {
		if (panel.quantity > 1) {
			--panel.quantity;
		}
		return false;
	}

}
