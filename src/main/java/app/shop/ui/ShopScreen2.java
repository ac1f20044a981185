/*
 * Builds and runs an in-game shop made of four scene2d stages and a delegated get-coin screen,
 * switching between them through a single byte state. The constructor loads every atlas and builds
 * all stages up front. The item buttons call selectItem, which prices the pick and moves to the
 * buy stage, while the dialog buttons call setState directly and share the quantity field. Each
 * frame, render draws the stage or stack of stages for the current state, and setState routes
 * input to only the topmost one. returnToGame hands control back to the owning GameScene, and
 * dispose frees the atlases, stages and sound.
 */
package app.shop.ui;

import app.game.Assets;
import app.game.GameScene;
import app.game.GameSettings;
import app.game.ItemStore;
import app.game.NumberLabel;
import app.util.AudioManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

public class ShopScreen2 {
	Sound pickupSound;
	/**
	 * Cost of the selected item times quantity. selectItem sets it, and updateBuyStage recomputes
	 * it every frame.
	 */
	private int totalPrice;
	/**
	 * Index into itemCosts, set only through selectItem by the item buttons: 0 shield, 1 bomb, 2
	 * score, 3 timewarp.
	 */
	int selectedItem;
	/**
	 * Holds one of the state constants below. It starts at 0, which equals stateMain, so render
	 * draws the main stage even before any setState call.
	 */
	public byte state;
	/**
	 * Created last in init and given this shop. It does all drawing while in stateGetCoin, and its
	 * mainStage receives input in that state.
	 */
	public ShopScreen shopController;
	public Stage mainStage, buyStage, notEnoughStage, successStage;// four
																	// stages,
																	// mainstage:
																	// the main
																	// shop
																	// screen,
																	// buyStage:
																	// the
																	// screen
																	// which
																	// asks player
																	// how many
																	// items to
																	// buy,
																	// successStage:
																	// confirm
																	// that
																	// player
																	// bought
																	// item,
																	// notEnoughStage:
																	// tells player
																	// the coins
																	// are not
																	// enough
	TextureAtlas loadingAtlas, storeAtlas, storeLabelAtlas, numberAtlas,
			quantityAtlas, buttonAtlas;
	/**
	 * These regions are shared across stages, so they are kept as fields. Most are looked up in
	 * buildMainStage and reused by the later builders, which is why init must build the main stage
	 * first.
	 */
	TextureRegion loadingBgRegion, plusRegion, minusRegion, cancelRegion,
			okRegion, tipWindowRegion, notEnoughRegion, okLabelRegion,
			failRegion;

	private final int shieldIndex = 0;
	private final int bombIndex = 1;
	private final int scoreIndex = 2;
	private final int timewarpIndex = 3;
	/**
	 * Coin price per unit, indexed by selectedItem: the shield costs 2, and the bomb, score and
	 * timewarp items cost 1 each.
	 */
	final int itemCosts[] = { 2, 1, 1, 1 };
	/**
	 * These byte constants are the switch labels in render and setState. Any other value makes
	 * render draw nothing and makes setState leave the input processor unchanged.
	 */
	public final byte stateMain = 0;
	public final byte stateBuy = 4;
	public final byte stateNotEnough = 1;
	public final byte stateSuccess = 2;
	public final byte stateGetCoin = 3;
	/**
	 * Units to buy, shared with the dialog buttons. PlusButton caps it at 9999 and BuyCancelButton
	 * resets it to 1, so the largest total is 9999 * 2 = 19998.
	 */
	int quantity = 1;

	public GameScene screenManager;

	/**
	 * Runs all asset loading and stage building at once. Input is not routed to any stage until a
	 * caller invokes setState.
	 */
	public ShopScreen2(GameScene scene) {
		this.screenManager = scene;
		init();
	}

	/**
	 * Records the pick and prices it with the current quantity before switching to the buy stage.
	 * For example, the shield (index 0, cost 2) at quantity 3 gives a totalPrice of 6. An index
	 * outside 0 to 3 makes the itemCosts lookup throw ArrayIndexOutOfBoundsException.
	 */
	void selectItem(int index) {
		this.selectedItem = index;
		this.totalPrice = this.itemCosts[index] * this.quantity;
		this.setState(stateBuy);
	}

