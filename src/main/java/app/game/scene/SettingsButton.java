/*
 * Main menu button that plays a click and fades out to a new settings screen. Changes made there
 * are saved when that screen's cancel button is used.
 */
package app.game.scene;

import app.util.AudioManager;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class SettingsButton extends Image {
	final MenuScreen owner;

	SettingsButton(MenuScreen owner, TextureRegion region, Scaling scaling,
			int align, String name) {
		super(region, scaling, align, name);
		this.owner = owner;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		AudioManager.playSound(owner.assets.click1);
		owner.transitionTo(new SettingsScreen(owner.getNavigator()),
				FadeOut.$(0.3f));
		return false;
	}
}
