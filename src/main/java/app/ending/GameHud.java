/*
 * Builds and refreshes the in-game heads-up display on the game scene's own stage: board, score,
 * HP bar, lives, combo counter, animated portrait, skill icons with use counters, and pause, skip
 * and store buttons. The constructor calls build once, which loads texture atlases and adds named
 * actors. Each render then looks those actors up by name, copies current values from GameScene,
 * its player and ItemStore into them, then draws and acts the stage. A skill icon appears only
 * once its combined count goes above zero, and dispose frees the atlases loaded here.
 */
package app.ending;

import app.game.Assets;
import app.game.GameScene;
import app.game.GameSettings;
import app.game.ItemStore;
import app.game.NumberLabel;
import app.game.ProgressBar;
import app.tileset.AnimatedTile;
import app.util.GameUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Scaling;

public class GameHud {

	/**
	 * The game scene's stage, taken in build; every HUD actor is added to it and found again by
	 * name, and dispose leaves it alone.
	 */
	public Stage hud;

	/** layout **/
	TextureAtlas uiAtlas, menuTipsAtlas, buttonAtlas, scoreFontAtlas,
			comboAtlas, hitFontAtlas, lifeFontAtlas, numAtlas;

	private TextureRegion boardRegion, scoreLabelRegion, hpLabelRegion;
	private Sprite hpBarSprite;
	private TextureRegion bombButtonRegion, timeButtonRegion,
			scoreButtonRegion, shieldButtonRegion;

	private TextureRegion pauseButtonRegion, storeRegion, skipRegion;

	private AnimatedTile headView;

	/**
	 * RGBA tint for an unavailable skill: grey at 40% opacity, applied to icons and, while a skill
	 * is active, to its counter as well.
	 */
	private final float[] dimColors = new float[] { .6f, .6f, .6f, 0.4f };

	/**
	 * Corner of each skill slot as {x, y}: index 0 bomb, 1 score, 2 time, 3 shield. Counter labels
	 * sit 6 to 8 pixels right and 8 or 9 up from these.
	 */
	private final int[][] iconPositions = new int[][] {//
	new int[] { 5, 10 }, new int[] { 5, 140 }, new int[] { 395, 10 },
			new int[] { 395, 140 } };

	GameScene game;

	/**
	 * The game must already have its stage and player, since build reads both immediately.
	 */
	public GameHud(GameScene game) {
		this.game = game;
		build();
	}

	private void addBombIcon() {
		// The icon is added only when the player's bombs plus the stored bombs exceed zero;
		// otherwise updateIcons retries this every frame until they do. For example, 0 + 2 adds
		// it, while 0 + 0 adds nothing.
		if (game.player.bombCount + ItemStore.bombCount > 0) {
			Image bombIcon = new BombButton(this, bombButtonRegion,
					Scaling.none, 1, "btnBomb");
			bombIcon.x = iconPositions[0][0];
			bombIcon.y = iconPositions[0][1];
			hud.addActor(bombIcon);

			// One counter atlas serves all four skill slots; whichever add method runs first loads
			// it, and dispose frees it only if it was loaded.
			if (numAtlas == null) numAtlas = new TextureAtlas(Gdx.files
					.internal(Assets.fontDir + "num02"), Gdx.files
					.internal(Assets.fontDir));
			AtlasRegion numRegion = numAtlas.findRegion("num02");
			// The actor name is what updateIcons looks up, so the two must match.
			NumberLabel bombNum = new NumberLabel(numRegion, 1,
					"numBombNum");
			bombNum.x = iconPositions[0][0] + 6;
			bombNum.y = iconPositions[0][1] + 9;
			hud.addActor(bombNum);
		}
	}

