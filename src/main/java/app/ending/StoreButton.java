/*
 * A HUD button, added only at rank level 2 or 3, that switches the game into its shop state and
 * hands input to the shop screen's stage.
 */
package app.ending;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class StoreButton extends Image {
	final GameHud hud;

	StoreButton(GameHud hud, TextureRegion region, Scaling scale, int align,
			String name) {
		super(region, scale, align, name);
		this.hud = hud;
	}

	@Override
	public boolean touchDown(float x, float y, int index) {
		// 切换到store状态
		hud.game.setState(hud.game.STATE_SHOP);
		Gdx.input.setInputProcessor(hud.game.shopScreen.mainStage);
		
		// Returning false means this actor does not keep the touch, so no touchUp follows.
		return false;
	}
}