	/**
	 * The order matters. buildMainStage loads the atlases and shared regions that the other
	 * builders read, buildNotEnoughStage also reads mainStage's size, and the ShopScreen is
	 * created only after every stage exists.
	 */
	private void init() {
		this.pickupSound = AudioManager.loadSound("pickup_coin.ogg");
		this.buildMainStage();
		this.buildBuyStage();
		this.buildNotEnoughStage();
		this.buildSuccessStage();
		this.shopController = new ShopScreen(this);
	}

	private void buildMainStage() {
		// Every stage here is 480x800 in virtual units, and the hard-coded positions in all the
		// builders assume that size.
		this.mainStage = new Stage(480.0f, 800.0f, true);

		// Each atlas is built from its pack file plus the directory holding its page images. The
		// language prefix selects the localized button and label art.
		this.loadingAtlas = new TextureAtlas(Gdx.files.internal(Assets.uiDir
				+ "loading"), Gdx.files.internal(Assets.uiDir));
		this.loadingBgRegion = this.loadingAtlas.findRegion("loadingBg");
		this.buttonAtlas = new TextureAtlas(Gdx.files
				.internal(Assets.uiDir + GameSettings.languagePrefix + "button"),
				Gdx.files.internal(Assets.uiDir + GameSettings.languagePrefix));
		this.okRegion = buttonAtlas.findRegion("buttonOk");
		this.cancelRegion = buttonAtlas.findRegion("buttonCancel");

		this.storeAtlas = new TextureAtlas(Gdx.files.internal(Assets.uiDir
				+ "store"), Gdx.files.internal(Assets.uiDir));
		AtlasRegion board1Region = this.storeAtlas.findRegion("board1");
		AtlasRegion board2Region = this.storeAtlas.findRegion("board2");
		AtlasRegion coinRegion = this.storeAtlas.findRegion("coin");
		TextureRegion imgCoinBgRegion = this.storeAtlas.findRegion("coinBg");
		this.tipWindowRegion = this.storeAtlas
				.findRegion("button-tipwindows");
		this.plusRegion = this.storeAtlas.findRegion("button-plus");
		this.minusRegion = this.storeAtlas.findRegion("button-minus");
		this.storeLabelAtlas = new TextureAtlas(Gdx.files.internal(Assets.uiDir
				+ GameSettings.languagePrefix + "storeLabel"), Gdx.files
				.internal(Assets.uiDir + GameSettings.languagePrefix));

		AtlasRegion shieldRegion = this.storeLabelAtlas
				.findRegion("button-shiled");
		AtlasRegion bombRegion = this.storeLabelAtlas.findRegion("button-bomb");
		AtlasRegion scoreRegion = this.storeLabelAtlas
				.findRegion("button-score");
		AtlasRegion timewarpRegion = this.storeLabelAtlas
				.findRegion("button-timewarp");
		AtlasRegion getCoinRegion = this.storeLabelAtlas
				.findRegion("button-getcoin");
		// looked up but not used
		this.storeLabelAtlas.findRegion("button-freecoin");

		TextureRegion tipTitleRegion = this.storeLabelAtlas
				.findRegion("label-title");
		this.notEnoughRegion = this.storeLabelAtlas
				.findRegion("label-notenough");
		this.okLabelRegion = this.storeLabelAtlas.findRegion("label-ok");
		this.failRegion = this.storeLabelAtlas.findRegion("label-fail");

		Image bgImage = new Image(this.loadingBgRegion, Scaling.none, 1,
				"actor");
		bgImage.x = 0.0f;
		bgImage.y = 0.0f;
		// Halves each tint channel to darken the backdrop while keeping it fully opaque; a default
		// white channel of 1.0 becomes 0.5.
		bgImage.color.set(bgImage.color.r / 2.0f, bgImage.color.g / 2.0f,
				bgImage.color.b / 2.0f, 1.0f);
		this.mainStage.addActor(bgImage);

		Image board1Image = new Image(board1Region, Scaling.none, 1, "actor");
		board1Image.x = 75.0f;
		board1Image.y = 665.0f;
		this.mainStage.addActor(board1Image);

		Image board2Image = new Image(board2Region, Scaling.none, 1, "actor");
		board2Image.x = 25.0f;
		board2Image.y = 185.0f;
		this.mainStage.addActor(board2Image);

		Image titleImage = new Image(tipTitleRegion, Scaling.none, 1, "trTitle");
		// Centers the image horizontally: half the stage width minus half the region width, with
		// integer division on the width. A 201-pixel-wide region gives 240 - 100 = 140.
		titleImage.x = this.mainStage.width() / 2.0f
				- tipTitleRegion.getRegionWidth() / 2;
		titleImage.y = 680.0f;
		this.mainStage.addActor(titleImage);

		Image btnCancel = new CancelButton(this, this.cancelRegion,
				Scaling.none, 1, "btnCancel");
		// Puts the button's right edge on the right edge of the 480-wide stage.
		btnCancel.x = 480.0f - btnCancel.getPrefWidth();
		btnCancel.y = 10.0f;
		this.mainStage.addActor(btnCancel);

		Image coinBgImage = new Image(imgCoinBgRegion, Scaling.none, 1,
				"imgCoinBg");
		coinBgImage.x = this.mainStage.width() / 2.0f
				- imgCoinBgRegion.getRegionWidth() / 2;
		coinBgImage.y = 600.0f;
		this.mainStage.addActor(coinBgImage);

		Image coinImage = new Image(coinRegion, Scaling.none, 1, "imgCoin");
		coinImage.x = 160.0f;
		coinImage.y = 605.0f;
		this.mainStage.addActor(coinImage);

		this.numberAtlas = new TextureAtlas(Gdx.files.internal(Assets.fontDir
				+ "num05"), Gdx.files.internal(Assets.fontDir));
		AtlasRegion num05Region = this.numberAtlas.findRegion("num05");
		NumberLabel numCoin = new NumberLabel(num05Region, 8, "numCoin");
		numCoin.x = 210.0f;
		numCoin.y = 622.0f;
		this.mainStage.addActor(numCoin);

		Image btnShield = new ShieldItemButton(this, shieldRegion,
				Scaling.none, 1, "btnShiled");
		btnShield.x = 60.0f;
		btnShield.y = 400.0f;
		this.mainStage.addActor(btnShield);

		Image btnBomb = new BombItemButton(this, bombRegion, Scaling.none, 1,
				"btnBomb");
		// The English label art uses slightly shifted positions for the bomb, score and timewarp
		// buttons.
		if (GameSettings.languagePrefix.equals("en/")) {
			btnBomb.x = 248.0f;
			btnBomb.y = 397.0f;
		} else {
			btnBomb.x = 250.0f;
			btnBomb.y = 400.0f;
		}
		this.mainStage.addActor(btnBomb);

		Image btnScore = new ScoreItemButton(this, scoreRegion, Scaling.none, 1,
				"btnScore");
		if (GameSettings.languagePrefix.equals("en/")) {
			btnScore.x = 58.0f;
			btnScore.y = 225.0f;
		} else {
			btnScore.x = 56.0f;
			btnScore.y = 225.0f;
		}
		this.mainStage.addActor(btnScore);

		Image btnTimewarp = new TimewarpItemButton(this, timewarpRegion,
				Scaling.none, 1, "btnTimewarp");

		if (GameSettings.languagePrefix.equals("en/")) {
			btnTimewarp.x = 249.0f;
			btnTimewarp.y = 234.0f;
		} else {
			btnTimewarp.x = 250.0f;
			btnTimewarp.y = 222.0f;
		}
		this.mainStage.addActor(btnTimewarp);
		// The button is always created, but it is added, and so can be touched, only in the cases
		// below. For any other quality level it never joins the stage.
		Image btnGetCoin = new GetCoinButton(this, getCoinRegion,
				Scaling.none, 1, "btnGetcoin");
		// the get-coin button is only shown for settings 0 and 2
		switch (GameSettings.qualityLevel) {
		case 0:
			btnGetCoin.x = 140.0f;
			btnGetCoin.y = 105.0f;
			this.mainStage.addActor(btnGetCoin);
			break;

		case 2:
			btnGetCoin.x = 140.0f;
			btnGetCoin.y = 105.0f;
			this.mainStage.addActor(btnGetCoin);
			break;
		}
	}