	private void addScoreIcon() {
		// Same lazy rule as the bomb icon, using absorb uses plus ItemStore.bombScore.
		if (game.player.absorbCount + ItemStore.bombScore > 0) {
			Image scoreIcon = new ScoreButton(this, scoreButtonRegion,
					Scaling.none, 1, "btnScore");
			scoreIcon.x = iconPositions[1][0];
			scoreIcon.y = iconPositions[1][1];
			hud.addActor(scoreIcon);

			if (numAtlas == null) numAtlas = new TextureAtlas(Gdx.files
					.internal(Assets.fontDir + "num02"), Gdx.files
					.internal(Assets.fontDir));
			AtlasRegion numRegion = numAtlas.findRegion("num02");
			NumberLabel scoreBombNum = new NumberLabel(numRegion,
					1, "numScoreBombNum");
			scoreBombNum.x = iconPositions[1][0] + 6;
			scoreBombNum.y = iconPositions[1][1] + 8;
			hud.addActor(scoreBombNum);
		}
	}

	private void addTimeIcon() {
		// Same lazy rule, using time-warp uses plus ItemStore.bombTime.
		if (game.player.timeWarpCount + ItemStore.bombTime > 0) {
			Image timeIcon = new TimeButton(this, timeButtonRegion,
					Scaling.none, 1, "btnTime");
			timeIcon.x = iconPositions[2][0];
			timeIcon.y = iconPositions[2][1];
			hud.addActor(timeIcon);

			if (numAtlas == null) numAtlas = new TextureAtlas(Gdx.files
					.internal(Assets.fontDir + "num02"), Gdx.files
					.internal(Assets.fontDir));
			AtlasRegion numRegion = numAtlas.findRegion("num02");
			NumberLabel timeBombNum = new NumberLabel(numRegion,
					1, "numTimeBombNum");
			timeBombNum.x = iconPositions[2][0] + 8;
			timeBombNum.y = iconPositions[2][1] + 9;
			hud.addActor(timeBombNum);
		}
	}

	private void addShieldIcon() {
		// Same lazy rule, using the player's and the store's shield counts.
		if (game.player.shieldCount + ItemStore.shieldCount > 0) {
			Image shieldIcon = new ShieldButton(this, shieldButtonRegion,
					Scaling.none, 1, "btnShield");
			shieldIcon.x = iconPositions[3][0];
			shieldIcon.y = iconPositions[3][1];
			hud.addActor(shieldIcon);

			if (numAtlas == null) numAtlas = new TextureAtlas(Gdx.files
					.internal(Assets.fontDir + "num02"), Gdx.files
					.internal(Assets.fontDir));
			AtlasRegion numRegion = numAtlas.findRegion("num02");
			NumberLabel shieldNum = new NumberLabel(numRegion,
					1, "numShieldNum");
			shieldNum.x = iconPositions[3][0] + 8;
			shieldNum.y = iconPositions[3][1] + 9;
			hud.addActor(shieldNum);
		}
	}

