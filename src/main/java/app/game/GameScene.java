/*
 * Runs one level of a vertically scrolling shooter on a libGDX stage. initialize() reads binary
 * data files for sounds, enemies, bullets, barrage patterns, effects and items into the shared
 * Assets tables, then builds the layer groups and the tile-map camera; after that, act() and
 * render() drive the level. While the state byte is STATE_RUNNING, act() advances scrolling and
 * stage events, resolves collisions, updates the actor layers and drops disabled actors, then
 * checks for a bomb double tap, the shake, the time warp and achievements. Other states show an
 * overlay screen and send input to that screen's stage, and setState also switches ad visibility.
 * During a time warp, most updates skip frames through isTimeWarpTick.
 */
package app.game;

import app.effect.BombEffect;
import app.effect.EffectManager;
import app.effect.FallingActor;
import app.effect.TextureActor;
import app.ending.GameHud;
import app.ending.ResultPanel;
import app.game.scene.MenuScreen;
import app.geometry.ScriptData;
import app.overlay.GameOverScreen;
import app.overlay.ReviveScreen;
import app.player.AnimatedEnemy;
import app.player.ArcEnemy;
import app.player.BossEnemy;
import app.player.CircleEnemy;
import app.player.ChaserEnemy;
import app.player.ScriptedActor;
import app.player.DefaultEnemy;
import app.player.Effect;
import app.player.Enemy;
import app.player.FadingSprite;
import app.player.PlayerShip;
import app.player.Projectile;
import app.player.Renderer;
import app.player.SniperEnemy;
import app.player.SpawnTable;
import app.player.SpinnerEnemy;
import app.player.SplitEnemy;
import app.player.StraightEnemy;
import app.player.WaveEnemy;
import app.player.ZigzagEnemy;
import app.shop.ui.SettingsScreen;
import app.shop.ui.ShopScreen2;
import app.tileset.TileRenderer;
import app.ui.menu.PauseScreen;
import app.util.AudioManager;
import app.util.GameUtils;
import app.util.ScreenViewport;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.tiled.TileAtlas;
import com.badlogic.gdx.graphics.g2d.tiled.TileMapRenderer;
import com.badlogic.gdx.graphics.g2d.tiled.TiledLoader;
import com.badlogic.gdx.graphics.g2d.tiled.TiledMap;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import cyvidex.main.CyvidexAndroid;

/**
 * Actor layers, templates, pools and the shake offset live in static Assets fields, which
 * initialize() replaces and dispose() clears, so this scene and its overlay screens share them.
 */
public final class GameScene extends BaseScreen {
	/**游戏状态*/
	public byte state;
	/**自机*/
	public PlayerShip player;
	/**得分*/
	public int score;
	/**连击*/
	public int combo;
	/**最大连击*/
	private int maxCombo;
	/**卷轴上限*/
	private int scrollLimit;
	/**消息管理器*/
	public MessageManager messageManager;
	/**关卡进度*/
	public int progress;
	/**暂停界面*/
	public PauseScreen pauseScreen;
	/**游戏面板*/
	public GameHud gameHud;
	/**效果管理器*/
	private EffectManager effects;
	/**Boss战用时*/
	public long bossTime;
	/**关卡加载器*/
	private StageLoader stageLoader;
	/**失败界面*/
	public GameOverScreen gameOverScreen;
	/**复活界面*/
	public ReviveScreen reviveScreen;
	/**特殊触发界面*/
	public SettingsScreen settingsScreen;
	/**战报界面*/
	public ResultPanel resultPanel;
	/**商店*/
	public ShopScreen2 shopScreen;
	/**游戏状态-进行中*/
	public final byte STATE_RUNNING=0;
	/**游戏状态-暂停*/
	public final byte STATE_PAUSE=1;
	/**游戏状态-失败*/
	public final byte STATE_GAME_OVER=3;
	/**游戏状态-战报*/
	public final byte STATE_CLEAR=4;
	/**游戏状态-特殊触发界面*/
	public final byte STATE_MENU_SETTINGS=5;
	/**游戏状态-复活界面*/
	public final byte STATE_REVIVE=6;
	/**游戏状态-商店*/
	public final byte STATE_SHOP=7;
	
	/**连击计时(未命中帧数)*/
	byte comboIdle;
	/**本帧是否已命中*/
	boolean hitThisFrame;
	/**是否震动*/
	public boolean shaking;
	/**剩余震动次数*/
	public int shakeCount;
	/**震动力度*/
	public int shakePower;
	byte shakeWait;
	/**
	 * Counts frames inside one shake cycle: steps 0 and 1 move the camera, and the next frame ends
	 * the cycle.
	 */
	byte shakeStep;
	/**炸弹特效*/
	private BombEffect bombEffect;
	/**拖尾效果*/
	private TextureRegion tailRegion;
	/**tmx相关*/
	private TileMapRenderer tileRenderer;
	/**
	 * Built in loadMap from the level's tmx file to feed tileRenderer; dispose() releases the
	 * atlas and the renderer.
	 */
	private TiledMap tiledMap;
	private TileAtlas tileAtlas;
	/**
	 * A 480 by 800 view over the tile map that updateScroll moves up and updateShake jolts.
	 */
	private OrthographicCamera camera;
	/**减速计时*/
	private int speedTimer;
	/**结束计时*/
	private int endTimer;
	/**小怪敌机总数*/
	public int enemyTotal;
	/**击落敌机数*/
	public int kills;
	/**是否等待第二次点击*/
	private boolean tapPending;
	/**
	 * Score thresholds for the in-play achievements: from 2000 up to 20000 unlocks 1, from 20000
	 * up to 50000 unlocks 3, and 50000 or more unlocks 7.
	 */
	private final int scoreTier1;
	private final int scoreTier2;
	private final int scoreTier3;
	/**第一次点击时间*/
	private long tapTime;
	/**双击间隔时间*/
	private final long doubleTapInterval;
	/**双击区域*/
	private final int doubleTapRange;
	/**第一次点击位置*/
	private int[] tapPos;
	/**上次播放水晶音效的时间*/
	private long lastCrystalSound;
	/**是否无敌*/
	private boolean invincible;
	/**无敌帧数*/
	private int invincibleFrames;
	/**
	 * When true, act() still runs updateGameOver but skips every other per-frame update.
	 */
	public boolean paused;
	/**是否已刷新最高分*/
	public boolean newHighScore;
	/**是否使用过技能*/
	public boolean skillUsed;
	/**是否通关*/
	public boolean cleared;
	/**加速剩余帧数*/
	private int boostTimer;
	/**是否时停*/
	public boolean timeWarping;
	/**时停剩余帧数*/
	private int timeWarpTimer;
	/**时停帧数*/
	private final int timeWarpFrames;
	/**时停期间的更新间隔*/
	private final int timeWarpRate;
	/**是否滚动*/
	public boolean scrolling=true;
	/**卷轴速度*/
	public int scrollSpeed=1;
	
	/**
	 * 游戏场景
	 * @param game 游戏
	 */
	public GameScene(BaseGame game) {
		// The virtual stage is 480 by 800 with stretching, the same size as the camera and the
		// message manager.
		super(new Stage(480,800,true),game,new ScreenViewport());
		
		scoreTier1 = 2000;
		scoreTier2 = 20000;
		scoreTier3 = 50000;
		// A 400 ms window and an 80 pixel box on each axis for the bomb double tap in
		// checkDoubleTap.
		doubleTapInterval = 400;
		doubleTapRange = 80;
		tapPos = new int[2];
		// A warp lasts 150 frames, and with a rate of 5 the slowed actors update about once every
		// five frames.
		timeWarpFrames = 150;
		timeWarpRate = 5;
		// The back key is caught so onBackKey can route it by the current state instead of the
		// default handling.
		this.setCatchBackKey(true);
	}
	
