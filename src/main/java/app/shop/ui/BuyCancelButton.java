/*
 * Cancel button of the buy dialog. It resets the shared quantity to 1, so the next item selection
 * is priced for a single unit, and then returns drawing and input to the main shop stage.
 */
package app.shop.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class BuyCancelButton extends Image {
	final ShopScreen2 shop;

	BuyCancelButton(ShopScreen2 shop, TextureRegion region, Scaling scaling,
			int align, String name) {
		super(region, scaling, align, name);
		this.shop = shop;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		this.shop.quantity = 1;
		this.shop.setState(this.shop.stateMain);
		return false;
	}
}