	/**
	 * For each slot, a missing icon means its count was zero when last checked, so the add method
	 * is retried. An existing icon is kept even after its count falls to zero; it is dimmed and
	 * its counter made fully transparent.
	 */
	private void updateIcons() {

		/**
		 * 显示技能图标和可使用次数
		 */
		/*************** bomb ***************/
		Image bombIcon = (Image) hud.findActor("btnBomb");

		int bombNum = game.player.bombCount + ItemStore.bombCount;
		if (bombIcon != null) {
			NumberLabel bombNumLabel = (NumberLabel) hud
					.findActor("numBombNum");

			bombNumLabel.setValue(bombNum);

			// Alpha 0 hides a zero count; 0.8 shows a positive one slightly translucent.
			if (bombNum <= 0)
				bombNumLabel.color.set(1, 1, 1, 0);
			else
				bombNumLabel.color.set(1, 1, 1, 0.8f);

			// 图标变色
			if (bombNum <= 0)
				bombIcon.color.set(dimColors[0], dimColors[1], dimColors[2],
						dimColors[3]);
			else
				bombIcon.color.set(1, 1, 1, 1);
		} else {
			addBombIcon();// 原来次数为0，次数增加时显示到hud
		}

		/*************** score ***************/
		Image scoreIcon = (Image) hud.findActor("btnScore");

		int scoreBombNum = game.player.absorbCount + ItemStore.bombScore;
		if (scoreIcon != null) {

			NumberLabel scoreBombNumLabel = (NumberLabel) hud
					.findActor("numScoreBombNum");

			scoreBombNumLabel.setValue(scoreBombNum);

			if (scoreBombNum <= 0)
				scoreBombNumLabel.color.set(1, 1, 1, 0);
			else
				scoreBombNumLabel.color.set(1, 1, 1, 0.8f);

			// 图标变色
			if (scoreBombNum <= 0)
				scoreIcon.color.set(dimColors[0], dimColors[1], dimColors[2],
						dimColors[3]);
			else
				scoreIcon.color.set(1, 1, 1, 1);
		} else {
			addScoreIcon();// 原来次数为0，次数增加时显示到hud
		}

		/*************** time ***************/
		Image timeIcon = (Image) hud.findActor("btnTime");

		int timeBombNum = game.player.timeWarpCount + ItemStore.bombTime;
		if (timeIcon != null) {

			NumberLabel timeBombNumLabel = (NumberLabel) hud
					.findActor("numTimeBombNum");

			timeBombNumLabel.setValue(timeBombNum);

			// 图标变色
			if (game.timeWarping) {
				if (timeBombNum <= 0) {
					timeIcon.color.set(dimColors[0], dimColors[1],
							dimColors[2], dimColors[3]);
					timeBombNumLabel.color.set(1, 1, 1, 0);
				} else {
					timeIcon.color.set(dimColors[0], dimColors[1],
							dimColors[2], dimColors[3]);
					timeBombNumLabel.color.set(dimColors[0], dimColors[1],
							dimColors[2], dimColors[3]);
				}
			} else {
				if (timeBombNum <= 0) {
					timeIcon.color.set(dimColors[0], dimColors[1],
							dimColors[2], dimColors[3]);
					timeBombNumLabel.color.set(1, 1, 1, 0);
				} else {
					timeIcon.color.set(1, 1, 1, 1);
					timeBombNumLabel.color.set(1, 1, 1, 0.8f);
				}
			}
		} else {
			addTimeIcon();// 原来次数为0，次数增加时显示到hud
		}

		/*************** shield ***************/
		Image shieldIcon = (Image) hud.findActor("btnShield");
		int shieldNum = game.player.shieldCount + ItemStore.shieldCount;

		if (shieldIcon != null) {

			NumberLabel shieldNumLabel = (NumberLabel) hud
					.findActor("numShieldNum");

			shieldNumLabel.setValue(shieldNum);

			// 图标变色
			if (game.player.shieldActive) {// 飞机被保护
				if (shieldNum <= 0) {
					shieldIcon.color.set(dimColors[0], dimColors[1],
							dimColors[2], dimColors[3]);
					shieldNumLabel.color.set(1, 1, 1, 0);
				} else {
					shieldIcon.color.set(dimColors[0], dimColors[1],
							dimColors[2], dimColors[3]);
					shieldNumLabel.color.set(dimColors[0], dimColors[1],
							dimColors[2], dimColors[3]);
				}
			} else {
				if (shieldNum <= 0) {
					shieldIcon.color.set(dimColors[0], dimColors[1],
							dimColors[2], dimColors[3]);
					shieldNumLabel.color.set(1, 1, 1, 0);
				} else {
					shieldIcon.color.set(1, 1, 1, 1);
					shieldNumLabel.color.set(1, 1, 1, 0.8f);
				}
			}
		} else {
			addShieldIcon();// 原来次数为0，次数增加时显示到hud
		}
	}

	/**
	 * 更新生命值数字
	 */
	private void updateLifeFont() {
		/*************** playerLifeLabel ***************/
		NumberLabel playerLifeLabel = (NumberLabel) hud
				.findActor("numFontLife");

		playerLifeLabel.setValue((int) game.player.lives);
	}

	/**
	 * 更新血量条
	 */
	private void updateHpBar() {

		/*************** hpBar ***************/
		ProgressBar hpBar = (ProgressBar) hud.findActor("hpBar");

		// The bar receives health as a fraction of Assets.maxEnergy.
		hpBar.setProgress(game.player.health / Assets.maxEnergy);
	}