	/**
	 * updateBuyStage finds the two number labels by name, so the names "numQuantity" and
	 * "numTotal" must stay as they are and stay unique on this stage.
	 */
	private void buildBuyStage() {
		this.buyStage = new Stage(480.0f, 800.0f, true);

		Image boardImage = new Image(this.tipWindowRegion, Scaling.none, 1,
				"buyBoard");
		// Centers the tip window on both axes of the 480x800 stage.
		boardImage.x = this.buyStage.width() / 2.0f
				- this.tipWindowRegion.getRegionWidth() / 2;
		boardImage.y = this.buyStage.height() / 2.0f
				- this.tipWindowRegion.getRegionHeight() / 2;
		this.buyStage.addActor(boardImage);

		TextureRegion quantityLabelRegion = this.storeLabelAtlas
				.findRegion("label-quantity");
		Image quantityLabelImage = new Image(quantityLabelRegion, Scaling.none,
				1, "imgFrame1");
		quantityLabelImage.x = this.buyStage.width() / 2.0f
				- quantityLabelRegion.getRegionWidth() / 2;
		quantityLabelImage.y = this.buyStage.height() / 2.0f + 140.0f;
		this.buyStage.addActor(quantityLabelImage);

		TextureRegion totalLabelRegion = this.storeLabelAtlas
				.findRegion("label-total");
		Image totalLabelImage = new Image(totalLabelRegion, Scaling.none, 1,
				"imgFrame2");
		totalLabelImage.x = this.buyStage.width() / 2.0f
				- totalLabelRegion.getRegionWidth() / 2;
		totalLabelImage.y = this.buyStage.height() / 2.0f + 10.0f;
		this.buyStage.addActor(totalLabelImage);

		TextureRegion frameRegion = this.storeAtlas.findRegion("button-frame");
		Image frame1 = new Image(frameRegion, Scaling.none, 1, "imgFrame1");
		frame1.x = this.buyStage.width() / 2.0f
				- frameRegion.getRegionWidth() / 2;
		frame1.y = this.buyStage.height() / 2.0f + 60.0f;
		this.buyStage.addActor(frame1);

		Image frame2 = new Image(frameRegion, Scaling.none, 1, "imgFrame2");
		frame2.x = this.buyStage.width() / 2.0f
				- frameRegion.getRegionWidth() / 2;
		frame2.y = this.buyStage.height() / 2.0f - 70.0f;
		this.buyStage.addActor(frame2);

		Image plusButton = new PlusButton(this, this.plusRegion, Scaling.none,
				1, "btnPlus");
		plusButton.x = 380.0f;
		plusButton.y = 472.0f;
		this.buyStage.addActor(plusButton);

		Image minusButton = new QuantityDownButton(this, this.minusRegion,
				Scaling.none, 1, "btnMinus");
		minusButton.x = 55.0f;
		minusButton.y = 472.0f;
		this.buyStage.addActor(minusButton);

		this.quantityAtlas = new TextureAtlas(Gdx.files.internal(Assets.fontDir
				+ "num07"), Gdx.files.internal(Assets.fontDir));
		AtlasRegion numRegion = this.quantityAtlas.findRegion("num07");
		NumberLabel quantityLabel = new NumberLabel(numRegion, 1, "numQuantity");
		quantityLabel.x = this.buyStage.width() / 2.0f;
		quantityLabel.y = this.buyStage.height() / 2.0f + 77.0f;
		this.buyStage.addActor(quantityLabel);

		NumberLabel totalPriceLabel = new NumberLabel(numRegion, 1, "numTotal");
		totalPriceLabel.x = this.buyStage.width() / 2.0f;
		totalPriceLabel.y = this.buyStage.height() / 2.0f - 53.0f;
		this.buyStage.addActor(totalPriceLabel);

		Image btnOk = new BuyButton(this, this.okRegion, Scaling.none, 1,
				"btnok");
		// 240 and 400 are the stage centre, so this places OK 15 units right of the centred
		// window's left edge and 35 above its bottom edge. With a 400-wide window, x = 240 - 200 +
		// 15 = 55.
		btnOk.x = 240 - this.tipWindowRegion.getRegionWidth() / 2 + 15;
		btnOk.y = 400 - this.tipWindowRegion.getRegionHeight() / 2 + 35;
		this.buyStage.addActor(btnOk);

		Image btnCancel = new BuyCancelButton(this, this.cancelRegion,
				Scaling.none, 1, "btncancel");
		btnCancel.x = 250.0f;
		// Cancel sits at a fixed x but at the same height as the OK button.
		btnCancel.y = 400 - this.tipWindowRegion.getRegionHeight() / 2 + 35;
		this.buyStage.addActor(btnCancel);
	}

