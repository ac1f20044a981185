/*
 * OK button of the not-enough-coins dialog. It switches back to the buy stage and leaves the
 * selected item and the quantity unchanged.
 */
package app.shop.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class NotEnoughButton extends Image {
	final ShopScreen2 shop;

	NotEnoughButton(ShopScreen2 shop, TextureRegion region, Scaling scaling,
			int align, String name) {
		super(region, scaling, align, name);
		this.shop = shop;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		this.shop.setState(this.shop.stateBuy);
		return false;
	}
}
