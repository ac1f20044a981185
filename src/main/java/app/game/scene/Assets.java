/*
 * Holds one shared set of UI regions, click sounds and a skin for the scene screens, reached
 * through getInstance. Callers run loadAll once, and the screens then read the public fields
 * directly. loadAll loads the main atlases first, then the achievement, tip, option and loading
 * atlases. Language-specific atlases are read from a folder chosen by GameSettings.languagePrefix
 * at load time, so the prefix must be set before loading.
 */
package app.game.scene;

import app.game.GameSettings;
import app.util.AudioManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class Assets {
    /**
     * Created on the first getInstance call and reused afterwards, so every screen reads the same
     * loaded regions.
     */
    private static Assets instance;
    public TextureRegion background;
    private TextureAtlas backgroundAtlas;
    public TextureRegion box;
    public TextureRegion btnContinue;
    public TextureRegion btnDownload;
    public TextureRegion buttonCancel;
    public TextureRegion buttonOk;
    public Sound click1;
    public Sound click2;
    public TextureRegion finishedBadge;
    public TextureRegion help1;
    public TextureRegion help2;
    public TextureRegion help3;
    public TextureRegion hook;
    /**
     * Set to 14 in the constructor; it sizes nameRegions and reqRegions and bounds the achievement
     * loops on AchievementScreen.
     */
    public int achievementCount;
    public TextureRegion labelAchievement;
    public TextureRegion labelHighscore;
    public TextureRegion labelLoading;
    public TextureRegion labelQuit;
    public TextureRegion loadingBackground;
    private TextureAtlas loadingAtlas;
    public TextureRegion menuAchievement;
    public TextureRegion menuContinue;
    public TextureRegion menuHelp;
    public TextureRegion menuMore;
    public TextureRegion menuOption;
    public TextureRegion menuQuit;
    public TextureRegion menuStart;
    private TextureAtlas mainMenuAtlas;
    /**
     * Indexed from 0, while atlas names and achievement ids start at 1, so index 0 holds name1.
     */
    public TextureRegion[] nameRegions;
    public TextureRegion optionBoard;
    public TextureRegion[] reqRegions;
    public TextureRegion moreGame;
    public TextureRegion achievementButton;
    public TextureRegion achievementBoard;
    private TextureAtlas achievementAtlas;
    private TextureAtlas achievementLabelAtlas;
    private TextureAtlas menuTipsAtlas;
    private TextureAtlas optionAtlas;
    private TextureAtlas buttonAtlas;
    private TextureAtlas helpAtlas;

    public TextureRegion title;
    public Skin skin;

    /**
     * Creates the shared instance on first use; no asset is loaded until loadAll or the load
     * methods run.
     */
    public static Assets getInstance() {
        if (instance == null) {
            instance = new Assets();
        }
        return instance;
    }

    public Assets() {
        this.achievementCount = 14;
    }

    /**
     * The main atlases also load the click sounds.
     */
    public void loadAll() {
        loadMainAtlases();
        loadAchievementAtlases();
    }

    public void loadSounds() {
        this.click1 = AudioManager.loadSound("click1.ogg");
        this.click2 = AudioManager.loadSound("click2.ogg");
    }

    public void loadMainAtlases() {
        loadSounds();
        // Each atlas takes its pack file and the folder holding its page images; shared art comes
        // straight from uiDir.
        this.backgroundAtlas = new TextureAtlas(Gdx.files.internal(app.game.Assets.uiDir + "background"), Gdx.files.internal(app.game.Assets.uiDir));
        this.background = this.backgroundAtlas.findRegion("background");
        this.moreGame = this.backgroundAtlas.findRegion("moreGame");
        this.btnDownload = this.backgroundAtlas.findRegion("btnDownload");
        // Text-bearing art lives under uiDir plus languagePrefix, so the prefix in force now picks
        // the language of these regions.
        this.mainMenuAtlas = new TextureAtlas(Gdx.files.internal(app.game.Assets.uiDir + GameSettings.languagePrefix + "mainMenu"), Gdx.files.internal(app.game.Assets.uiDir + GameSettings.languagePrefix));
        this.title = this.mainMenuAtlas.findRegion("title");
        this.menuContinue = this.mainMenuAtlas.findRegion("menuContinue");
        this.menuStart = this.mainMenuAtlas.findRegion("menuStart");
        this.menuOption = this.mainMenuAtlas.findRegion("menuOption");
        this.menuAchievement = this.mainMenuAtlas.findRegion("menuAchievement");
        this.menuHelp = this.mainMenuAtlas.findRegion("menuHelp");
        this.menuQuit = this.mainMenuAtlas.findRegion("menuQuit");
        this.menuMore = this.mainMenuAtlas.findRegion("menuMore");
        this.buttonAtlas = new TextureAtlas(Gdx.files.internal(app.game.Assets.uiDir + GameSettings.languagePrefix + "button"), Gdx.files.internal(app.game.Assets.uiDir + GameSettings.languagePrefix));
        this.buttonOk = this.buttonAtlas.findRegion("buttonOk");
        this.buttonCancel = this.buttonAtlas.findRegion("buttonCancel");
        this.btnContinue = this.buttonAtlas.findRegion("btnContinue");
        this.helpAtlas = new TextureAtlas(Gdx.files.internal(app.game.Assets.uiDir + GameSettings.languagePrefix + "help"), Gdx.files.internal(app.game.Assets.uiDir + GameSettings.languagePrefix));
        this.help1 = this.helpAtlas.findRegion("help1");
        this.help2 = this.helpAtlas.findRegion("help2");
        this.help3 = this.helpAtlas.findRegion("help3");
    }

    public void loadAchievementAtlases() {
        int i;
        this.achievementAtlas = new TextureAtlas(Gdx.files.internal(app.game.Assets.uiDir + "achievement"), Gdx.files.internal(app.game.Assets.uiDir));
        this.achievementButton = this.achievementAtlas.findRegion("button");
        this.achievementBoard = this.achievementAtlas.findRegion("board");
        this.achievementLabelAtlas = new TextureAtlas(Gdx.files.internal(app.game.Assets.uiDir + GameSettings.languagePrefix + "achievementLabel"), Gdx.files.internal(app.game.Assets.uiDir + GameSettings.languagePrefix));
        this.labelHighscore = this.achievementLabelAtlas.findRegion("label-highscore");
        this.labelAchievement = this.achievementLabelAtlas.findRegion("label-ach");
        this.finishedBadge = this.achievementLabelAtlas.findRegion("finished");
        // Sized from achievementCount, so the count must already be set, as the constructor does.
        this.nameRegions = new TextureRegion[this.achievementCount];
        for (i = 0; i < this.achievementCount; i++) {
            // findRegion returns null for a missing name, leaving that slot null.
            this.nameRegions[i] = this.achievementLabelAtlas.findRegion("name" + (i + 1));
        }
        this.reqRegions = new TextureRegion[this.achievementCount];
        for (i = 0; i < this.achievementCount; i++) {
            this.reqRegions[i] = this.achievementLabelAtlas.findRegion("req" + (i + 1));
        }
        this.menuTipsAtlas = new TextureAtlas(Gdx.files.internal(app.game.Assets.uiDir + GameSettings.languagePrefix + "menuTips"), Gdx.files.internal(app.game.Assets.uiDir + GameSettings.languagePrefix));
        this.labelQuit = this.menuTipsAtlas.findRegion("labelQuit");
        this.labelLoading = this.menuTipsAtlas.findRegion("labelLoading");
        this.optionAtlas = new TextureAtlas(Gdx.files.internal(app.game.Assets.uiDir + GameSettings.languagePrefix + "option"), Gdx.files.internal(app.game.Assets.uiDir + GameSettings.languagePrefix));
        this.optionBoard = this.optionAtlas.findRegion("board");
        this.box = this.optionAtlas.findRegion("box");
        this.hook = this.optionAtlas.findRegion("hook");
        // The skin reads its JSON description and a separate texture image.
        this.skin = new Skin(Gdx.files.internal(app.game.Assets.uiDir + "uiskin.json"), Gdx.files.internal(app.game.Assets.uiDir + "uiskin.png"));
        this.loadingAtlas = new TextureAtlas(Gdx.files.internal(app.game.Assets.uiDir + "loading"), Gdx.files.internal(app.game.Assets.uiDir));
        this.loadingBackground = this.loadingAtlas.findRegion("loadingBg");
    }

    public void release() {
    }
}
