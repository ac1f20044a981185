/*
 * Main menu button that starts a fresh game. It picks the starting rank and saves it, plays a
 * click, stops the menu music, and fades to a loading screen that opens a new game scene.
 */
package app.game.scene;

import app.game.Assets;
import app.game.GameScene;
import app.game.GameSettings;
import app.game.Prefs;
import app.util.AudioManager;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class NewGameButton extends Image {
	final MenuScreen owner;

	NewGameButton(MenuScreen owner, TextureRegion region, Scaling scaling,
			int align, String name) {
		super(region, scaling, align, name);
		this.owner = owner;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		// On a first start the rank resets to 0; otherwise it begins at the configured start
		// level, cast to a byte. saveRank then stores it before the scene is built.
		if (GameSettings.firstStart) {
			Assets.playerType = 0;
		} else {
			Assets.playerType = (byte) GameSettings.startLevel;
		}
		Prefs.saveRank();
		AudioManager.playSound(owner.assets.click2);
		AudioManager.stopMusic();
		owner.transitionTo(new LoadingScreen(owner.getNavigator(),
				new GameScene(owner.getNavigator())),
				FadeOut.$(0.3f));
		return false;
	}
}
