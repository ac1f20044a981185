/*
 * Runs the coin shop: loads atlases, builds four stages (the store itself, an OK window, a failure
 * dialog and a waiting notice) and switches touch input between them by state. Pack buttons call
 * buyGold, which stores the amount in static pendingGold and requests the matching product, and
 * BillingObserver later adds that amount to the coin count. Only the constructor taking
 * ShopScreen2 creates and registers the static billing service and observer, so buyGold depends on
 * that constructor having run. Rendering always draws the main stage and refreshes its coin label
 * from the item store every frame.
 */
package app.shop.ui;

import app.game.Assets;
import app.game.GameSettings;
import app.game.ItemStore;
import app.game.NumberLabel;
import app.overlay.ReviveScreen;
import app.util.GameUtils;

import com.android.billing.BillingService;
import com.android.billing.ResponseHandler;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import cyvidex.main.CyvidexAndroid;

public class ShopScreen {

	/**
	 * Instance finals with constant initializers are compile-time constants, which lets them serve
	 * as case labels in setState and render.
	 */
	public final byte STATE_MAIN = 0;
	public final byte STATE_WINDOW = 1;
	public final byte STATE_CONFIRM = 2;
	public final byte STATE_RESULT = 3;

	public byte state;

	public Stage mainStage;
	public Stage windowStage;
	public Stage confirmStage;
	public Stage resultStage;

	TextureAtlas loadingAtlas;
	TextureAtlas buttonAtlas;
	TextureAtlas storeLabelAtlas;
	TextureAtlas storeAtlas;
	TextureAtlas coinNumAtlas;
	
	TextureRegion loadingBg;
	TextureRegion buttonCancel;
	TextureRegion buttonOk;
	TextureRegion coin;
	TextureRegion coinBg;
	
	TextureRegion freeCoinButtonRegion;
	TextureRegion price1Region;
	TextureRegion price2Region;
	TextureRegion price3Region;
	TextureRegion price4Region;
	
	TextureRegion tipWindow;
	TextureRegion labelOk;
	TextureRegion labelFail;
	TextureRegion labelWaiting;

	/**
	 * Each pack size is both the number of coins credited and a case label in buyGold, so the four
	 * values must stay distinct.
	 */
	public final int GOLD_PACK_10 = 10, GOLD_PACK_25 = 25, GOLD_PACK_60=60,GOLD_PACK_100=100;
	/**
	 * Static and shared by every ShopScreen; it holds the size of the last pack requested until
	 * the observer credits it.
	 */
	public static int pendingGold;

	/**
	 * Each constructor sets exactly one of these, and CancelButton uses whichever is non-null to
	 * leave the shop.
	 */
	ReviveScreen parentMenu;
	ShopScreen2 parentPanel;

	/**
	 * Static, so the observer and every ShopScreen share one billing service; each run of the
	 * ShopScreen2 constructor replaces both.
	 */
	public static BillingService billing;
	public static BillingObserver observer;
	
	/**
	 * Builds only the UI; no billing service is created here, so purchases rely on billing having
	 * been set by the other constructor.
	 */
	public ShopScreen(ReviveScreen menu) {
		parentMenu = menu;
		loadAssets();
	}

	public ShopScreen(ShopScreen2 panel) {
		parentPanel = panel;
		loadAssets();
		
		observer = new BillingObserver(this, CyvidexAndroid.dialogHandler);
		billing = new BillingService();
		billing.setContext(CyvidexAndroid.activity);
		ResponseHandler.register(observer);
		// A false result is only logged; the shop still opens and its pack buttons can still issue
		// requests.
		if (!billing.checkBillingSupported()) {
			GameUtils.debugLog("DIALOG_CANNOT_CONNECT_ID");
		}
	}

	/**
	 * Touch input goes only to the stage that matches the state; any other value leaves the
	 * previous processor in place.
	 */
	void setState(byte state) {
		this.state = state;
		switch (state) {
		case STATE_MAIN:
			Gdx.input.setInputProcessor(mainStage);
			break;
		case STATE_WINDOW:
			Gdx.input.setInputProcessor(windowStage);
			break;
		case STATE_CONFIRM:
			Gdx.input.setInputProcessor(confirmStage);
			break;
		case STATE_RESULT:
			Gdx.input.setInputProcessor(resultStage);
			break;
		default:
			break;
		}
	}

	// Remembers the chosen pack so the billing observer can credit it later
	void buyGold(int quantity) {
		// pendingGold is set before the switch, so a value outside the four packs still overwrites
		// it but sends no request; buyGold(25), for example, stores 25 and requests gold_002.
		pendingGold = quantity;
		switch (quantity) {
		case GOLD_PACK_10:
			billing.requestPurchase("gold_001", null);
			com.umeng.stats.Analytics.reportEvent(CyvidexAndroid.activity, "clickGold10");
			break;
		case GOLD_PACK_25:
			billing.requestPurchase("gold_002", null);
			com.umeng.stats.Analytics.reportEvent(CyvidexAndroid.activity, "clickGold25");
			break;
		case GOLD_PACK_60:
			billing.requestPurchase("gold_004", null);
			com.umeng.stats.Analytics.reportEvent(CyvidexAndroid.activity, "clickGold60");
			break;
		case GOLD_PACK_100:
			billing.requestPurchase("gold_005", null);
			com.umeng.stats.Analytics.reportEvent(CyvidexAndroid.activity, "clickGold100");
			break;
		}
	}

