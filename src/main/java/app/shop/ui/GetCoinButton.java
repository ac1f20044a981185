/*
 * Main-stage button that switches the shop into its get-coin state, which hands both rendering and
 * input to the ShopScreen controller, and then reports a click analytics event.
 */
package app.shop.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import cyvidex.main.CyvidexAndroid;

class GetCoinButton extends Image {
	final ShopScreen2 shop;

	GetCoinButton(ShopScreen2 shop, TextureRegion region, Scaling scaling,
			int align, String name) {
		super(region, scaling, align, name);
		this.shop = shop;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		this.shop.setState(this.shop.stateGetCoin);
		com.umeng.stats.Analytics.reportEvent(CyvidexAndroid.activity, "clickGetGold");
		return false;
	}
}
