/*
 * Asks ShopScreen.buyGold for the 100-coin pack; the coins arrive only later, when the billing
 * observer reports the purchase as completed.
 */
package app.shop.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class Gold100Button extends Image {

	Gold100Button(ShopScreen s, TextureRegion texture, Scaling scaling,
			int align, String name) {
		super(texture, scaling, align, name);
		screen = s;
	}

	final ShopScreen screen;

	@Override
	public boolean touchDown(float x, float y, int pointing) {
		screen.buyGold(screen.GOLD_PACK_100);
		return false;
	}

}
