/*
 * Retry button of GameOverScreen: a touch stores the current score if it beats the saved best,
 * stops the music, and transitions with a 0.3-second fade-out to a LoadingScreen that wraps a
 * brand-new GameScene.
 */
package app.overlay;

import app.game.Prefs;
import app.game.scene.LoadingScreen;
import app.game.GameScene;
import app.util.AudioManager;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class MenuButton extends Image
{
	final GameOverScreen gameOverScreen;

	MenuButton(GameOverScreen gameOverScreen, TextureRegion region, Scaling scaling, int align, String name) {
		super(region, scaling, align, name);
		this.gameOverScreen = gameOverScreen;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer)
	{
		// Strictly greater, so a tie leaves the saved value untouched.
		if (gameOverScreen.game.score > Prefs.loadScore()) {
			Prefs.saveScore(gameOverScreen.game.score);
		}

		AudioManager.stopMusic();
		gameOverScreen.game.transitionTo(new LoadingScreen(gameOverScreen.game.getNavigator(), new GameScene(gameOverScreen.game.getNavigator())), FadeOut.$(0.3F));
		return false;
	}
}