	private void buildMainStage() {
		mainStage = new Stage(480, 800, true);
		Image img = new Image(loadingBg, Scaling.none, 1, "actor");
		img.x = 0;
		img.y = 0;
		mainStage.addActor(img);

		Image button1 = new CancelButton(this, buttonCancel, Scaling.none, 1,"btnCancel");
		// Right edge aligned with no margin, so a 120-wide button sits at x = 360.
		button1.x = 480 - button1.getPrefWidth();
		button1.y = 10;
		mainStage.addActor(button1);

		Image cImg = new Image(coinBg, Scaling.none, 1, "imgCoinBg");
		// Centred horizontally: a 300-wide coinBg starts at 240 - 150 = 90.
		cImg.x = mainStage.width()/2-coinBg.getRegionWidth()/2;
		cImg.y = 670;
		mainStage.addActor(cImg);
		
		Image cImg2 = new Image(coin, Scaling.none, 1, "imgCoin");
		cImg2.x = 160;
		cImg2.y = 675;
		mainStage.addActor(cImg2);
		
		coinNumAtlas = new TextureAtlas(
				Gdx.files.internal(Assets.fontDir + "num05"),
				Gdx.files.internal(Assets.fontDir));
		TextureAtlas.AtlasRegion coinNumRegion = coinNumAtlas
				.findRegion("num05");
		// drawMainStage finds this label by the name "numCoin" and casts it, so the name and the
		// type must stay as they are.
		NumberLabel coinLabel = new NumberLabel(coinNumRegion, 8, "numCoin");
		coinLabel.x = 210;
		coinLabel.y = 692;
		mainStage.addActor(coinLabel);
		
		Image freeCoinButton = new FreeCoinButton(this, freeCoinButtonRegion, Scaling.none, 1,"btnFreecoin");
		
		// The free-coin button is always created but is added to the stage only at quality level
		// 2; at any other level it is never drawn or touched.
		switch(GameSettings.qualityLevel)
		{
		case 2:
			freeCoinButton.x = 140;
			freeCoinButton.y = 105;
			mainStage.addActor(freeCoinButton);
			break;
		default:
			break;
		
		}
		
		
		Image pButton1 = new Gold10Button(this, price1Region, Scaling.none, 1, "btnPrice");
		// All four price buttons take their x from price3Region's width, so they line up in one
		// column; they step down 120 units each, from 560 to 200.
		pButton1.x = 240 - price3Region.getRegionWidth()/2;
		pButton1.y = 560;
		mainStage.addActor(pButton1);
		
		Image pButton2 = new Gold25Button(this, price2Region, Scaling.none, 1, "btnPrice");
		pButton2.x = 240 - price3Region.getRegionWidth()/2;
		pButton2.y = 440;
		mainStage.addActor(pButton2);
		
		Image pButton3 = new Gold60Button(this, price3Region, Scaling.none, 1, "btnPrice");
		pButton3.x = 240 - price3Region.getRegionWidth()/2;
		pButton3.y = 320;
		mainStage.addActor(pButton3);
		
		Image pButton4 = new Gold100Button(this, price4Region, Scaling.none, 1, "btnPrice");
		pButton4.x = 240 - price3Region.getRegionWidth()/2;
		pButton4.y = 200;
		mainStage.addActor(pButton4);
		
	}

	private void buildWindowStage() {
		windowStage = new Stage(480, 800, true);

		Image img1 = new Image(tipWindow, Scaling.none, 1, "imgWindow");
		// Centred on the 480 by 800 stage, so a 300 by 200 window lands at (90, 300).
		img1.x = windowStage.width() / 2 - tipWindow.getRegionWidth() / 2 ;
		img1.y = windowStage.height() / 2 - tipWindow.getRegionHeight() / 2;
		windowStage.addActor(img1);
		
		Image img2 = new Image(labelOk, Scaling.none, 1, "imgWindow");
		img2.x = windowStage.width() / 2 - labelOk.getRegionWidth() / 2  ;
		img2.y = windowStage.height() / 2 - labelOk.getRegionHeight() / 2 ;
		windowStage.addActor(img2);

		Image button2 = new CloseWindowButton(this, buttonOk, Scaling.none, 1,"btnCancel");
		// 240 and 400 are the stage centre, so this puts the button at the window's lower-left
		// corner, which is (90, 300) for a 300 by 200 window.
		button2.x = 240 - tipWindow.getRegionWidth() / 2;
		button2.y = 400 - tipWindow.getRegionHeight() / 2;
		windowStage.addActor(button2);

	}

