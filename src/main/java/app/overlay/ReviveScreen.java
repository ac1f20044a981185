/*
 * Runs the revive offer shown when the player dies, with three layers: a countdown stage with a
 * paid revive button and coin total, a not-enough-coins window drawn over it, and a ShopScreen for
 * buying coins. state picks which layer render draws and, through setState, which stage gets
 * input. The button classes move between layers by calling setState, openStore and revive. When
 * the countdown reaches zero in stateGame, control passes to the game-over screen; reset restores
 * the countdown to 10 for another offer.
 */
package app.overlay;

import app.game.Assets;
import app.game.GameScene;
import app.game.GameSettings;
import app.game.ItemStore;
import app.game.NumberLabel;
import app.util.AudioManager;
import app.shop.ui.ShopScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

public class ReviveScreen
{
	private final byte reliveCost = 5;

	/**
	 * The three state values; stateStore is 3, so a byte other than 0, 1 or 3 makes render draw
	 * nothing and setState leave input where it was.
	 */
	public final byte stateGame = 0;
	public final byte stateConfirm = 1;
	public final byte stateStore = 3;

	public ShopScreen controller;
	public byte state;
	public Stage countdownStage;
	public Stage confirmStage;
	/**
	 * Value shown by the countdown label, starting at 10 and decremented by updateCountdown once
	 * per gap of more than 1200 ms.
	 */
	private int countdown = 10;
	public GameScene game;
	private long lastTickTime;

	TextureAtlas pauseAtlas;
	TextureAtlas countdownAtlas;
	TextureAtlas tipAtlas;
	TextureAtlas storeAtlas;
	TextureAtlas storeLabelAtlas;
	TextureAtlas countdownFontAtlas;
	TextureAtlas coinFontAtlas;
	TextureRegion tipRegion;
	TextureRegion closeRegion;
	TextureRegion coinBgRegion;
	TextureRegion coinRegion;
	TextureRegion freeCoinRegion;
	TextureRegion getCoinRegion;
	TextureRegion noCoinRegion;

	private Sound coinSound;
	private Sound clickSound;

	public ReviveScreen (GameScene game)
	{
		this.game = game;
		initCountdownStage();
	}