	private void buildNotEnoughStage() {
		this.notEnoughStage = new Stage(480.0f, 800.0f, true);
		Image windowImage = new Image(this.tipWindowRegion, Scaling.none, 1,
				"imgWindow");
		// Measures with mainStage, which has the same 480x800 size as this stage, so mainStage
		// must already be built.
		windowImage.x = this.mainStage.width() / 2.0f
				- this.tipWindowRegion.getRegionWidth() / 2;
		windowImage.y = this.mainStage.height() / 2.0f
				- this.tipWindowRegion.getRegionHeight() / 2;
		this.notEnoughStage.addActor(windowImage);

		Image tipLabelImage = new Image(this.notEnoughRegion, Scaling.none, 1,
				"imgWindow");
		tipLabelImage.x = this.mainStage.width() / 2.0f
				- this.notEnoughRegion.getRegionWidth() / 2;
		tipLabelImage.y = this.mainStage.height() / 2.0f
				- this.notEnoughRegion.getRegionHeight() / 2;
		this.notEnoughStage.addActor(tipLabelImage);

		Image btnOk = new NotEnoughButton(this, this.okRegion, Scaling.none, 1,
				"btnCancel");
		btnOk.x = 240 - this.tipWindowRegion.getRegionWidth() / 2 + 20;
		btnOk.y = 400 - this.tipWindowRegion.getRegionHeight() / 2 + 40;
		this.notEnoughStage.addActor(btnOk);
	}