	/**
	 * Shows the failure label with a CloseResultButton that returns the shop to its main state.
	 */
	private void buildConfirmStage() {
		confirmStage = new Stage(480, 800, true);

		Image img1 = new Image(tipWindow, Scaling.none, 1, "imgWindow");
		img1.x = confirmStage.width() / 2 - tipWindow.getRegionWidth() / 2 ;
		img1.y = confirmStage.height() / 2 - tipWindow.getRegionHeight() / 2 ;
		confirmStage.addActor(img1);
		
		Image img2 = new Image(labelFail, Scaling.none, 1, "imgWindow");
		img2.x = confirmStage.width() / 2 - labelFail.getRegionWidth() / 2  ;
		img2.y = confirmStage.height() / 2 - labelFail.getRegionHeight() / 2 ;
		confirmStage.addActor(img2);
		
		Image button2 = new CloseResultButton(this, buttonOk, Scaling.none, 1,"btnCancel");
		button2.x = 240 - tipWindow.getRegionWidth() / 2;
		button2.y = 400 - tipWindow.getRegionHeight() / 2;
		confirmStage.addActor(button2);
	}

	/**
	 * Shows the waiting label with no button, so no touch handler sits on this stage when it is
	 * active.
	 */
	private void buildResultStage() {
		resultStage = new Stage(480, 800, true);

		Image img1 = new Image(tipWindow, Scaling.none, 1, "imgWindow");
		img1.x = resultStage.width() / 2 - tipWindow.getRegionWidth() / 2 ;
		img1.y = resultStage.height() / 2 - tipWindow.getRegionHeight() / 2 ;
		resultStage.addActor(img1);
		
		Image img2 = new Image(labelWaiting, Scaling.none, 1, "imgWindow");
		img2.x = resultStage.width() / 2 - labelWaiting.getRegionWidth() / 2  ;
		img2.y = resultStage.height() / 2 - labelWaiting.getRegionHeight() / 2 ;
		resultStage.addActor(img2);
	}
	private void drawMainStage() {
		// The label is refreshed each frame from ItemStore.coinCount, so coins credited by the
		// observer appear without any extra call.
		NumberLabel label = (NumberLabel) mainStage.findActor("numCoin");
		label.setValue(ItemStore.coinCount);
		mainStage.draw();
		mainStage.act(Gdx.graphics.getDeltaTime());
	}

	/**
	 * Every region must be looked up before the build methods run, because they read these fields;
	 * coinNumAtlas is the only atlas created inside buildMainStage instead.
	 */
	public void loadAssets() {
		loadingAtlas = new TextureAtlas(
				Gdx.files.internal(Assets.uiDir + "loading"),
				Gdx.files.internal(Assets.uiDir));

		loadingBg = loadingAtlas.findRegion("loadingBg");

		// The button and label atlases are chosen by language prefix, while the loading and store
		// atlases are shared by all languages.
		buttonAtlas = new TextureAtlas(
				Gdx.files.internal(Assets.uiDir + GameSettings.languagePrefix
						+ "button"), Gdx.files.internal(Assets.uiDir
						+ GameSettings.languagePrefix));

		buttonOk = buttonAtlas.findRegion("buttonOk");
		buttonCancel = buttonAtlas.findRegion("buttonCancel");
		
		storeAtlas = new TextureAtlas(
				Gdx.files.internal(Assets.uiDir + "store"),
				Gdx.files.internal(Assets.uiDir));
		
		coin = storeAtlas.findRegion("coin");
		tipWindow = storeAtlas.findRegion("button-tipwindows");
		coinBg = storeAtlas.findRegion("coinBg");
		
		storeLabelAtlas = new TextureAtlas(
				Gdx.files.internal(Assets.uiDir + GameSettings.languagePrefix + "storeLabel"),
				Gdx.files.internal(Assets.uiDir + GameSettings.languagePrefix));
		freeCoinButtonRegion = storeLabelAtlas.findRegion("button-freecoin");
		price1Region = storeLabelAtlas.findRegion("button-price1");
		price2Region = storeLabelAtlas.findRegion("button-price2");
		price3Region = storeLabelAtlas.findRegion("button-price3");
		price4Region = storeLabelAtlas.findRegion("button-price4");
		
		labelOk = storeLabelAtlas.findRegion("label-ok");
		labelFail = storeLabelAtlas.findRegion("label-fail");
		labelWaiting = storeLabelAtlas.findRegion("label-waiting");
		
		buildMainStage();
		buildWindowStage();
		buildConfirmStage();
		buildResultStage();
	}

	/**
	 * Each of the four states draws only the main stage; any other state value draws nothing.
	 */
	public void render() {
		switch (state) {
		case STATE_MAIN:
			drawMainStage();
			break;
		case STATE_WINDOW:
			drawMainStage();
			break;
		case STATE_CONFIRM:
			drawMainStage();
			break;
		case STATE_RESULT:
			drawMainStage();
			break;
		}
	}

	/**
	 * Releases all five atlases, including the one made in buildMainStage, and all four stages;
	 * regions taken from those atlases cannot be used afterwards.
	 */
	public void dispose() {
		loadingAtlas.dispose();
		buttonAtlas.dispose();
		storeLabelAtlas.dispose();
		storeAtlas.dispose();
		coinNumAtlas.dispose();
		mainStage.dispose();
		windowStage.dispose();
		confirmStage.dispose();
		resultStage.dispose();
	}
}
