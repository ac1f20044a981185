package app.game.scene;

import app.game.BaseGame;
import app.game.BaseScreen;
import app.game.GameSettings;
import app.game.Prefs;
import app.util.AudioManager;
import app.util.GameUtils;
import app.util.ScreenViewport;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Scaling;

import cyvidex.main.CyvidexAndroid;

/**
 * The main menu screen
 */
public class MenuScreen extends BaseScreen {
	public final byte stateIdle = 0, stateRank = 1, stateNew = 2,
			stateOptions = 3, stateHelp = 4, stateExit = 5;
	Assets assets;
	private BitmapFont copyrightFont;

	public MenuScreen(BaseGame parent) {
		super(new Stage(480, 800, true),
				parent, new ScreenViewport());
		assets = Assets.getInstance();
		setCatchBackKey(true);
	}

	@Override
	public void initialize() {
		CyvidexAndroid.setAdVisible(true);

		// The rank must be loaded before the continue button is tinted below, since the tint reads
		// app.game.Assets.playerType.
		Prefs.loadRank();
		GameUtils.debugLog("gameRank=" + app.game.Assets.playerType);

		// initialize buttons
		float step = stage.height() / 9;
		Image actor;

		// Background
		actor = new Image(assets.background, Scaling.none, 1, "bg");
		actor.x = 0;
		actor.y = 0;
		actor.color.a = 0.95f;
		stage.addActor(actor);

		// Title
		actor = new Image(assets.title, Scaling.none, 1, "title");
		// Centred horizontally; 30 + 610 puts the title 30 units above 610, the base line the
		// button rows count down from.
		actor.x = stage.width() / 2 - assets.title.getRegionWidth() / 2;
		actor.y = 30 + 610;
		stage.addActor(actor);

		// btn1
		actor = new ContinueButton2(this, assets.menuContinue, Scaling.none,
				1, "btn1");
		actor.x = stage.width() / 2 - actor.getPrefWidth() / 2;
		// step is the stage height / 9, that is 800 / 9 ≈ 88.9. So btn1 sits near y 521, and each
		// later button is one step lower, down to btn6 near 77.
		actor.y = 610 - step * 1;
		// A rank above 1 means there is a game to continue. Otherwise the half-grey tint marks the
		// button as disabled.
		if (app.game.Assets.playerType > 1) {
			actor.color.set(1, 1, 1, 1);
		} else {
			actor.color.set(0.5f, 0.5f, 0.5f, 1);
		}
		stage.addActor(actor);

		// btn2
		actor = new NewGameButton(this, assets.menuStart, Scaling.none,
				1, "btn2");
		actor.x = stage.width() / 2 - actor.getPrefWidth() / 2;
		actor.y = 610 - step * 2;
		stage.addActor(actor);

		// Settings
		actor = new SettingsButton(this, assets.menuOption, Scaling.none,
				1, "btn3");
		actor.x = stage.width() / 2 - actor.getPrefWidth() / 2;
		actor.y = 610 - step * 3;
		stage.addActor(actor);

		// RankButton
		actor = new RankButton(this, assets.menuAchievement, Scaling.none,
				1, "btn4");
		actor.x = stage.width() / 2 - actor.getPrefWidth() / 2;
		actor.y = 610 - step * 4;
		stage.addActor(actor);

		// HelpButton
		actor = new HelpButton(this, assets.menuHelp, Scaling.none,
				1, "btn5");
		actor.x = stage.width() / 2 - actor.getPrefWidth() / 2;
		actor.y = 610 - step * 5;
		stage.addActor(actor);

		// MoreButton
		actor = new MoreButton(this, assets.menuQuit, Scaling.none,
				1, "btn6");
		actor.x = stage.width() / 2 - actor.getPrefWidth() / 2;
		actor.y = 610 - step * 6;
		stage.addActor(actor);
		
		//ScoreButton
		if(GameSettings.reviewPrompted) {
			actor = new ScoreButton(this, assets.menuMore, Scaling.none,
					1, "btn7");
			// Placed at four fifths of the width rather than centred, one row below btn6.
			actor.x = stage.width() * 4 / 5 - actor.getPrefWidth() / 2;
			actor.y = 610 - step * 7;
			stage.addActor(actor);
		}

		// copyright
		Label copyrightLabel = new Label("Copyright (c) 2012 Bluebird Studio",
				new Label.LabelStyle(copyrightFont = new BitmapFont(Gdx.files
						.internal("data/fonts/arial-15.fnt"), GameUtils
						.loadRegion("data/fonts/arial-15.png"), false),
						Color.WHITE), "title");
		copyrightLabel.x = stage.width() / 2 - copyrightLabel.getPrefWidth() / 2;
		copyrightLabel.y = 15;
		stage.addActor(copyrightLabel);
	}

	@Override
	public void act(float delta) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Only the font is freed here, because the images draw regions held by the shared asset
		// object, not created by this screen.
		copyrightFont.dispose();
	}

	@Override
	public void onBackKey() {
		// The back key leads to the quit screen rather than leaving the app directly.
		transitionTo(new QuitScreen(getNavigator()),
				FadeOut.$(0.3f));
	}

	@Override
	public void show() {
		// Menu music is started on each show; the new-game and continue buttons stop it before
		// leaving.
		AudioManager.playMusic(true);
		// The root alpha is zeroed first so that the FadeIn action ramps the whole stage from
		// invisible over 0.3 s.
		stage.getRoot().color.a = 0f;
		runAction(FadeIn.$(0.3f));
	}
}