	private void buildSuccessStage() {
		this.successStage = new Stage(480.0f, 800.0f, true);

		Image windowImage = new Image(this.tipWindowRegion, Scaling.none, 1,
				"imgWindow");
		windowImage.x = this.successStage.width() / 2.0f
				- this.tipWindowRegion.getRegionWidth() / 2;
		windowImage.y = this.successStage.height() / 2.0f
				- this.tipWindowRegion.getRegionHeight() / 2;
		this.successStage.addActor(windowImage);

		Image tipLabelImage = new Image(this.okLabelRegion, Scaling.none, 1,
				"imgWindow");
		tipLabelImage.x = this.successStage.width() / 2.0f
				- this.okLabelRegion.getRegionWidth() / 2;
		tipLabelImage.y = this.successStage.height() / 2.0f
				- this.okLabelRegion.getRegionHeight() / 2;
		this.successStage.addActor(tipLabelImage);

		Image btnOk = new SuccessOkButton(this, this.okRegion, Scaling.none, 1,
				"btnCancel");
		// Uses the same 20 and 40 offsets from the centred window's corner as the not-enough
		// dialog's OK button.
		btnOk.x = 240 - this.tipWindowRegion.getRegionWidth() / 2 + 20;
		btnOk.y = 400 - this.tipWindowRegion.getRegionHeight() / 2 + 40;
		this.successStage.addActor(btnOk);
	}