	/**
	 * 加载并赋值所有音效
	 */
	private void loadAudio() {
		// Sounds stay loaded between scenes while soundMap is filled; dispose() clears the map, so
		// the next scene reads audio.bin again.
		if (Assets.soundMap.size() > 0) {
			return;
		}
		// audio.bin holds an int count followed by that many UTF file names, each loaded from
		// sfxDir and keyed by its own name.
		final String file=Assets.dataDir + "audio.bin";
		final InputStream in = Gdx.files.internal(file).read();		
		final DataInputStream din = new DataInputStream(in);
		int groupLength;
		String key;
		try {
			groupLength=din.readInt();
			for (int soundIndex=0;soundIndex< groupLength;soundIndex++) {
				key=din.readUTF();
				Assets.soundMap.put(key, Gdx.audio.newSound(Gdx.files.internal(Assets.sfxDir + key)));
			}
			// The streams are closed only after a full read; an IOException leaves whatever sounds
			// were already put in the map.
			din.close();
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 更新关卡情况
	 */
	private void updateScroll() {
		// Stage events, scrolling and progress all stop on skipped time-warp frames, so progress
		// counts advanced frames rather than real ones.
		if (!isTimeWarpTick(timeWarpRate)) {
			stageLoader.runEvents(this);
			if (scrolling) {
				// A speed set by setScrollSpeed holds for boostTimer frames, then drops by one
				// every 13 frames down to 1; for example, speed 4 returns to 1 after 39 frames.
				if (boostTimer > 0) {
					boostTimer--;
				} else if (scrollSpeed>1){
					if (speedTimer < 12) {
						speedTimer++;
					} else {
						speedTimer=0;
						scrollSpeed--;
					}
				}
				// The camera stops once it reaches scrollLimit and can end past it by up to
				// scrollSpeed minus one.
				if (camera.position.y<scrollLimit) {
					camera.position.y+= scrollSpeed;
				}
			}
			camera.update();
			progress++;
		}
	}
	
	/**
	 * 更新关卡成败情况
	 */
	private void updateGameOver() {
		// Clear sequence: wait 120 frames, then turn the ship upward and climb 30 units per frame
		// until it is 50 units above the stage top. From y=100 with a stage height of 800, that
		// takes 26 frames.
		if (this.cleared) {
			player.setLaunched(false);
			endTimer++;
			if (endTimer > 120) {
				player.setControlsEnabled(false);
				// endTimer equals 121 on just one frame, so the clear music is loaded and started
				// a single time.
				if (endTimer==121) {
					AudioManager.loadMusic("rankClear.ogg");
					AudioManager.playMusic(false);
					this.releaseEnemySounds();
				}
				if (player.getAnimation()!=player.DIR_UP) {
					player.setAnimation(player.DIR_UP);
				}
				player.y+= 30;
				if (player.y > stage.height() +  50) {
					resultPanel.layout();
					this.setState(STATE_CLEAR);
					Gdx.input.setInputProcessor(resultPanel.stage);
				}
			}
		} else {
			// Runs on each running frame while health stays at zero. Once lives are spent, the
			// clamp undoes every further decrement and endTimer counts past 100 before an overlay
			// opens.
			if (player.health<=0) {
				player.lives--;
				if (player.lives > 0) {
					player.reset(false);
				} else {
					player.lives=0;
					endTimer++;
					if (endTimer > 100) {
						// Rank levels 2 and 3 offer a revive, and other ranks go straight to game
						// over. Leaving STATE_RUNNING stops act() from calling this again, so the
						// analytics event is sent once per end of run.
						switch (GameSettings.rankLevel) {
						case 2:
						case 3:
							reviveScreen.reset();
							setState(STATE_REVIVE);
							Gdx.input.setInputProcessor(reviveScreen.countdownStage);
							break;
						default:
							gameOverScreen.endGame();
							setState(STATE_GAME_OVER);
							Gdx.input.setInputProcessor(gameOverScreen.stage);
							break;
						}
						com.umeng.stats.Analytics.reportEvent(CyvidexAndroid.activity, "gameover");
					}
				}
			}
		}
		// Called on every STATE_RUNNING frame, including frames where paused is set.
		checkSpecialTrigger();
	}

	/**
	 * 特殊判断
	 */
	private void checkSpecialTrigger() {
		// settingsScreen exists only when initialize() saw rank 1 or 3 without activation. The
		// screen opens on the frame where playerType matches touchTolerance[0] and progress equals
		// touchTolerance[1].
		if (settingsScreen != null) {
			if (Assets.playerType == GameSettings.touchTolerance[0]) {
				if (progress==GameSettings.touchTolerance[1]) {
					setState(STATE_MENU_SETTINGS);
					Gdx.input.setInputProcessor(settingsScreen.mainStage);
				}
			}
		}
	}
	
	/**
	 * 更新自机
	 */
	private void updatePlayer() {
		// During a warp the player moves every other frame, while enemies move once in five.
		if (!isTimeWarpTick(2)) {
			player.update();
		}
		// handleBulletHit sets invincible during checkCollisions, which act() runs before this.
		// The counter reaches 10 and the flag clears on the frame after, so damage is blocked for
		// the next 10 frames.
		if (invincible) {
			if (invincibleFrames<10) {
				invincibleFrames++;
			} else {
				invincible=false;
				invincibleFrames=0;
			}
		}
	}
	
	/**
	 * 更新所有敌机数据
	 */
	private void updateEnemies() {
		// All four enemy layers use the same walk. On skipped warp frames enemies are not updated,
		// but disabled ones are still disposed and removed. The index steps back after a removal
		// so the actor that shifts into slot i is not skipped.
		ScriptedActor enemy;
		for (int i=0;i<Assets.mapLayer.getActors().size();i++) {
			enemy= (ScriptedActor) Assets.mapLayer.getActors().get(i);
			if (!isTimeWarpTick(timeWarpRate)) {
				enemy.update(this);
			}
			if (!enemy.isEnabled()) {
				enemy.dispose();
				Assets.mapLayer.removeActor(enemy);
				i--;
			}
		}
		for (int i=0;i<Assets.lowLayer.getActors().size();i++) {
			enemy= (ScriptedActor) Assets.lowLayer.getActors().get(i);
			if (!isTimeWarpTick(timeWarpRate)) {
				enemy.update(this);
			}
			if (!enemy.isEnabled()) {
				enemy.dispose();
				Assets.lowLayer.removeActor(enemy);
				i--;
			}
		}
		for (int i=0;i<Assets.midLayer.getActors().size();i++) {
			enemy= (ScriptedActor) Assets.midLayer.getActors().get(i);
			if (!isTimeWarpTick(timeWarpRate)) {
				enemy.update(this);
			}
			if (!enemy.isEnabled()) {
				enemy.dispose();
				Assets.midLayer.removeActor(enemy);
				i--;
			}
		}
		for (int i=0;i<Assets.airLayer.getActors().size();i++) {
			enemy= (ScriptedActor) Assets.airLayer.getActors().get(i);
			if (!isTimeWarpTick(timeWarpRate)) {
				enemy.update(this);
			}
			if (!enemy.isEnabled()) {
				enemy.dispose();
				Assets.airLayer.removeActor(enemy);
				i--;
			}
		}
	}
	
	/**
	 * 更新子弹数据
	 */
	private void updateBullets() {
		Projectile bullet;
		// Walked from the end so that removals do not shift unvisited entries. Bullets with
		// behavior -3 get row numbers in walk order, with 0 at the highest index, and once one of
		// them is found disabled, every later -3 bullet in the walk is disabled as well.
		boolean hasFixed=false;
		int fixed=0;
		for (int i=Assets.playerBulletLayer.getActors().size()-1;i>=0;i--) {
			bullet= (Projectile) Assets.playerBulletLayer.getActors().get(i);
			if (!isTimeWarpTick(2)) {
				if (bullet.behavior==-3) {
					if (hasFixed) {
						bullet.setEnabled(false);
					} else if (!bullet.isEnabled()){
						hasFixed=true;
					}
					bullet.row=fixed;
					fixed++;
				}
				bullet.update(this);
			}
			if (!bullet.isEnabled()) {
				Assets.playerBulletLayer.removeActor(bullet);
			}
		}
		// Enemy bullets update once in five frames during a warp, player bullets once in two.
		for (int i=Assets.enemyBulletLayer.getActors().size()-1;i>=0;i--) {
			bullet= (Projectile) Assets.enemyBulletLayer.getActors().get(i);
			if (!isTimeWarpTick(timeWarpRate)) {
				bullet.update(this);
			}
			if (!bullet.isEnabled()) {
				Assets.enemyBulletLayer.removeActor(bullet);
			}
		}
	}
	
	/**
	 * 更新子弹痕迹数据
	 */
	private void updateTails() {
		FadingSprite tail;
		// Trails are only pruned here; this loop does not advance their fading.
		for (int i=0;i<Assets.trailLayer.getActors().size();i++) {
			tail= (FadingSprite) Assets.trailLayer.getActors().get(i);
			if (!tail.isAlive()) {
				Assets.trailLayer.removeActor(tail);
				i--;
			}
		}
	}
	
	/**
	 * 更新道具数据
	 */
	private void updateItems() {
		Renderer item;
		// Items follow the same update-then-remove walk as the enemy layers, with the index
		// stepped back after each removal.
		for (int i=0;i<Assets.itemLayer.getActors().size();i++) {
			item= (Renderer) Assets.itemLayer.getActors().get(i);
			if (!isTimeWarpTick(timeWarpRate)) {
				item.update(this);
			}
			if (!item.isEnabled()) {
				Assets.itemLayer.removeActor(item);
				i--;
			}
		}
	}
	
	/**
	 * 更新特效数据
	 */
	private void updateEffects()
	{
		Effect effect;
		// Effects advance through tick() rather than update(this), and they are removed once
		// disabled.
		for (int i=0;i<Assets.effectLayer.getActors().size();i++) {
			effect= (Effect) Assets.effectLayer.getActors().get(i);
			if (!isTimeWarpTick(timeWarpRate)) {
				effect.tick();
			}
			if (!effect.isEnabled()) {
				Assets.effectLayer.removeActor(effect);
				i--;
			}
		}
	}
	
	/**
	 * 更新游戏界面叠加信息
	 */
	private void updateScenery() {
		// effects is null on screens narrower than 480 pixels, see initialize().
		if (!isTimeWarpTick(timeWarpRate) && effects!=null) {
			effects.update();
		}
	}
	
	/**
	 * 检查双击
	 * @return 是否在双击区域内完成双击
	 */
	private boolean checkDoubleTap() {
		// The second tap must land within 400 ms and within 80 pixels on each axis of the first.
		// When the window lapses, the flag is cleared, and a touch in that same frame is not taken
		// as a new first tap.
		if (tapPending) {
			if (System.currentTimeMillis() - tapTime< doubleTapInterval) {
				if (Gdx.input.justTouched() && Math.abs( Gdx.input.getX() -tapPos[0]) <doubleTapRange && Math.abs( Gdx.input.getY() -tapPos[1]) <doubleTapRange) {
					tapPending = false;
					return true;
				}
			} else {
				tapPending = false;
			}
		} else if (Gdx.input.justTouched() && Math.abs( Gdx.input.getY() -stage.height()) <stage.height()-Assets.boardHeight) {
			tapPos[0] = Gdx.input.getX();
			tapPos[1] = Gdx.input.getY();
			tapTime = System.currentTimeMillis();
			tapPending = true;
		}
		return false;
	}
	
	/**
	 * 战斗信息检查
	 */
	private void checkCollisions() {
		Projectile bullet;
		// comboIdle counts frames since the last player hit. bulletHitsEnemy zeroes it and raises
		// combo at most once per frame through hitThisFrame.
		comboIdle++;
		hitThisFrame=false;
		// Player bullets test the air, mid and map layers, so enemies on lowLayer are not hit by
		// bullets.
		for (int i = 0; i < Assets.playerBulletLayer.getActors().size(); i++) {
			bullet= (Projectile) Assets.playerBulletLayer.getActors().get(i);
			for (int j=0;j<Assets.airLayer.getActors().size();j++) {
				bulletHitsEnemy(bullet, (ScriptedActor)Assets.airLayer.getActors().get(j));
			}
			for (int j=0;j<Assets.midLayer.getActors().size();j++) {
				bulletHitsEnemy(bullet, (ScriptedActor)Assets.midLayer.getActors().get(j));
			}
			for (int j=0;j<Assets.mapLayer.getActors().size();j++) {
				bulletHitsEnemy(bullet, (ScriptedActor)Assets.mapLayer.getActors().get(j));
			}
			
		}
		// Enemy bullets are ignored after the clear and while the player is disabled.
		for (int i=0;i<Assets.enemyBulletLayer.getActors().size();i++) {
			bullet= (Projectile) Assets.enemyBulletLayer.getActors().get(i);
			if (!cleared && player.isEnabled()) {
				handleBulletHit(bullet);
			}
		}
		ScriptedActor enemy;
		// Only enemies on the air layer whose layer is 3 can ram the player, and an active shield
		// prevents it.
		if (!cleared && !player.shieldActive && player.isEnabled()) {
			for (int j = 0; j < Assets.airLayer.getActors().size(); j++) {
				enemy= (ScriptedActor) Assets.airLayer.getActors().get(j);
				checkPlayerCrash(enemy);
			}
		}
		if (player.isEnabled()) {
			Renderer item;
			for (int j = 0; j < Assets.itemLayer.getActors().size(); j++) {
				item = (Renderer) Assets.itemLayer.getActors().get(j);
				pickItem(item);
			}
		}
		updateCombo();
	}
	
	/**
	 * 更新连击数据
	 */
	private void updateCombo() {
		// After 11 idle frames the run of hits ends, and maxCombo keeps the best. comboIdle is a
		// byte, so after 127 it wraps negative and stays under the limit until it climbs back;
		// combo is already 0 by then.
		if (comboIdle > 10) {
			if (combo > maxCombo) {
				maxCombo = combo;
				GameUtils.debugLog("new maxCombo="+maxCombo);
			}
			combo = 0;
		}
	}
	
	/**
	 * Boss被击落，结束关卡
	 */
	private void finishRun() {
		// bossTime held the start time set in addEnemy and now becomes the length of the boss
		// fight in milliseconds, which achievement 9 reads.
		bossTime = System.currentTimeMillis()-bossTime;
		GameUtils.vibrate(1000);
		// startShake ignores the call if a shake is already running.
		startShake(6, 10);
		cleared = true;
		AudioManager.stopMusic();
		this.checkAchievements(true);
		if (score > Prefs.loadScore()) {
			Prefs.saveScore(score);
		}
	}
	
	/**
	 * 更新游戏时间停滞
	 */
	private void updateTimeWarp() {
		// The timer counts down to zero, then the flag clears on the following frame.
		if (this.timeWarping) {
			if (this.timeWarpTimer>0) {
				timeWarpTimer--;
			} else {
				timeWarping=false;
			}
		}
	}
	
	/**
	 * 更新震动
	 */
	private void updateShake() {
		// One cycle moves the camera by shakeOffset and then by its negation over two frames,
		// returning it to where it started, and a third frame ends the cycle. scrollLimit moves
		// with the camera so the scroll cap stays in place. startShake(6, 10) gives six cycles, 18
		// frames.
		if (this.shaking) {
			if (shakeStep < 2) {
				camera.position.y+= Assets.shakeOffset;
				scrollLimit+=Assets.shakeOffset;
				Assets.shakeOffset=-Assets.shakeOffset;
				shakeStep++;
				shakeWait=0;
			} else {
				shakeStep=0;
				if (shakeCount>1) {
					shakeCount--;
				} else {
					Assets.shakeOffset=0;
					shaking=false;
				}
			}
		}
	}
	
	/**
	 * 创建敌模型
	 * @param group 组信息
	 * @param modelName 模型名
	 * @param atlas 图集
	 * @param texName 纹理名
	 * @return ScriptedActor 敌模型
	 */
	private ScriptedActor createEnemy(int group,String modelName,TextureAtlas atlas,String texName) {
		// Group codes from role.bin choose the enemy class; 8, 9 and any unlisted code give
		// DefaultEnemy.
		ScriptedActor enemy;
		switch (group) {
		case 1:
			enemy = new StraightEnemy(modelName, atlas, texName);
			break;
		case 2:
			enemy = new ChaserEnemy(modelName, atlas, texName);
			break;
		case 3:
			enemy = new SniperEnemy(modelName, atlas, texName);
			break;
		case 4:
			enemy = new SpinnerEnemy(modelName, atlas, texName);
			break;
		case 5:
			enemy = new ZigzagEnemy(modelName, atlas, texName);
			break;
		case 6:
			enemy = new CircleEnemy(modelName, atlas, texName);
			break;
		case 7:
			enemy = new SpawnTable(modelName, atlas, texName);
			break;
		case 10:
			enemy = new BossEnemy(modelName, atlas, texName);
			break;
		case 11:
			enemy = new ArcEnemy(modelName, atlas, texName);
			break;
		case 12:
			enemy = new SplitEnemy(modelName, atlas, texName);
			break;
		case 13:
			enemy = new AnimatedEnemy(modelName, atlas, texName);
			break;
		case 14:
			enemy = new WaveEnemy(modelName, atlas, texName);
			break;
		default:
			enemy = new DefaultEnemy(modelName, atlas, texName);
			break;
		}
		return enemy;
	}
	
	/**
	 * 生成道具
	 * @param type 道具类型
	 * @param x x坐标
	 * @param y y坐标
	 */
	private void spawnItems(int type,float x,float y) {
		// Adds one item for every template of the matching type, so a type shared by several
		// templates drops several items and an unmatched type drops none.
		for (int i=0;i<Assets.itemTemplates.length;i++) {
			if (Assets.itemTemplates[i].type==type) {
				Renderer item=Renderer.obtain(i, x, y);
				Assets.itemLayer.addActor(item);
			}
		}
	}
	
	/**
	 * 生成特效
	 * @param index 特效编号
	 * @param x x坐标
	 * @param y y坐标
	 * @param type 特效类型
	 */
	private void spawnEffect(int index,float x,float y,int type) {
		Effect effect;
		// Types 0 to 3 add the same pooled effect. Other types add nothing, but the template's
		// sound still plays below.
		switch (type) {
		case 0:
		case 1:
		case 2:	
			effect = Effect.obtain(index, x, y);
			Assets.effectLayer.addActor(effect);
			break;
		case 3:
			effect=Effect.obtain(index, x, y);
			Assets.effectLayer.addActor(effect);
			break;
		}
		AudioManager.playSound(Assets.soundMap.get(Assets.effectTemplates[index].soundName));
	}
	
	/**
	 * 处理敌弹与自机的碰撞
	 * @param bullet 敌弹
	 */
	private void handleBulletHit(Projectile bullet) {
		// A shielded hit only removes the bullet. During invincibility no damage is taken, yet the
		// hurt sound and the short vibration still play while health is above zero. Health is
		// clamped at 0 for updateGameOver.
		if (bullet.collidesWith(player)) {
			if (!player.shieldActive) {
				if (!invincible) {
					player.health -= bullet.damage;
					if (player.health < 0) {
						player.health = 0;
					}
					invincible = true;
				}
				if (player.health>0) {
					AudioManager.playSound(Assets.soundMap.get("player_hurt.ogg"));
					GameUtils.vibrate(50);
				} else {
					spawnEffect(3, player.x, player.y, 3);
					player.setEnabled(false);
					startShake(6,10);
					GameUtils.vibrate(1000);
				}
			}
			bullet.setEnabled(false);
		}
	}
	
	/**
	 * 处理自机子弹命中敌机
	 * @param bullet 自机子弹
	 * @param enemy 敌机
	 */
	private void bulletHitsEnemy(Projectile bullet,ScriptedActor enemy) {
		// An enemy is hittable only while its y is strictly between 0 and 710 and it is enabled
		// and not frozen. Each bullet is spent on its first hit.
		if (bullet.isEnabled() && enemy.y>0 && enemy.y<710 && enemy.isEnabled() && !enemy.frozen 
			&& bullet.collidesWith(enemy)) {
			enemy.health -= bullet.damage;
			if (enemy.health <= 0) {
				// A kill adds the effect, kill count, score and drops, and for a boss it ends the
				// run through finishRun.
				spawnEffect(enemy.effectIndex, enemy.x, enemy.y, enemy.layer);
				enemy.onDeath();
				kills++;
				score += enemy.score;
				spawnItems(enemy.dropItemType, enemy.x, enemy.y);
				if (enemy.boss) {
					finishRun();
				}
			} else {
				// Hit sparks are effect 5 for pathType 0 bullets with behavior -2. Otherwise
				// weapon types 0, 1 and 2 give 5, 6 and 7, and any other weapon type shows no
				// spark.
				if (bullet.pathType==0 && bullet.behavior==-2) {
					spawnEffect(5, bullet.x, bullet.y, enemy.layer);
				} else {
					switch (player.weaponType) {
						case 0:
							spawnEffect(5, bullet.x, bullet.y, enemy.layer);
							break;
						case 1:
							spawnEffect(6, bullet.x, bullet.y, enemy.layer);
							break;
						case 2:
							spawnEffect(7, bullet.x, bullet.y, enemy.layer);
							break;
					}
				}
			}
			bullet.setEnabled(false);
			if (!hitThisFrame) {
				hitThisFrame = true;
				combo++;
				comboIdle = 0;
			}
		}
	}
	
	/**
	 * 取得道具
	 * @param item 道具
	 */
	private void pickItem(Renderer item) {
		// Type 4 items play their sound at most once per 100 ms, so absorbing many bullets at once
		// does not stack copies of the sound.
		if (player.collidesWith(item)) {
			item.setEnabled(false);
			// 类型4的道具只在间隔超过100毫秒时播放音效
			if (item.type==4) {
				if (System.currentTimeMillis() - lastCrystalSound > 100) {
					AudioManager.playSound(Assets.soundMap.get(item.soundName));
					lastCrystalSound = System.currentTimeMillis();
				}
			} else {
				AudioManager.playSound(Assets.soundMap.get(item.soundName));
			}
			NumberLabel jumpLabel;
			// Type 0 raises the weapon level when it matches the current weapon type and switches
			// weapon otherwise. The counter labels pulse to 1.8 times their size and back over 0.8
			// s, and a pulse starts only when the label sits at scale 1, so pulses never overlap.
			switch (item.type) {
			case 0:
				if (player.weaponType==item.value) {
					player.weaponLevel++;
					messageManager.show("msg-powerup", player.x, player.y, false, true);
				} else {
					player.weaponType = item.value;
				}
				break;
			case 1:
				jumpLabel = (NumberLabel) gameHud.hud.findActor("numBombNum");
				if (jumpLabel!=null && jumpLabel.scaleX==1 && jumpLabel.scaleY==1) {
					jumpLabel.action(Sequence.$(ScaleTo.$(1.8f, 1.8f, 0.4f), ScaleTo.$(1, 1, 0.4f)));
				}
				player.bombCount++;
				break;
			case 2:
				jumpLabel = (NumberLabel) gameHud.hud.findActor("numScoreBombNum");
				if (jumpLabel!=null && jumpLabel.scaleX==1 && jumpLabel.scaleY==1) {
					jumpLabel.action(Sequence.$(ScaleTo.$(1.8f, 1.8f, 0.4f), ScaleTo.$(1, 1, 0.4f)));
				}
				player.absorbCount++;
				break;
			case 3:
				jumpLabel = (NumberLabel) gameHud.hud.findActor("numTimeBombNum");
				if (jumpLabel!=null && jumpLabel.scaleX==1 && jumpLabel.scaleY==1) {
					jumpLabel.action(Sequence.$(ScaleTo.$(1.8f, 1.8f, 0.4f), ScaleTo.$(1, 1, 0.4f)));
				}
				player.timeWarpCount++;
				break;
			case 4:
				score +=10;
				break;
			case 5:
				player.sideShotsEnabled=true;
				break;
			case 6:
				jumpLabel = (NumberLabel) gameHud.hud.findActor("numShieldNum");
				if (jumpLabel!=null && jumpLabel.scaleX==1 && jumpLabel.scaleY==1) {
					jumpLabel.action(Sequence.$(ScaleTo.$(1.8f, 1.8f, 0.4f), ScaleTo.$(1, 1, 0.4f)));
				}
				player.shieldCount++;
				break;
			case 7:
				score +=200;
				messageManager.show("num02", 200, player.x, player.y, false, true);
				break;
			case 8:
				score +=100;
				messageManager.show("num02", 100, player.x, player.y, false, true);
				break;
			}
		}
	}
	
	/**
	 * 时停
	 * @param timer 时停帧数
	 */
	private void setTimeWarp(int timer) {
		this.timeWarpTimer=timer;
		this.timeWarping=true;
	}
	
	/**
	 * 屏幕轰炸
	 * @param enemy 敌机
	 */
	private void bombEnemy(ScriptedActor enemy) {
		// Frozen or already dead enemies are skipped. The result is cut to int after the
		// subtraction, for example health 30 minus a bombDamage of 12.5 gives 17.
		if (enemy.isEnabled() && !enemy.frozen && enemy.health>0) {
			enemy.health= (int) (enemy.health - Assets.bombDamage);
			if (enemy.health<=0) {
				spawnEffect(enemy.effectIndex, enemy.x, enemy.y, enemy.layer);
				spawnItems(enemy.dropItemType, enemy.x, enemy.y);
				enemy.onDeath();
				kills++;
				score += enemy.score;
				if (enemy.boss) {
					finishRun();
				}
			}
		}
	}
	
	/**
	 * 设置震动状态
	 * @param count 震动次数
	 * @param power 震动幅度
	 */
	private void startShake(int count,int power) {
		// A shake already in progress is neither restarted nor lengthened.
		if (!shaking) {
			shakeCount = count;
			shakePower = power;
			Assets.shakeOffset=power;
			shaking=true;
		}
	}

	/**
	 * 判断自机与敌机碰撞
	 * @param enemy 敌机
	 */
	private void checkPlayerCrash(ScriptedActor enemy) {
		// A crash sets health to 0 and disables the player; updateGameOver then takes the life.
		if (enemy.layer == 3 && player.collidesWith(enemy)) {
			startShake(6,10);
			spawnEffect(3, player.x, player.y, enemy.layer);
			player.setEnabled(false);
			player.health=0;
			GameUtils.vibrate(300);
		}
	}
	
	/**
	 * 判断关卡达成条件
	 * @param hasCleared 是否通关
	 */
	private void checkAchievements(boolean hasCleared) {
		// Nothing unlocks during the tutorial. Each achievement is saved the first time its
		// condition holds and is announced with its message.
		if (!Assets.tutorialRunning) {
			if (hasCleared) {
				if (!Prefs.isAchievementUnlocked(2)) {
					Prefs.saveAchievement(2, true);
					messageManager.show("msg-ach2");
				}
				if (!Prefs.isAchievementUnlocked(4)) {
					// Achievement 4 needs every starting life and full energy at the moment of the
					// clear.
					if (player.lives>=Assets.startLives && player.health >=Assets.maxEnergy) {
					Prefs.saveAchievement(4, true);
					messageManager.show("msg-ach4");
					}
				}
				if (!Prefs.isAchievementUnlocked(5)) {
					if (!skillUsed) {
						Prefs.saveAchievement(5, true);
						messageManager.show("msg-ach5");
					}
				}
				if (!Prefs.isAchievementUnlocked(6)) {
					// enemyTotal counts only enemies that addEnemy received with health above 0.
					if (kills==enemyTotal) {
					Prefs.saveAchievement(6, true);
					messageManager.show("msg-ach6");
					}
				}
				if (!Prefs.isAchievementUnlocked(9)) {
					// Whole seconds are truncated, so 45,999 ms counts as 45 and qualifies.
					long cost=bossTime/1000;
					if (cost<=45) {
					Prefs.saveAchievement(9, true);
					messageManager.show("msg-ach9");
					}
				}
				if (!Prefs.isAchievementUnlocked(10)) {
					// Achievements 10 and 11 need a clear of a stage whose playerType plus one
					// exceeds lastStage.
					if (Assets.playerType+1>Assets.lastStage) {
					Prefs.saveAchievement(10, true);
					messageManager.show("msg-ach10");
					}
				}
				if (!Prefs.isAchievementUnlocked(11)) {
					if (Assets.playerType+1>Assets.lastStage) {
						if (player.lives>=Assets.startLives) {
						Prefs.saveAchievement(11, true);
						messageManager.show("msg-ach11");
						}
					}
				}
				if (!Prefs.isAchievementUnlocked(12)) {
					if (player.lives>=Assets.startLives) {
					Prefs.saveAchievement(12, true);
					messageManager.show("msg-ach12");
					}
				}
			} else {
				// Only the tier holding the current score is checked, so a single frame's gain
				// that jumps past a whole tier skips that tier's achievement.
				if (score>=scoreTier1 && score<scoreTier2) {
					if (!Prefs.isAchievementUnlocked(1)) {
						Prefs.saveAchievement(1, true);
						messageManager.show("msg-ach1");
					}
				} else if (score>=scoreTier2 && score<scoreTier3) {
					if (!Prefs.isAchievementUnlocked(3)) {
						Prefs.saveAchievement(3, true);
						messageManager.show("msg-ach3");
					}
				} else if (score>=scoreTier3) {
					if (!Prefs.isAchievementUnlocked(7)) {
						messageManager.show("msg-ach7");
						Prefs.saveAchievement(7, true);
					}
				}
				if(combo>=1000) {
					if (!Prefs.isAchievementUnlocked(8)) {
						messageManager.show("msg-ach8");
						Prefs.saveAchievement(8, true);
					}
				}
				// A new high score is announced only when a non-zero stored score exists, and only
				// once per run through newHighScore.
				if (!newHighScore && Prefs.loadScore()!=0) {
					if (score>Prefs.loadScore()) {
						newHighScore =true;
						messageManager.show("msg-newScore");
						Prefs.saveScore(score);
					}
				}
			}
		}
	}
	
	/**检测游戏时间漂移情况
	 * @param frameRate 帧率
	 * @return boolean 是否处在游戏时间漂移情况
	 */
	private boolean isTimeWarpTick(int frameRate) {
		// True means skip this frame. During a warp, updates run only when the remaining timer is
		// a multiple of frameRate; for example, rate 5 from 150 updates at 150, 145 and so on down
		// to 0.
		return timeWarping && timeWarpTimer%frameRate!= 0;
	}
	
	/**
	 * 读取地图
	 */
	private void loadMap() {
		// The map file number follows the stage number, with 0 or less read as map1.
		byte mapNumber=Assets.playerType;
		if (mapNumber<=0) {
			mapNumber=1;
		}
		FileHandle mapFile = Gdx.files.internal(Assets.mapDir+"map"+mapNumber+".tmx");
		FileHandle root = Gdx.files.internal(Assets.mapDir);
		this.tiledMap = TiledLoader.createMap(mapFile);
		this.tileAtlas = new TileAtlas(tiledMap, root);
		this.tileRenderer = new TileMapRenderer(tiledMap, tileAtlas, 10, 10);
		camera = new OrthographicCamera(480, 800);
		// The camera is centred on the map width and sits 400 above stageIndex, half the 800 view,
		// so the view bottom starts at stageIndex. scrollLimit stops the view top at the map top.
		camera.position.set(tileRenderer.getMapWidthUnits() / 2, GameSettings.stageIndex+400, 0);
		scrollLimit = tileRenderer.getMapHeightUnits() - 400;
	}
	
	/**
	 * 添加自机到层
	 */
	private void addPlayer() {
		// The ship is created once per scene object and reused if initialize runs again.
		if (player==null) {
			player = new PlayerShip(Assets.playerDir, GameUtils.loadAtlas(Assets.playerDir, "player"), "player");
		}
		Assets.playerLayer.addActor(player);
	}
	
	/**
	 * 获取角色信息
	 */
	private void loadRoles() {
		try {
			final String file = Assets.dataDir + "role.bin";
			final InputStream in = Gdx.files.internal(file).read();
			final DataInputStream din = new DataInputStream(in);
			// Each role.bin record holds a name, group, sound file, effect index, health, score,
			// boss flag, a counted int array, then a rows-by-columns int table. Every record is
			// read in full even when unused, so the stream stays aligned.
			int groupLength = din.readInt();
			ScriptedActor cache = null;
			
			for (int i = 0; i < groupLength; i++) {
				final String name = din.readUTF();
				final int group = din.readInt();
				final String model = din.readUTF();
				final int category= din.readInt();
				final int health = din.readInt();
				final int points=din.readInt();
				final boolean boss = din.readBoolean();
				
				final int params[] = new int[din.readInt()];
				for (int j = 0; j < params.length; j++) {
					params[j] = din.readInt();
				}
				// Java evaluates array dimension expressions left to right, so the row count is
				// read before the column count.
				final int table[][] = new int[din.readInt()][din.readInt()];
				for (int j = 0; j < table.length; j++) {
					for (int k = 0; k < table[j].length; k++) {
						table[j][k] = din.readInt();
					}
				}
				// Only names listed in ScriptData.enemies get a template. Each match builds a new
				// actor with its own atlas and replaces any earlier entry under that name.
				for (int j = 0; j < ScriptData.enemies.size(); j++) {
					if (ScriptData.enemies.elementAt(j).equals(name)){
					cache = createEnemy(group, Assets.enemyDir, GameUtils.loadAtlas(Assets.enemyDir, name), name);
					cache.soundFile = model;
					cache.effectIndex = (byte) category;
					cache.health = health;
					cache.score = points;
					cache.boss=boss;
					cache.spawnInfo = params;
					cache.offsets = table;
					Assets.enemyTemplates.put(name, cache);
					}
				}
				
			}
			din.close();
			in.close();			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * 读取子弹信息
	 */
	private void loadBullets() {
		try {
				// All bullet templates use this one atlas, which also supplies the trail region
				// for spawnTrail.
				TextureAtlas atlas = GameUtils.loadAtlas(Assets.bulletDir, "bullet");
				this.tailRegion = atlas.findRegion("tail");
				final String file = Assets.dataDir + "bullet.bin";
				final InputStream in = Gdx.files.internal(file).read();		
				final DataInputStream din = new DataInputStream(in);
				// bullet.bin holds a count, then a name, a sound and a damage per entry; the array
				// index is the template id.
				int groupLength = din.readInt();
				Assets.projectileTemplates = new Projectile[groupLength];
				for (int i = 0; i < groupLength; i++) {
					final String modelName = din.readUTF();
					final String soundName = din.readUTF();
					final int damage = din.readInt();
					Assets.projectileTemplates[i] = new Projectile(Assets.bulletDir, atlas, modelName);
					Assets.projectileTemplates[i].soundName=soundName;
					Assets.projectileTemplates[i].damage = damage;
				}
				din.close();
				in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 载入弹幕数据
	 */
	private void loadBarrages() {
		// Once loaded, barrage patterns stay in Assets and later scenes skip the reload, since
		// dispose() does not reset them.
		if (Assets.barrageTemplates==null) {
			try {
				final String file = Assets.dataDir + "barrage.bin";
				final InputStream in = Gdx.files.internal(file).read();		
				final DataInputStream din = new DataInputStream(in);
				int groupLength = din.readInt();
				Assets.barrageTemplates = new Enemy[groupLength];
				for (int i = 0; i < groupLength; i++) {
					// Each pattern is a rows-by-columns int matrix, with the dimensions read in
					// that order.
					int patternType[][]=new int[din.readInt()][din.readInt()];
					for (int j = 0; j < patternType.length; j++) {
						for (int k = 0; k < patternType[j].length; k++) {
							patternType[j][k]=din.readInt();
						}
					}
					Assets.barrageTemplates[i]=new Enemy();
					Assets.barrageTemplates[i].pattern=patternType;
				}
				din.close();
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 读取特效数据
	 */
	private void loadEffects() {
		try {
			TextureAtlas atlas = GameUtils.loadAtlas(Assets.effectDir, "effect");
			final String file = Assets.dataDir + "effect.bin";
			final InputStream in = Gdx.files.internal(file).read();		
			final DataInputStream din = new DataInputStream(in);
			int groupLength = din.readInt();
			Assets.effectTemplates = new Effect[groupLength];
			for (int i = 0; i < groupLength; i++) {
				final String modelName = din.readUTF();
				// 音效名称
				final String soundName = din.readUTF();
				Assets.effectTemplates[i] = new Effect(Assets.effectDir, atlas, modelName);
				Assets.effectTemplates[i].soundName = soundName;
				// templateIndex records the template's position, the same index spawnEffect passes
				// to Effect.obtain.
				Assets.effectTemplates[i].templateIndex = (byte) i;
			}
			din.close();
			in.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
		// Created even when effect.bin fails to load, since useBomb uses it.
		bombEffect=new BombEffect();
	}

	/**
	 * 读取道具信息
	 */
	private void loadItems() {
		try {
			TextureAtlas atlas = GameUtils.loadAtlas(Assets.itemDir, "item");
			final String file = Assets.dataDir + "item.bin";
			final InputStream in = Gdx.files.internal(file).read();		
			final DataInputStream din = new DataInputStream(in);
			int groupLength = din.readInt();
			Assets.itemTemplates = new Renderer[groupLength];
			for (int i = 0; i < groupLength; i++) {
				final String name = din.readUTF();
				// 音效名称
				final String soundName = din.readUTF();
				// type is the value spawnItems matches against enemy drop types and the one
				// pickItem switches on.
				final int type = din.readInt();
				Assets.itemTemplates[i] = new Renderer(Assets.itemDir, atlas, name);
				Assets.itemTemplates[i].soundName = soundName;
				Assets.itemTemplates[i].type = type;
			}
			din.close();
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initialize() {
		GameSettings.firstStart=false;
		Prefs.saveFirstStart();
		// Tutorial mode is dropped for any stage above 0.
		if (Assets.tutorialRunning) {
			if (Assets.playerType>0) {
				Assets.tutorialRunning=false;
			}
		}
		com.umeng.stats.Analytics.reportEvent(CyvidexAndroid.activity, "flishRank"+Assets.playerType);     
		Prefs.loadActivation();
		// progress starts at stageIndex, the same offset loadMap uses for the camera start.
		this.progress=GameSettings.stageIndex;
		combo=0;
		maxCombo=0;
		endTimer =0;
		enemyTotal=0;
		kills=0;
		state=STATE_RUNNING;
		newHighScore=false;
		skillUsed=false;
		paused=false;
		ItemStore.loadItems();
		// The layers are added to the stage in this order, which sets drawing from the map layer
		// at the bottom to the cloud layer on top.
		Assets.mapLayer = new Group("g1");
		Assets.lowLayer=new Group("g2");
		Assets.midLayer = new Group("g3");
		Assets.sceneryLayer= new Group("g4");
		Assets.airLayer = new Group("g5");
		Assets.playerBulletLayer=new Group("g6");
		Assets.enemyBulletLayer=new Group("g6");
		Assets.trailLayer = new Group("g7");
		Assets.playerLayer  = new Group("g8");
		Assets.effectLayer = new Group("g9");
		Assets.itemLayer = new Group("g10");
		Assets.cloudLayer = new Group("g11");
		stage.addActor(Assets.mapLayer);
		stage.addActor(Assets.lowLayer);
		stage.addActor(Assets.midLayer);
		stage.addActor(Assets.sceneryLayer);
		stage.addActor(Assets.airLayer);
		stage.addActor(Assets.playerBulletLayer);
		stage.addActor(Assets.enemyBulletLayer);
		stage.addActor(Assets.trailLayer);
		stage.addActor(Assets.playerLayer);
		stage.addActor(Assets.effectLayer);
		stage.addActor(Assets.itemLayer);
		stage.addActor(Assets.cloudLayer);
		// The pool arrays start empty; dispose() walks them and releases the atlas of each filled
		// slot.
		Assets.projectilePool = new Projectile[128];
		Assets.itemPool = new Renderer[8];
		Assets.effectPool = new Effect[16];
		Assets.fadingSprites = new FadingSprite[8];
		Assets.actorPool = new FallingActor[8];
		Assets.textureActorPool = new TextureActor[8];
		// The map and the stage script load first, then the template tables, and buildEnemies runs
		// only after every table is filled.
		loadAudio();
		loadMap();
		stageLoader=new StageLoader();
		stageLoader.loadStage(Assets.playerType);
		addPlayer();
		loadRoles();
		loadBullets();
		loadBarrages();
		loadEffects();
		loadItems();
		stageLoader.buildEnemies();
		pauseScreen=new PauseScreen(this);
		// The scenery manager exists only on screens at least 480 pixels wide, and other methods
		// null-check it.
		if (Gdx.graphics.getWidth()>=480) {
			effects=new EffectManager(this);
		}
		gameHud=new GameHud(this);
		shopScreen=new ShopScreen2(this);
		gameOverScreen=new GameOverScreen(this);
		reviveScreen=new ReviveScreen(this);
		resultPanel=new ResultPanel(this);
		messageManager=new MessageManager(480,800, true,this);
		// The special trigger screen exists only for rank 1 or 3 while not activated.
		switch (GameSettings.rankLevel) {
		case 1:
		case 3:
			if (!GameSettings.activated) {
				settingsScreen = new SettingsScreen(this);
			}
			break;
		}
		Assets.renderer = new TileRenderer();
		Assets.renderer.setBatch(stage.getSpriteBatch());
		
		System.gc();
		this.setState(STATE_RUNNING);
	}

	/**
	 * Ads are shown in every state except STATE_RUNNING.
	 */
	public void setState(byte state) {
		if (state==STATE_RUNNING) {
			CyvidexAndroid.setAdVisible(false);
		} else {
			CyvidexAndroid.setAdVisible(true);
		}
		this.state = state;
	}
	
	@Override
	public void act(float delta) {
		// Each running frame does end checks, scrolling and events, then collisions, then movement
		// of the player, enemies and bullets, so hits are judged before this frame's movement.
		// States other than running and clear do no scene updates.
		switch (state) {
		case STATE_RUNNING:
			updateGameOver();
			if (!paused) {
				updateScroll();
				checkCollisions();
				updatePlayer();
				updateEnemies();
				updateBullets();
				updateTails();
				updateItems();
				updateEffects();
				updateScenery();
				// Double-tap bombs are off during the tutorial.
				if (!Assets.tutorialRunning) {
					if (checkDoubleTap()) {
						this.useBomb();
					}
				}
				updateShake();
				updateTimeWarp();
				checkAchievements(false);
			}
			break;
		case STATE_CLEAR:
			resultPanel.update();
			break;
		default:
			break;
		}
	}

	/**
	 * 生成拖尾
	 * @param x x坐标
	 * @param y y坐标
	 */
	public void spawnTrail(float x,float y) {
		// Trails are added only when the particle setting is on.
		if (GameSettings.particleEnabled) {
			Assets.trailLayer.addActor(FadingSprite.obtain(tailRegion, x, y));
		}
	}
	
	/**
	 * 设置背景景物
	 * @param type 景物类型
	 */
	public void setScenery(int type) {
		if (effects!=null) {
			effects.setStage(type);
		}
	}
	
	/**
	 * 速度控制
	 * @param duration 加速时间
	 * @param speed 加速力
	 */
	public void setScrollSpeed (int duration,int speed) {
		// The new speed holds for duration frames, after which updateScroll steps it down by one
		// every 13 frames.
		scrollSpeed = speed;
		boostTimer = duration;
		if (player.isEnabled()) {
			AudioManager.playSound(Assets.soundMap.get("player_speedup.ogg"));
		}	
	}

	/**
	 * 设置敌机
	 * @param enemy 敌机
	 */
	public void addEnemy(ScriptedActor enemy) {
		// The boss spawn time starts the fight timer that finishRun turns into a length.
		if (enemy.boss) {
			bossTime =System.currentTimeMillis();
		}
		// Layer values 0 to 3 choose the group, and any other value adds the enemy to no layer.
		switch (enemy.layer) {
		case 0:
			Assets.mapLayer.addActor(enemy);
			break;
		case 1:
			Assets.lowLayer.addActor(enemy);
			break;
		case 2:
			Assets.midLayer.addActor(enemy);
			break;
		case 3:
			Assets.airLayer.addActor(enemy);
			break;
		}
		// Only enemies with health above 0 count, which matches the kill comparison for
		// achievement 6.
		if (enemy.health>0) {
			enemyTotal++;
		}
	}
	
	/**
	 * 使用炸弹
	 */
	public void useBomb() {
		// A bomb needs stock and a launched, controllable ship. It damages enemies on the air, mid
		// and map layers and empties both bullet layers at once.
		if (player.hasBomb() && player.isEnabled() && player.controlsEnabled && player.launched) {
			skillUsed = true;
			AudioManager.playSound(Assets.soundMap.get("useskill_bomb.ogg"));
			player.useBomb();
			bombEffect.x = player.x;
			bombEffect.y = player.y;
			bombEffect.reset();
			Assets.playerLayer.addActor(bombEffect);
			startShake(6,10);
			for (int i=0;i<Assets.airLayer.getActors().size();i++) {
				bombEnemy((ScriptedActor) Assets.airLayer.getActors().get(i));
			}
			for (int i=0;i<Assets.midLayer.getActors().size();i++) {
				bombEnemy((ScriptedActor) Assets.midLayer.getActors().get(i));
			}
			for (int i=0;i<Assets.mapLayer.getActors().size();i++) {
				bombEnemy((ScriptedActor) Assets.mapLayer.getActors().get(i));
			}
			Assets.playerBulletLayer.clear();
			Assets.enemyBulletLayer.clear();
		}
	}
	@Override
	public void render(float delta) {
		// The tile map draws first, then the HUD and messages, then the overlay for the current
		// state; STATE_RUNNING has no overlay here.
		tileRenderer.render(camera);
		gameHud.render();
		messageManager.render();
		switch (state) {
			case STATE_PAUSE:
				pauseScreen.render();
				break;
			case STATE_GAME_OVER:
				gameOverScreen.render();
				break; 
			case STATE_CLEAR:
				resultPanel.draw();
				break;
			case STATE_MENU_SETTINGS:
				settingsScreen.render(); 
				break;
			case STATE_REVIVE:
				reviveScreen.render();
				break;
			case STATE_SHOP:
				shopScreen.render();
				break;
			}
	}

	/**
	 * 使用吸收技能
	 */
	public void useAbsorb() {
		// Each enemy bullet is disabled and replaced by type 4 items at its position; the disabled
		// bullets are removed in the next updateBullets pass.
		if (player.hasAbsorb() && player.isEnabled()  && player.controlsEnabled && player.launched) {
			skillUsed=true;
			player.useAbsorb();
			spawnEffect(8, player.x-1, player.y+40, 3);
			AudioManager.playSound(Assets.soundMap.get("useskill_absorb_bullets.ogg"));
			for (int i=0;i<Assets.enemyBulletLayer.getActors().size();i++) {
				Projectile bullet = (Projectile) Assets.enemyBulletLayer.getActors().get(i);
				bullet.setEnabled(false);
				spawnItems(4, bullet.x, bullet.y);
			}
		}
	}
	/**
	 * 使用时停
	 */
	public void useTimeWarp() {
		// A warp cannot be restarted while one is running, and each warp lasts timeWarpFrames.
		if (player.hasTimeWarp() && player.isEnabled() && player.controlsEnabled && player.launched && !timeWarping) {
			skillUsed=true;
			AudioManager.playSound(Assets.soundMap.get("useskill_timewarp.ogg"));
			player.useTimeWarp();
			setTimeWarp(timeWarpFrames);
		}
	}

	/**
	 * 使用护盾
	 */
	public void useShield() {
		// No stock check is made here; player.useShield() is called whenever the ship is enabled.
		if (player.isEnabled()) {
			skillUsed=true;
			player.useShield();
		}
	}
	
	/**
	 * 返回主界面
	 */
	public void exitToMenu() {
		// The stored best score is overwritten only when this run's score is higher.
		if (score>Prefs.loadScore()) {
			Prefs.saveScore(score);
		}
		AudioManager.stopMusic();
		AudioManager.loadMusic(Assets.titleMusicFile);
		this.releaseEnemySounds();
		this.getNavigator().setScreen(new MenuScreen(getNavigator()));
	}

	/**
	 * 释放敌机音效
	 */
	public void releaseEnemySounds() {
		// Only enemies on the air layer release their sounds.
		if (Assets.airLayer!=null) {
			for (int i=0;i< Assets.airLayer.getActors().size();i++){
				((ScriptedActor) Assets.airLayer.getActors().get(i)).releaseSound();
			}
		}
	}
	/**
	 * 复活后继续游戏
	 */
	public void revive() {
		// A revive restores every starting life and zeroes endTimer, so a later death waits the
		// full 100 frames again.
		this.setState(STATE_RUNNING);
		player.lives=Assets.startLives;
		player.reset(true);
		endTimer=0;
		this.setInputEnabled(true);
	}
	
	@Override
	public void pause() {
		// A lifecycle pause opens the pause screen only from STATE_RUNNING, but enemy sounds are
		// released in any state; unlike pauseGame, music is not paused here.
		if (state==STATE_RUNNING){
			setState(STATE_PAUSE);
			Gdx.input.setInputProcessor(pauseScreen.stage);
		}
		releaseEnemySounds();
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		// Layers are cleared first, then the tile resources, the pool and template atlases and the
		// enemy templates. Sounds are disposed before soundMap is cleared, so loadAudio reloads
		// them next time.
		Assets.mapLayer.clear();
		Assets.lowLayer.clear();
		Assets.midLayer.clear();
		Assets.sceneryLayer.clear();
		Assets.airLayer.clear();
		Assets.playerBulletLayer.clear();
		Assets.enemyBulletLayer.clear();
		Assets.trailLayer.clear();
		Assets.playerLayer.clear();
		Assets.effectLayer.clear();
		Assets.itemLayer.clear();
		Assets.cloudLayer.clear();
		tileRenderer.dispose();
		tileAtlas.dispose();
		
		for (int i=0;i<Assets.projectilePool.length;i++) {
			if (Assets.projectilePool[i]!=null) {
				Assets.projectilePool[i].atlas.dispose();
				Assets.projectilePool[i]=null;
			}
		}
		for (int i=0;i<Assets.projectileTemplates.length;i++) {
			if (Assets.projectileTemplates[i]!=null) {
				Assets.projectileTemplates[i].atlas.dispose();
				Assets.projectileTemplates[i]=null;
			}
		}
		for (int i=0;i<Assets.itemPool.length;i++) {
			if (Assets.itemPool[i]!=null) {
				Assets.itemPool[i].atlas.dispose();
				Assets.itemPool[i]=null;
			}
		}
		for (int i=0;i<Assets.itemTemplates.length;i++) {
			if (Assets.itemTemplates[i]!=null) {
				Assets.itemTemplates[i].atlas.dispose();
				Assets.itemTemplates[i]=null;
			}
		}
		for (int i=0;i<Assets.effectPool.length;i++) {
			if (Assets.effectPool[i]!=null) {
				Assets.effectPool[i].atlas.dispose();
				Assets.effectPool[i]=null;
			}
		}
		for (int i=0;i<Assets.effectTemplates.length;i++) {
			if (Assets.effectTemplates[i]!=null) {
				Assets.effectTemplates[i].atlas.dispose();
				Assets.effectTemplates[i]=null;
			}
		}
		player.atlas.dispose();
		stageLoader.disposeEnemies();
		for(Object entry : Assets.enemyTemplates.entrySet()) {
			Object key = ((Map.Entry) entry).getKey();
			ScriptedActor r = (ScriptedActor) Assets.enemyTemplates.get(key);
			r.atlas.dispose();
        }
		Assets.enemyTemplates.clear();
		for(Object entry : Assets.soundMap.entrySet()) {
			Object key = ((Map.Entry) entry).getKey();
			Sound s = Assets.soundMap.get(key);
			s.stop();
			s.dispose();
        }
		// On Android the shared sound pool is disposed as well.
		if (Gdx.app.getType() == ApplicationType.Android) {
			Gdx.app.getAudio().disposeSoundPool();
		}
		app.game.scene.Assets.getInstance().release();
		Assets.soundMap.clear();
		stage.clear();
		stage.dispose();
		ScriptData.release();
		messageManager.dispose();
		pauseScreen.dispose();
		if (effects!=null) {
			effects.dispose();
		}
		gameHud.dispose();
		if (shopScreen!=null) {
			shopScreen.dispose();
		}
		gameOverScreen.dispose();
		reviveScreen.dispose();
		resultPanel.dispose();
		if (settingsScreen!=null) {
			settingsScreen.dispose();
		}
		bombEffect.dispose();
		System.gc();
		GameUtils.debugLog("dispose gameScene>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
	}

	
	/**
	 * 暂停
	 */
	public void pauseGame() {
			// Unlike pause(), this switches state whatever the current state is, and it pauses
			// music.
			setState(STATE_PAUSE);
			Gdx.input.setInputProcessor(pauseScreen.stage);
			AudioManager.pauseMusic();
	}

	@Override
	public void onBackKey() {
		// Back does nothing in the clear and revive states.
		switch (state) {
		case STATE_RUNNING:
			pauseGame();
			break;
		case STATE_PAUSE:
			pauseScreen.onBack();
			break;
		case STATE_GAME_OVER:
			gameOverScreen.onBack();
			break;
		case STATE_MENU_SETTINGS:
			settingsScreen.onBack();
			break;
		case STATE_SHOP:
			shopScreen.onBack();
			break;
		default:
			break;
		}
	}

	@Override
	public void show() {
		this.setInputEnabled(true);
	}
}
