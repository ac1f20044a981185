/*
 * A HUD icon that triggers the game's time warp when pressed, only while Assets.playerType is
 * above zero, and disables the player's controls from press until release.
 */
package app.ending;

import app.game.Assets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

/*******************************************************************************
 * 按钮与事件
 ******************************************************************************/
class TimeButton extends Image {

	final GameHud hud;

	TimeButton(GameHud hud, TextureRegion region, Scaling scale, int align,
			String name) {
		super(region, scale, align, name);
		this.hud = hud;
	}

	@Override
	public boolean touchDown(float x, float y, int index) {
		if (Assets.playerType > 0) {
			hud.game.useTimeWarp();
			hud.game.player.setControlsEnabled(false);
		}

		// Returning true keeps this actor as the touch target, so touchUp is delivered.
		return true;
	}

	@Override
	public void touchUp(float x, float y, int index) {
		// Runs on every release whatever playerType is, so controls come back on even when the
		// press did nothing.
		hud.game.player.setControlsEnabled(true);
	}
}