	/**
	 * 更新连击
	 */
	private void updateCombo() {
		/*************** combo ***************/
		Image comboImg = (Image) hud.findActor("combo");

		/*************** comboLabel ***************/
		NumberLabel hitLabel = (NumberLabel) hud.findActor("numFontHit");

		// With no combo, both the number and the hit image are hidden; otherwise the image is
		// placed just after the digits.
		if (game.combo > 0) // 连击
		{
			hitLabel.visible = true;
			hitLabel.setValue(game.combo);

			comboImg.visible = true;

			// Pulls the hit image 15 pixels back over the number's trailing edge: with the label
			// at x 10 and digits 60 wide, the image lands at 55.
			comboImg.x = hitLabel.x + hitLabel.getTextWidth() - 15;
		} else {
			hitLabel.visible = false;
			comboImg.visible = false;
		}
	}

	/**
	 * 更新分数
	 */
	private void updateScoreFont() {
		NumberLabel scoreLabel = (NumberLabel) hud.findActor("numFontScore");

		scoreLabel.setValue(game.score);
	}

	/**
	 * 更新头像动画
	 */
	private void updateHead() {
		// The portrait advances every frame before its animation is chosen.
		AnimatedTile head = (AnimatedTile) hud.findActor("head");
		head.tick();

		if (game.player.lives > 0) {
			// At or below 40% health, animation 1 is set on every frame; 40 of 100 energy gives
			// 0.4 and selects it.
			if (game.player.health / Assets.maxEnergy <= 0.4) { // 血量不高于40%
				head.setAnimation(1);
			} else {
				// Going back to animation 0 restarts it with endless repeat, but only on the
				// change, so a healthy portrait is not restarted each frame.
				if (head.getAnimation() != 0) {
					head.stop();
					head.setRepeatCount(-1);
					head.setAnimation(0);
					head.start();
				}
			}

		} else if (head.getAnimation() != 2) { // 死亡
			head.stop();
			head.setRepeatCount(1);
			head.play(5, 0);
			head.setAnimation(2);
		}
	}

	/**
	 * 更新调试信息
	 */
	private void updateDebugLabels() {
		// The fps and gameIndex labels exist only if build ran in debug mode, so the same flag
		// guards these lookups.
		if (GameSettings.debugMode) {
			// show fps
			((Label) hud.findActor("fps")).setText("fps: "
					+ Gdx.graphics.getFramesPerSecond());

			((Label) hud.findActor("gameIndex")).setText("index: "
					+ game.progress);
		}

	}

	/**
	 * Copies current game state into the actors; render calls this before drawing, so each frame
	 * shows the latest values.
	 */
	private void updateAll() {

		updateDebugLabels();

		// 对技能图标及技能情况更新
		updateIcons();

		// 更新分数
		updateScoreFont();

		// 更新血量
		updateHpBar();

		// 更新生命值数字
		updateLifeFont();

		// 更新连击
		updateCombo();

		// 更新头像动画
		updateHead();
	}

