/*
 * Leaves the settings screen: puts the game scene back in state 0 with input enabled, then
 * disposes the screen's atlases and stages.
 */
package app.shop.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class CloseMenuButton extends Image {

	CloseMenuButton(SettingsScreen s, TextureRegion texture, Scaling scaling,
			int align, String name) {
		super(texture, scaling, align, name);
		screen = s;
	}

	final SettingsScreen screen;

	@Override
	public boolean touchDown(float x, float y, int pointing) {
		screen.parentGame.setState((byte) 0);
		screen.parentGame.setInputEnabled(true);
		
		// Disposal comes last, after the game scene has been restored; the screen's stages cannot
		// be used afterwards.
		screen.dispose();
		return false;
	}

}
