/*
 * Shows the activation screen over a game scene as a small state machine: each state value routes
 * touch input to one stage, and render draws the matching stage. Its buttons call back into it to
 * start the game, go back or close. startGame records activation and hands control back to the
 * game scene. Stages and atlases are built in the constructor and released by dispose.
 */
package app.shop.ui;

import app.game.Assets;
import app.game.GameScene;
import app.game.GameSettings;
import app.game.Prefs;
import app.game.scene.LoadingScreen;
import app.util.AudioManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

public class SettingsScreen {
	/**
	 * These finals have constant initializers, so they are compile-time constants and can serve as
	 * switch labels in setState and render; a non-constant initializer would break both switches.
	 */
	public final byte STATE_MAIN = 0;
	public final byte STATE_WINDOW = 1;
	public final byte STATE_CONFIRM = 2;
	public final byte STATE_RESULT = 3;

	public byte state;

	public Stage mainStage;
	public Stage overlayStage;
	public Stage confirmStage;
	public Stage resultStage;
	
	TextureAtlas buttonAtlas;
	TextureAtlas actAtlas;
	
	public GameScene parentGame;
	
	public SettingsScreen(GameScene g)
	{
		parentGame = g;
		buildStages();
	}
	/**
	 * Only the stage given to setInputProcessor receives touches: window maps to confirmStage,
	 * confirm to resultStage and result to overlayStage. An unknown value updates state but leaves
	 * input where it was.
	 */
	final void setState(byte state) {
		this.state = state;
		switch (state) {
		case STATE_MAIN:
			Gdx.input.setInputProcessor(mainStage);
			break;
		case STATE_WINDOW:
			Gdx.input.setInputProcessor(confirmStage);
			break;
		case STATE_CONFIRM:
			Gdx.input.setInputProcessor(resultStage);
			break;
		case STATE_RESULT:
			Gdx.input.setInputProcessor(overlayStage);
			break;
		default:
			break;
		}
	}
	final void returnToMenu() {
		AudioManager.stopMusic();
		// The scene fades out over 0.3 seconds into a loading screen that wraps a new GameScene
		// built with the same navigator.
		parentGame.transitionTo(new LoadingScreen(parentGame.getNavigator(),
				new GameScene(parentGame.getNavigator())), FadeOut.$(0.3f));
	}
	final void startGame()
	{
		// BillingObserver reaches this method when the "activation" item is purchased; the flag is
		// set and saved before the game scene resumes.
		GameSettings.activated = true;
		Prefs.saveActivation();
		parentGame.setState((byte) 0);
		parentGame.setInputEnabled(true);
	}
	private void buildStages()
	{
		// Every stage uses a 480 by 800 virtual size, and all positions below assume that size.
		mainStage = new Stage(480, 800, true);
		confirmStage = new Stage(480, 800, true);
		resultStage = new Stage(480, 800, true);
		
		actAtlas = new TextureAtlas(
				Gdx.files.internal(Assets.uiDir + "act"),
				Gdx.files.internal(Assets.uiDir));
		
		TextureAtlas.AtlasRegion actRegion = actAtlas.findRegion("act");
		
		Image img = new Image(actRegion,Scaling.none,1,"act");
		img.x = 0;
		img.y = 0;
		mainStage.addActor(img);

		buttonAtlas = new TextureAtlas(
				Gdx.files.internal(Assets.uiDir + GameSettings.languagePrefix + "button"),
				Gdx.files.internal(Assets.uiDir + GameSettings.languagePrefix));
		
		TextureAtlas.AtlasRegion buttonOk = buttonAtlas.findRegion("buttonOk");
		TextureAtlas.AtlasRegion buttonCancel = buttonAtlas.findRegion("buttonCancel");
		
		Image button1 = new StartGameButton(this,buttonOk, Scaling.none, 1,"btnCancel");
		button1.x = 5;
		button1.y = 10;
		mainStage.addActor(button1);
		
		Image button2 = new BackButton(this,buttonCancel, Scaling.none, 1,"btnCancel");
		// Right-aligned with a 5-unit margin, so a 100-wide button sits at x = 480 - 100 - 5 =
		// 375.
		button2.x = 480 - button2.getPrefWidth() - 5;
		button2.y = 10;
		mainStage.addActor(button2);
		
		// button3 and button4 use the OK region at the same spot as button1 but sit on different
		// stages, so only one of them can be touched at a time.
		Image button3 = new CloseMenuButton(this,buttonOk, Scaling.none, 1,"btnCancel");
		button3.x = 5;
		button3.y = 10;
		confirmStage.addActor(button3);
		
		Image button4 = new ResultOkButton(this,buttonOk, Scaling.none, 1,"btnCancel");
		button4.x = 5;
		button4.y = 10;
		resultStage.addActor(button4);
		
	}
	
	/**
	 * Each stage draws before it acts, so changes made in act show on the next frame; in the
	 * result state mainStage is drawn first so overlayStage appears on top.
	 */
	public void render() {
		switch (state) {
		case STATE_MAIN:
			mainStage.draw();
			mainStage.act(Gdx.graphics.getDeltaTime());
			break;
		case STATE_WINDOW:
			confirmStage.draw();
			confirmStage.act(Gdx.graphics.getDeltaTime());
			break;
		case STATE_CONFIRM:
			resultStage.draw();
			resultStage.act(Gdx.graphics.getDeltaTime());
			break;
		case STATE_RESULT:
			mainStage.draw();
			mainStage.act(Gdx.graphics.getDeltaTime());
			
			overlayStage.draw();
			overlayStage.act(Gdx.graphics.getDeltaTime());
			break;
		}
	}
	
	public void onBack() {
		returnToMenu();
	}
	/**
	 * Releases both atlases and the three stages built in buildStages; regions taken from those
	 * atlases become unusable.
	 */
	public void dispose()
	{
		buttonAtlas.dispose();
		actAtlas.dispose();
		mainStage.dispose();
		confirmStage.dispose();
		resultStage.dispose();
	}
}
