/*
 * Spends coins on the item chosen in ShopScreen2: checks the cost, adds the quantity to the
 * matching ItemStore counter, deducts the coins and saves, then resets the panel.
 */
package app.shop.ui;

import app.game.ItemStore;
import app.util.AudioManager;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class BuyButton extends Image {

	BuyButton(ShopScreen2 p, TextureRegion texture, Scaling scaling, int align,
			String name) {
		super(texture, scaling, align, name);
		panel = p;
	}

	final ShopScreen2 panel;

	@Override
	public boolean touchDown(float x, float y, int pointing) {
		// For example, 3 units of an item costing 50 total 150; with 200 coins the purchase goes
		// through and leaves 50.
		int total = panel.quantity * panel.itemCosts[panel.selectedItem];
		if (total <= ItemStore.coinCount) {
			AudioManager.playSound(panel.pickupSound);
			switch (panel.selectedItem) {
			case 0:
				ItemStore.shieldCount += panel.quantity;
				break;
			case 1:
				ItemStore.bombCount += panel.quantity;
				break;
			case 2:
				ItemStore.bombScore += panel.quantity;
				break;
			case 3:
				ItemStore.bombTime += panel.quantity;
				break;
			default:
				break;
			}
			ItemStore.coinCount -= total;
			ItemStore.saveItems();
			// After a purchase the selector goes back to one unit and the panel to state 0; a
			// shortfall sets state 1 instead and changes no counts.
			panel.quantity = 1;
			panel.setState((byte) 0);
		} else {
			// not enough coins
			panel.setState((byte) 1);
		}
		return false;
	}

}