	/**
	 * Reloads the coin label from ItemStore.coinCount every frame, so changes to the count appear
	 * without rebuilding the stage. It draws before it acts, so changes made by actions in this
	 * frame show on the next draw.
	 */
	private void updateMainStage() {
		NumberLabel numCoin = (NumberLabel) this.mainStage
				.findActor("numCoin");
		numCoin.setValue(ItemStore.coinCount);
		this.mainStage.draw();
		this.mainStage.act(Gdx.graphics.getDeltaTime());
	}

	/**
	 * Recomputes totalPrice from quantity every frame, so each plus or minus press shows at once.
	 * At quantity 9999 a bomb (cost 1) shows 9999 and a shield shows 19998.
	 */
	private void updateBuyStage() {
		NumberLabel quantityLabel = (NumberLabel) this.buyStage
				.findActor("numQuantity");
		quantityLabel.setValue(this.quantity);
		this.totalPrice = this.quantity * this.itemCosts[this.selectedItem];
		NumberLabel totalNumber = (NumberLabel) this.buyStage
				.findActor("numTotal");
		totalNumber.setValue(this.totalPrice);
		this.buyStage.draw();
		this.buyStage.act(Gdx.graphics.getDeltaTime());
	}

	/**
	 * Resumes the game scene and turns its input back on. The shop's own state and input processor
	 * are left as they were.
	 */
	final void returnToGame() {
		this.screenManager.setState(this.screenManager.STATE_RUNNING);
		this.screenManager.setInputEnabled(true);
	}

	/**
	 * Overlays are drawn over the screens beneath them: main, then buy, then the not-enough
	 * dialog. The success state draws only the main stage under its dialog, and the get-coin state
	 * hands drawing entirely to the ShopScreen.
	 */
	public void render() {
		switch (this.state) {
		case stateMain:
			this.updateMainStage();
			break;

		// The buy stage is still drawn, with its totals recomputed, under the not-enough dialog.
		// Only the dialog receives input, as set in setState.
		case stateNotEnough:
			this.updateMainStage();
			this.updateBuyStage();
			this.notEnoughStage.draw();
			this.notEnoughStage.act(Gdx.graphics.getDeltaTime());
			break;

		case stateSuccess:
			this.updateMainStage();
			this.successStage.draw();
			this.successStage.act(Gdx.graphics.getDeltaTime());
			break;

		case stateGetCoin:
			this.shopController.render();
			break;

		case stateBuy:
			this.updateMainStage();
			this.updateBuyStage();
			break;
		}
	}

	/**
	 * Only the topmost stage of each state receives input, so buttons on stages drawn underneath
	 * do not respond until their own state returns. In stateGetCoin, input goes to the
	 * ShopScreen's own mainStage.
	 */
	public void setState(byte state) {
		this.state = state;
		switch (state) {
		case stateMain:
			Gdx.input.setInputProcessor(this.mainStage);
			break;

		case stateNotEnough:
			Gdx.input.setInputProcessor(this.notEnoughStage);
			break;

		case stateSuccess:
			Gdx.input.setInputProcessor(this.successStage);
			break;

		case stateGetCoin:
			Gdx.input.setInputProcessor(this.shopController.mainStage);
			break;

		case stateBuy:
			Gdx.input.setInputProcessor(this.buyStage);
			break;
		}
	}

	/**
	 * A back press leaves the shop entirely, whatever sub-state is showing.
	 */
	public void onBack() {
		this.returnToGame();
	}

	/**
	 * Frees the textures behind every atlas and the stages built in init. Any region or stage used
	 * after this call refers to released resources.
	 */
	public void dispose() {
		this.loadingAtlas.dispose();
		this.storeAtlas.dispose();
		this.storeLabelAtlas.dispose();
		this.numberAtlas.dispose();
		this.quantityAtlas.dispose();
		this.buttonAtlas.dispose();
		this.mainStage.dispose();
		this.buyStage.dispose();
		this.notEnoughStage.dispose();
		this.successStage.dispose();
		this.pickupSound.dispose();
		if (this.shopController != null)
			this.shopController.dispose();
	}

}
