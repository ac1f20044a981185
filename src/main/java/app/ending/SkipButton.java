/*
 * A HUD button, added by GameHud only when Assets.playerType is 0, that ends the current run. It
 * sets playerType to 1, stops the music and fades out over 0.3 seconds to a loading screen leading
 * into a fresh GameScene. Controls are disabled on press and re-enabled on release.
 */
package app.ending;

import app.game.Assets;
import app.game.GameScene;
import app.game.scene.LoadingScreen;
import app.util.AudioManager;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

/*******************************************************************************
 * 按钮与事件
 ******************************************************************************/
class SkipButton extends Image {

	final GameHud hud;

	SkipButton(GameHud hud, TextureRegion region, Scaling scale, int align,
			String name) {
		super(region, scale, align, name);
		this.hud = hud;
	}

	@Override
	public boolean touchDown(float x, float y, int index) {
		hud.game.player.setControlsEnabled(false);

		// Set before the new scene is created, so the next GameHud.build sees 1: no skip button,
		// and the skill icons react to presses.
		Assets.playerType = 1;
		
		AudioManager.stopMusic();

		hud.game.transitionTo(
				// 结束当前游戏，重新开始游戏
				new LoadingScreen(hud.game.getNavigator(), new GameScene(
						hud.game.getNavigator())), FadeOut.$(0.3f));

		return true;
	}

	@Override
	public void touchUp(float x, float y, int index) {
		hud.game.player.setControlsEnabled(true);
	}
}