	private void initCountdownStage()
	{
		// Loads every atlas region before building stages; the region fields set here are also
		// read later by initConfirmStage.
		pauseAtlas = new TextureAtlas(Gdx.files.internal(Assets.uiDir + "pauseBg"), Gdx.files.internal(Assets.uiDir));
		AtlasRegion pausebgRegion = pauseAtlas.findRegion("pauseBg");

		countdownAtlas = new TextureAtlas(Gdx.files.internal(Assets.uiDir + "countdown"), Gdx.files.internal(Assets.uiDir));
		TextureRegion btnCoinRegion = countdownAtlas.findRegion("coin");

		tipAtlas = new TextureAtlas(
				Gdx.files.internal(Assets.uiDir + GameSettings.languagePrefix + "menuTips"),
				Gdx.files.internal(Assets.uiDir + GameSettings.languagePrefix));
		TextureRegion countDownTip = tipAtlas.findRegion("countDownTip");

		storeAtlas = new TextureAtlas(Gdx.files.internal(Assets.uiDir + "store"), Gdx.files.internal(Assets.uiDir));
		tipRegion = storeAtlas.findRegion("button-tipwindows");
		closeRegion = storeAtlas.findRegion("button-x");
		coinRegion = storeAtlas.findRegion("coin");
		coinBgRegion = storeAtlas.findRegion("coinBg");

		storeLabelAtlas =  new TextureAtlas(
				Gdx.files.internal(Assets.uiDir + GameSettings.languagePrefix + "storeLabel"),
				Gdx.files.internal(Assets.uiDir + GameSettings.languagePrefix));
		getCoinRegion = storeLabelAtlas.findRegion("button-getcoin");
		freeCoinRegion = storeLabelAtlas.findRegion("button-freecoin");
		noCoinRegion = storeLabelAtlas.findRegion("label-notenough");

		// ShopScreen is built once and given this screen; its mainStage takes input in stateStore.
		if(controller == null) {
			controller = new ShopScreen(this);
		}

		countdownStage=new Stage(480, 800, true);
		/* BackGround */
		Image imgRelivebg = new Image(pausebgRegion, Scaling.none, 1 , "bg");
		imgRelivebg.x = 0;
		imgRelivebg.y = 0;
		imgRelivebg.color.a = 0.80f;
		countdownStage.addActor(imgRelivebg);

		Image countDownTipImg = new Image(countDownTip, Scaling.none,  1, "bg");
		countDownTipImg.x = countdownStage.width()/2 - countDownTip.getRegionWidth()/2;
		// 800 * 7/10 + 40 = 600, placing the tip in the upper part of the screen.
		countDownTipImg.y = countdownStage.height() * 7/10 + 40;
		countdownStage.addActor(countDownTipImg);

		countdownFontAtlas = new TextureAtlas(
				Gdx.files.internal(Assets.fontDir + "num04"),
				Gdx.files.internal(Assets.fontDir));
		AtlasRegion countDownRegion = countdownFontAtlas.findRegion("num04");

		// The actor name is how updateCountdown finds this label again with findActor.
		NumberLabel countdownLabel = new NumberLabel(countDownRegion, 1, "numFontCountdown");
		countdownLabel.x = 240;
		countdownLabel.y = 310;
        countdownLabel.setValue(countdown);
		countdownStage.addActor(countdownLabel);

		/* relive button */
		ReviveButton getCoin = new ReviveButton(this, btnCoinRegion, Scaling.none, 1, "btnCoin");
		getCoin.x = countdownStage.width()/2 - btnCoinRegion.getRegionWidth()/2;
		// 800 * 2/10 - 50 = 110, near the bottom, with the button centered horizontally.
		getCoin.y = countdownStage.height()*2/10 - 50;
		countdownStage.addActor(getCoin);

		Image imgCoinBg=new Image(coinBgRegion,Scaling.none,1,"imgCoinBg");
		imgCoinBg.x =  countdownStage.width()/2 - coinBgRegion.getRegionWidth()/2 + 215;
		imgCoinBg.y = 5;
		countdownStage.addActor(imgCoinBg);

		Image coinImg = new Image(coinRegion,Scaling.none,1,"imgCoin");
		coinImg.x = 375;
		coinImg.y = 10;
		countdownStage.addActor(coinImg);

		coinFontAtlas = new TextureAtlas(
				Gdx.files.internal(Assets.fontDir + "num05"),
				Gdx.files.internal(Assets.fontDir));
		AtlasRegion coinFontRegion = coinFontAtlas.findRegion("num05");

		// Named "numCoin" so drawCountdown can refresh it with the current coin count each frame.
		NumberLabel coinLabel = new NumberLabel(coinFontRegion, 8, "numCoin");
		coinLabel.x = 425;
		coinLabel.y = 27;
		countdownStage.addActor(coinLabel);

		/* counttime */
		lastTickTime = System.currentTimeMillis();

		// Load the Sounds
		clickSound = AudioManager.loadSound("click1.ogg");
		coinSound = AudioManager.loadSound("pickup_coin.ogg");

		// Must follow the loads above, since the confirm stage uses tipRegion, noCoinRegion,
		// closeRegion and getCoinRegion.
		initConfirmStage();
	}

