/*
 * Game-over overlay with two states: stateMain shows a translucent background with retry and quit
 * buttons, and stateConfirm shows a ConfirmDialog asking to return to the menu. render and onBack
 * both switch on state, so it should hold one of the two constants. showConfirm builds a fresh
 * dialog and routes input to it. endGame plays the game-over music and resets to stateMain but
 * leaves input routing to its caller.
 */
package app.overlay;

import app.game.Assets;
import app.game.GameScene;
import app.game.GameSettings;
import app.util.AudioManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

public class GameOverScreen
{
	public final byte stateMain = 0;
	public final byte stateConfirm = 1;

	public byte state;

	public GameScene game;
	public Stage stage;
	private ConfirmDialog confirm;
	private TextureAtlas pauseAtlas;
	private TextureAtlas buttonAtlas;

	public GameOverScreen(GameScene game) {
		this.game = game;
		initStage();
	}

	private void initStage() {
		pauseAtlas = new TextureAtlas(Gdx.files.internal(Assets.uiDir + "pauseBg"), Gdx.files.internal(Assets.uiDir));
		AtlasRegion bgRegion = pauseAtlas.findRegion("pauseBg");
		buttonAtlas = new TextureAtlas(
				Gdx.files.internal(Assets.uiDir + GameSettings.languagePrefix + "button"),
				Gdx.files.internal(Assets.uiDir + GameSettings.languagePrefix));
		TextureRegion retryRegion = buttonAtlas.findRegion("buttonRetry");
		TextureRegion quitRegion = buttonAtlas.findRegion("buttonQuit");

		stage = new Stage(480, 800, true);
		Image img = new Image(bgRegion, Scaling.none, 1 , "bg");
		img.x = 0;
		img.y = 0;
		// 70 percent alpha lets the game scene behind show through.
		img.color.a = 0.70f;
		stage.addActor(img);

		MenuButton retryButton = new MenuButton(this, retryRegion, Scaling.none, 1, "btnResume");
		retryButton.x = stage.width() / 2 - retryRegion.getRegionWidth() / 2;
		// stage.height() is a float, so retry sits at 400 plus its height and quit at about 266.7
		// plus its height, roughly a sixth of the screen apart.
		retryButton.y = stage.height() * 3 / 6 + retryRegion.getRegionHeight();
		stage.addActor(retryButton);

		OptionButton quitButton = new OptionButton(this, quitRegion, Scaling.none, 1, "btnOption");
		quitButton.x = stage.width() / 2 - quitRegion.getRegionWidth() / 2;
		quitButton.y = stage.height() * 2 / 6 + quitRegion.getRegionHeight();

		stage.addActor(quitButton);
	}

	private void playGameOverMusic() {
		AudioManager.stopMusic();
		AudioManager.loadMusic("gameover.ogg");
		AudioManager.playMusic(false);
		game.releaseEnemySounds();
	}

	final void showConfirm() {
		state = stateConfirm;
		// Disposes any earlier dialog before replacing it, so repeated opens don't keep its stage
		// and atlases alive.
		if (confirm != null) confirm.dispose();
		confirm = new ConfirmDialog(game);
		Gdx.input.setInputProcessor(confirm.stage);
	}

	public void endGame()
	{
		playGameOverMusic();
		state = stateMain;
	}

	public void render()
	{
		switch (state)
		{
			case stateMain:
				stage.draw();
				stage.act(Gdx.graphics.getDeltaTime());
				break;
			case stateConfirm:
				confirm.stage.draw();
				confirm.stage.act(Gdx.graphics.getDeltaTime());
				break;
		}
	}

	public void onBack()
	{
		switch (state)
		{
			case stateMain:
				showConfirm();
				break;
			case stateConfirm:
				// A second back press while the dialog is open confirms it and leaves for the
				// menu.
				confirm.confirm();
				break;
		}
	}

	public void dispose() {
		pauseAtlas.dispose();
		buttonAtlas.dispose();
		stage.dispose();
		// The dialog exists only after showConfirm has run, hence the null check.
		if (confirm != null) confirm.dispose();
	}
}
