/*
 * Button on a SettingsScreen whose press asks ShopScreen.billing to buy the activation product
 * with a null developer payload.
 */
package app.shop.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class StartGameButton extends Image {

	StartGameButton(SettingsScreen s, TextureRegion texture, Scaling scaling,
			int align, String name) {
		super(texture, scaling, align, name);
		screen = s;
	}

	final SettingsScreen screen;

	@Override
	public boolean touchDown(float x, float y, int pointing) {
		// 激活需付费：交给计费服务，购买成功前不解锁
		ShopScreen.billing.requestPurchase("activation", null);
		// false leaves the press unclaimed; the purchase result is not read here.
		return false;
	}

}