	/**
	 * Adds actors in stacking order, with later ones drawn over earlier ones, and the board goes
	 * first so the rest sits on it. Most positions are offsets from the stage's top edge.
	 */
	public void build() {
		hud = game.stage;

		/*************** gameInUi ***************/
		uiAtlas = new TextureAtlas(Gdx.files
				.internal(Assets.uiDir + "sceneUi"), Gdx.files
				.internal(Assets.uiDir));

		boardRegion = uiAtlas.findRegion("board");
		bombButtonRegion = uiAtlas.findRegion("buttonBomb");
		scoreButtonRegion = uiAtlas.findRegion("buttonScore");
		timeButtonRegion = uiAtlas.findRegion("buttonTime");

		shieldButtonRegion = uiAtlas.findRegion("buttonShield");

		pauseButtonRegion = uiAtlas.findRegion("buttonPause");

		hpBarSprite = new Sprite(uiAtlas.findRegion("hpBar"));

		menuTipsAtlas = new TextureAtlas(Gdx.files
				.internal(Assets.uiDir + GameSettings.languagePrefix
						+ "menuTips"), Gdx.files
				.internal(Assets.uiDir + GameSettings.languagePrefix));

		scoreLabelRegion = menuTipsAtlas.findRegion("label-score");
		hpLabelRegion = menuTipsAtlas.findRegion("label-hp");
		storeRegion = menuTipsAtlas.findRegion("store");

		buttonAtlas = new TextureAtlas(Gdx.files
				.internal(Assets.uiDir + GameSettings.languagePrefix + "button"),
				Gdx.files.internal(Assets.uiDir + GameSettings.languagePrefix));
		skipRegion = buttonAtlas.findRegion("buttonSkip");

		// Published through Assets so other code can read the board strip's height.
		Assets.boardHeight = boardRegion.getRegionHeight();

		GameUtils.debugLog("GameData.boardHeight=" + Assets.boardHeight);

		Image bg = new Background(this, boardRegion, Scaling.none,
				1, "bg");
		bg.x = 0;
		// Anchors the board to the top edge: on an 800-high stage with a 100-high board, y is 700.
		bg.y = hud.height() - boardRegion.getRegionHeight();
		hud.addActor(bg);

		// Each skill icon is added here only if its count is already positive; otherwise
		// updateIcons adds it later.
		addBombIcon();
		addScoreIcon();
		addTimeIcon();
		addShieldIcon();

		Image pauseButton = new PauseButton(this, pauseButtonRegion,
				Scaling.none, 1, "btnPause");
		pauseButton.x = hud.width() - 79;
		// The pause button sits 62 pixels below the top edge (92 down, 30 back up).
		pauseButton.y = hud.height() - 92 + 30;
		hud.addActor(pauseButton);

		// The skip button exists only when Assets.playerType is 0; pressing it sets the type to 1.
		if (Assets.playerType == 0) {

			Image skipButton = new SkipButton(this, skipRegion, Scaling.none,
					1, "btnPause");
			skipButton.x = hud.width() - 90;
			skipButton.y = hud.height() - 150;
			hud.addActor(skipButton);
		}

		// 切换到store场景
		// 只有等级为2或3时才显示
		if (GameSettings.rankLevel == 2 || GameSettings.rankLevel == 3) {

			// The store button is offered only at rank levels 2 and 3.
			Image storeButton = new StoreButton(this, storeRegion, Scaling.none,
					1, "btnStore");
			storeButton.x = hud.width() - 185;
			storeButton.y = hud.height() - 88;
			hud.addActor(storeButton);
		}

		Image scoreLabelImg = new Image(scoreLabelRegion, Scaling.none,
				1, "bg");
		scoreLabelImg.x = 92;
		scoreLabelImg.y = hud.height() - 30 - 3;
		hud.addActor(scoreLabelImg);

		scoreFontAtlas = new TextureAtlas(Gdx.files.internal(Assets.fontDir
				+ "num08"), Gdx.files.internal(Assets.fontDir));
		AtlasRegion scoreRegion = scoreFontAtlas.findRegion("num08");
		NumberLabel scoreFontLabel = new NumberLabel(scoreRegion, 8,
				"numFontScore");
		scoreFontLabel.x = 155;
		scoreFontLabel.y = hud.height() - 37;
		scoreFontLabel.setValue(game.score);
		hud.addActor(scoreFontLabel);

		Image hpLabelImg = new Image(hpLabelRegion, Scaling.none, 1,
				"bg");
		hpLabelImg.x = 93;
		hpLabelImg.y = hud.height() - 100 + 30;
		hud.addActor(hpLabelImg);

		ProgressBar hpBar = new ProgressBar("hpBar", null, hpBarSprite);
		hpBar.x = 149;
		hpBar.y = hud.height() - 100 + 26;
		hud.addActor(hpBar);

		// Loads the same menuTips files as menuTipsAtlas into a separate atlas, which dispose
		// frees on its own.
		comboAtlas = new TextureAtlas(Gdx.files
				.internal(Assets.uiDir + GameSettings.languagePrefix
						+ "menuTips"), Gdx.files
				.internal(Assets.uiDir + GameSettings.languagePrefix));
		AtlasRegion comboRegion = comboAtlas.findRegion("hit");
		Image comboImg = new Image(comboRegion, Scaling.none, 1,
				"combo");
		comboImg.x = hud.width() / 10;
		comboImg.y = hud.height() * 2 / 3;
		// The combo image and hit number are drawn at 70% opacity, two thirds up the stage;
		// updateCombo resets the image's x on every frame.
		comboImg.color.a = 0.7f;
		hud.addActor(comboImg);

		hitFontAtlas = new TextureAtlas(Gdx.files.internal(Assets.fontDir
				+ "num03"), Gdx.files.internal(Assets.fontDir));
		AtlasRegion hitFontRegion = hitFontAtlas.findRegion("num03");
		NumberLabel hitFontLabel = new NumberLabel(hitFontRegion,
				8, "numFontHit");
		hitFontLabel.x = 10;
		hitFontLabel.y = hud.height() * 2 / 3;
		hitFontLabel.color.a = 0.7f;
		hud.addActor(hitFontLabel);

		lifeFontAtlas = new TextureAtlas(Gdx.files.internal(Assets.fontDir
				+ "num09"), Gdx.files.internal(Assets.fontDir));
		AtlasRegion lifeFontRegion = lifeFontAtlas.findRegion("num09");
		NumberLabel lifeFontLabel = new NumberLabel(lifeFontRegion,
				1, "numFontLife");
		lifeFontLabel.x = hud.width() - 119;
		lifeFontLabel.y = hud.height() - 32;
		lifeFontLabel.setValue((int) game.player.lives);
		hud.addActor(lifeFontLabel);

		// setCountdown needs this actor, so it may be called only when Assets.playerType is 6.
		if (Assets.playerType == 6) {
			NumberLabel countDownLabel = new NumberLabel(hitFontRegion,
					1, "countdown");
			// Starts off-screen to the left until setCountdown moves it.
			countDownLabel.x = -119;
			countDownLabel.y = hud.height() - 100;
			hud.addActor(countDownLabel);
		}

		/************* head *************/
		headView = new AnimatedTile(// 头像
				Assets.uiDir, GameUtils.loadAtlas(Assets.uiDir, "head"), "head");
		// Unlike most HUD actors, the portrait uses absolute coordinates instead of offsets from
		// the stage height; its atlas is freed in dispose through headView.atlas.
		headView.x = 55;
		headView.y = 760;
		headView.fixedPosition = true;
		headView.start();
		hud.addActor(headView);

		// Debug-only labels for frame rate and game progress, placed near the bottom right and
		// refreshed by updateDebugLabels.
		if (GameSettings.debugMode) {
			BitmapFont f = new BitmapFont(Gdx.files
					.internal("data/fonts/arial-15.fnt"), GameUtils
					.loadRegion("data/fonts/arial-15.png"), false);
			Label fps = new Label("fps: 0", new Label.LabelStyle(f, Color.WHITE),
					"fps");
			fps.x = hud.width() - 200;
			fps.y = fps.height * 2 - 10;
			hud.addActor(fps);

			Label gameIndex = new Label("index: 0", new Label.LabelStyle(f,
					Color.WHITE), "gameIndex");
			gameIndex.x = hud.width() - 200;
			gameIndex.y = fps.height - 10;
			hud.addActor(gameIndex);
		}

	}

	/**
	 * A value of 0 or more moves the countdown on screen to (450, 650); a negative one parks it at
	 * x -999, still setting the value but out of view.
	 */
	public void setCountdown(int countdown) {
		NumberLabel countDownLabel = (NumberLabel) hud.findActor("countdown");
		if (countdown < 0) {
			countDownLabel.x = -999;
		} else {
			countDownLabel.x = 450;
		}

		countDownLabel.y = 650;
		countDownLabel.setValue(countdown);
	}

	/**
	 * State goes into the actors before drawing, then the stage advances its actions by the frame
	 * time for the next frame.
	 */
	public void render() {
		updateAll();
		hud.draw();
		hud.act(Gdx.graphics.getDeltaTime());
	}

	/**
	 * Frees each atlas this class loaded; the counter atlas only if some skill icon was ever
	 * shown.
	 */
	public void dispose() {
		uiAtlas.dispose();
		menuTipsAtlas.dispose();
		buttonAtlas.dispose();
		scoreFontAtlas.dispose();
		comboAtlas.dispose();
		hitFontAtlas.dispose();
		lifeFontAtlas.dispose();
		headView.atlas.dispose();
		if (numAtlas != null) numAtlas.dispose();
	}
}