	private void initConfirmStage() {
		confirmStage=new Stage(480, 800, true);
		/* Tip windows */
		Image imgTipBg=new Image(tipRegion,Scaling.none,1,"imgWindow");
		imgTipBg.x = confirmStage.width()/2 - tipRegion.getRegionWidth()/2;
		imgTipBg.y	= confirmStage.height()/2 - tipRegion.getRegionHeight()/2;
		confirmStage.addActor(imgTipBg);

		Image imgNoCoin=new Image(noCoinRegion,Scaling.none, 1 ,"imgWindow");
		imgNoCoin.x =  confirmStage.width()/2 - noCoinRegion.getRegionWidth()/2;
		imgNoCoin.y =  confirmStage.height()/2 - noCoinRegion.getRegionHeight()/2 + 50;
		confirmStage.addActor(imgNoCoin);

		/* close button */
		CancelButton cancelBtn = new CancelButton(this, closeRegion, Scaling.none, 1, "btnCancel");
		// 240 and 400 are the center of the 480x800 stage, so the close button's left edge is 65
		// units left of the window's right edge and its bottom is 70 below the window's top.
		cancelBtn.x =  240 + tipRegion.getRegionWidth()/2 	- 65;
		cancelBtn.y =  400 + tipRegion.getRegionHeight()/2  - 70;
		confirmStage.addActor(cancelBtn);


		/* getCoin button */
		GetCoinButton getCoin =  new GetCoinButton(this, getCoinRegion, Scaling.none, 1, "trGetcoin");
		getCoin.x =  240 - getCoinRegion.getRegionWidth()/2;
		// Bottom of the tip window plus 30, so the button sits inside the window's lower part.
		getCoin.y =  400 - tipRegion.getRegionHeight()/2 + 30;
		confirmStage.addActor(getCoin);
	}

	final void revive() {
        AudioManager.playSound(coinSound);
		game.revive();
	}

	private void updateCountdown() {
		if (countdown>0) {
			// One step per gap above 1200 ms, so the ten steps take at least 12 seconds; the clock
			// resets only on a tick.
			if(System.currentTimeMillis() - lastTickTime > 1200) {
				countdown--;
				lastTickTime = System.currentTimeMillis();
				AudioManager.playSound(clickSound);
			}
		} else {
			// At zero the game switches to game over, the game-over music starts and input moves
			// to the game-over stage.
			game.setState( game.STATE_GAME_OVER);
			game.gameOverScreen.endGame();
			Gdx.input.setInputProcessor(game.gameOverScreen.stage);
		}

		((NumberLabel)(countdownStage.findActor("numFontCountdown"))).setValue(countdown);
	}

	final void openStore() {
		setState(stateStore);
	}

	/**
	 * Refreshes the coin total from ItemStore each frame before drawing, so a purchase in the
	 * store shows on return.
	 */
	private void drawCountdown()
	{
		((NumberLabel)(countdownStage.findActor("numCoin"))).setValue(ItemStore.coinCount);
		countdownStage.draw();
		countdownStage.act(Gdx.graphics.getDeltaTime());
	}

	public void reset() {
		// Back to 10 with a fresh tick time; unlike setState, the state is assigned without moving
		// input to countdownStage.
		countdown = 10;
		lastTickTime = System.currentTimeMillis();
		state = stateGame;
	}

	public void setState(byte state)
	{
		// Stores the state first, then routes input to the stage that state renders, so touches
		// reach only the visible layer.
		this.state = state;

        switch (state) {
            case stateGame:
                Gdx.input.setInputProcessor(countdownStage);
                break;
			case stateConfirm:
				Gdx.input.setInputProcessor(confirmStage);
				break;
			case stateStore:
			    Gdx.input.setInputProcessor(controller.mainStage);
                break;
        }
    }

	public void render() {
		switch ( state )
		{
			case stateGame:
				updateCountdown();
				drawCountdown();
				break;
			case stateConfirm:
				// The countdown stage stays drawn beneath the window but updateCountdown is
				// skipped, so the count pauses; lastTickTime is not reset, so a tick can follow at
				// once on return.
				drawCountdown();
				confirmStage.draw();
				confirmStage.act(Gdx.graphics.getDeltaTime());
				break;
			case stateStore:
				controller.render();
				break;
		}
	}

	public void dispose() {
		storeAtlas.dispose();
		tipAtlas.dispose();
		countdownAtlas.dispose();
		pauseAtlas.dispose();
		storeLabelAtlas.dispose();
		countdownFontAtlas.dispose();
		coinFontAtlas.dispose();
		countdownStage.dispose();
		confirmStage.dispose();
		clickSound.dispose();
		coinSound.dispose();

		controller.dispose();
	}
}
