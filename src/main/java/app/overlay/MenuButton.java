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
	final GameOverScreen pauseScreen;

	MenuButton(GameOverScreen pauseScreen, TextureRegion region, Scaling scaling, int align, String name) {
		super(region, scaling, align, name);
		this.pauseScreen = pauseScreen;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer)
	{
		if (pauseScreen.game.score > Prefs.loadScore()) {
			Prefs.saveScore(pauseScreen.game.score);
		}

		AudioManager.stopMusic();
		pauseScreen.game.transitionTo(new LoadingScreen(pauseScreen.game.getNavigator(), new GameScene(pauseScreen.game.getNavigator())), FadeOut.$(0.3F));
		return false;
	}
}
