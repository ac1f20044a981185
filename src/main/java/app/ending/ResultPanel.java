/*
 * Builds and runs the stage-clear result overlay on its own 480 by 800 Stage. The constructor
 * loads atlases and the star sound. layout builds every actor from the session's kills,
 * enemyTotal, bossTime, score and player lives. update reveals the rows in five steps paced by
 * call count, and draw renders and then acts the stage. layout must run before update, because
 * showStep adds actors that only layout creates. The star rating gives one star for finishing plus
 * one for each of three conditions.
 */
package app.ending;

import app.game.Assets;
import app.game.GameScene;
import app.game.GameSettings;
import app.game.NumberLabel;
import app.util.AudioManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

public class ResultPanel {
    private int ticks;
    private int step;

    GameScene session;


    private NumberLabel rankNumber;
    private NumberLabel percentNumber;
    private NumberLabel secondNumber;
    private NumberLabel scoreNumber;

    private Image rankLabel;
    private Image clearLabel;
    private Image killLabel;
    private Image percentLabel;
    private Image bossDownLabel;
    private Image secondLabel;
    private Image scoreLabel;

    private Image continueButton;
    private Image uploadButton;

    private Image[] starBackgrounds;
    private Image[] stars;

    private Sound starSound;

    private TextureAtlas pauseAtlas;
    private TextureAtlas num06Atlas;
    private TextureAtlas num07Atlas;
    private TextureAtlas rankAtlas;

    private TextureAtlas rankLabelAtlas;
    
    public Stage stage;
    
    /**
     * topY is the rank row's baseline; the number and label rows use fixed offsets below it, while
     * the board and buttons have fixed positions.
     */
    int topY = 600;
    int gap = 160;
    int rowHeight = 60;

    /**
     * update calls per reveal step; step 1 waits four times as long (20) and step 4 half, 5 / 2 =
     * 2 by integer division.
     */
    private int stepTicks = 5;

    public ResultPanel(GameScene session) {
        this.session = session;
        loadAssets();
    }

    /**
     * Resets ticks so every threshold in update counts from the step's start; steps 2 to 4 play
     * the star sound as their row appears.
     */
    private void showStep(int step) {
        ticks = 0;
        this.step = step;
        switch (step) {
        case 1:
			stage.addActor(rankLabel);
	        stage.addActor(rankNumber);
	        stage.addActor(clearLabel);
            break;
        case 2:
            AudioManager.playSound(starSound);
            stage.addActor(killLabel);
            stage.addActor(percentNumber);
            stage.addActor(percentLabel);
            break;
        case 3:
            AudioManager.playSound(starSound);
            stage.addActor(bossDownLabel);
            stage.addActor(secondNumber);
            stage.addActor(secondLabel);
            break;
        case 4:
            AudioManager.playSound(starSound);
            stage.addActor(scoreLabel);
            stage.addActor(scoreNumber);
            break;
        case 5:
        	stage.addActor(continueButton);

            // Lit stars are added after the empty slots so they draw over them; both arrays share
            // x 350 and 50-pixel spacing, so star i covers slot i.
            for (int i = 0; i < starBackgrounds.length; i++) stage.addActor(starBackgrounds[i]);
            for (int i = 0; i < stars.length; i++) stage.addActor(stars[i]);
            break;
        }
    }

    private void loadAssets() {
        stage = new Stage(480.0f, 800.0f, true);
        pauseAtlas = new TextureAtlas(Gdx.files.internal(Assets.uiDir + "pauseBg"), Gdx.files.internal(Assets.uiDir));
        num06Atlas = new TextureAtlas(Gdx.files.internal(Assets.fontDir + "num06"), Gdx.files.internal(Assets.fontDir));
        num07Atlas = new TextureAtlas(Gdx.files.internal(Assets.fontDir + "num07"), Gdx.files.internal(Assets.fontDir));
        rankAtlas = new TextureAtlas(Gdx.files.internal(Assets.uiDir + "rankClear"), Gdx.files.internal(Assets.uiDir));
        rankLabelAtlas = new TextureAtlas(Gdx.files.internal(Assets.uiDir + GameSettings.languagePrefix + "rankClearLabel"),
									      Gdx.files.internal(Assets.uiDir + GameSettings.languagePrefix));
       
        starSound = AudioManager.loadSound("star.ogg");
    }

    public void layout() {
    	TextureAtlas.AtlasRegion rg = pauseAtlas.findRegion("pauseBg");
    	TextureAtlas.AtlasRegion rg06 = num06Atlas.findRegion("num06");
    	TextureAtlas.AtlasRegion rg07 = num07Atlas.findRegion("num07");
    	TextureAtlas.AtlasRegion rgbg = rankAtlas.findRegion("board");
    	
    	Image pauseBg = new Image(rg, Scaling.none, 1, "bg");
        pauseBg.x = 0;
        pauseBg.y = 0;
        // At 0.7 alpha the game behind stays dimly visible.
        pauseBg.color.a = 0.7f;
        stage.addActor(pauseBg);
        
        // 放置等级数值
        rankNumber = new NumberLabel(rg06, 1, "numFontRank");
        // The English label set uses different widths, so the rank number and the labels near it
        // move per language.
        if(GameSettings.languagePrefix.equals("en/"))
        	rankNumber.x = 236;
        else
        	rankNumber.x = 245;
        
        rankNumber.y = topY;
        rankNumber.color.a = 0.0f;
        rankNumber.action(FadeIn.$(1));
        // Shows the current Assets.playerType; ContinueButton only increments it when tapped.
        rankNumber.setValue(Assets.playerType);

        percentNumber = new NumberLabel(rg07, 1, "numFontPercent");
        percentNumber.x = 205;
        // 600 - (160 + 60) + 3 = 383, three above the percent sign's baseline of 380.
        percentNumber.y = topY - (gap + rowHeight) +3;
        // Integer percentage, with Math.max keeping enemyTotal 0 from dividing by zero: 45 kills
        // of 60 gives 4500 / 60 = 75.
        percentNumber.setValue(session.kills * 100 / Math.max(1, session.enemyTotal));

        secondNumber = new NumberLabel(rg07, 1, "numFontSecond");
        secondNumber.x = 200;
        // 600 - (60 + 100) * 2 - 10 = 270.
        secondNumber.y = topY - (rowHeight + 100) * 2 - 10;
        // bossTime is divided by 1000 and cast down, so 44999 shows as 44.
        secondNumber.setValue((int) (session.bossTime / 1000));

        scoreNumber = new NumberLabel(rg07, 1, "numFontScore");
        scoreNumber.x = 210;
        // 600 - 417 = 183, below the score label.
        scoreNumber.y = topY - 417;
        scoreNumber.setValue(session.score);

        // 放置背景板
        Image bg = new Image(rgbg, Scaling.none, 1, "bg");
        // The board is added before any row, so the rows that showStep adds later draw on top of
        // it.
        bg.x = 50;
        bg.y = 150;
        stage.addActor(bg);

        TextureAtlas.AtlasRegion rankLabelRegion = rankLabelAtlas.findRegion("lableRank");
        rankLabel = new Image(rankLabelRegion, Scaling.none, 1, "lableRank");
        if(GameSettings.languagePrefix.equals("en/")) {
        	rankLabel.x = 101;
        	rankLabel.y = topY - 5;
        }
        else {
        	rankLabel.x = 115;
        	rankLabel.y = topY;
        }
        rankLabel.color.a = 0.0f;
        rankLabel.action(FadeIn.$(1));
        
        TextureAtlas.AtlasRegion clearLabelRegion = rankLabelAtlas.findRegion("lableClear");
        clearLabel = new Image(clearLabelRegion, Scaling.none, 1, "lableClear");
        if(GameSettings.languagePrefix.equals("en/")) {
        	clearLabel.x = 251;
        	clearLabel.y = topY - 5;
        }
        else {
        	clearLabel.x = 275;
        	clearLabel.y = topY - 10;
        }
        clearLabel.color.a = 0.0f;
        clearLabel.action(FadeIn.$(1));

        TextureRegion killLabelRegion = rankLabelAtlas.findRegion("lableKill");
        killLabel = new Image(killLabelRegion, Scaling.none, 1, "lableKill");
        // Centres the label on x 215; a region 120 wide starts at 155.
        killLabel.x = 215 - killLabelRegion.getRegionWidth() / 2;
        killLabel.y = topY - 175;

        TextureAtlas.AtlasRegion percentLabelRegion = rankAtlas.findRegion("lablePercent");
        percentLabel = new Image(percentLabelRegion, Scaling.none, 1, "lablePercent");
        // Places the percent sign just after the digits, so it follows however many digits the
        // value has.
        percentLabel.x = 190 + percentNumber.getTextWidth();
        percentLabel.y = topY - (gap + rowHeight);

        TextureRegion bossDownRegion = rankLabelAtlas.findRegion("lableBossdown");
        bossDownLabel = new Image(bossDownRegion, Scaling.none, 1, "lableBossdown");
        bossDownLabel.x = 220 - bossDownRegion.getRegionWidth() / 2;
        bossDownLabel.y = topY - 230 - rowHeight;

        TextureAtlas.AtlasRegion secondLabelRegion = rankLabelAtlas.findRegion("lableSecond");
        secondLabel = new Image(secondLabelRegion, Scaling.none, 1, "lableSecond");
        secondLabel.x = 200 + secondNumber.getTextWidth();
        // 600 - (60 + 105) * 2 = 270, the same baseline as the seconds number.
        secondLabel.y = topY - (rowHeight + 105) * 2;

        TextureRegion scoreLabelRegion = rankLabelAtlas.findRegion("lableScore");
        scoreLabel = new Image(scoreLabelRegion, Scaling.none, 1, "lableScore");       
        
        if(GameSettings.languagePrefix.equals("en/")) {
        	scoreLabel.x = 210 - scoreLabelRegion.getRegionWidth() / 2;
        	scoreLabel.y = topY - 377;
        }
        else {
        	scoreLabel.x = 210 - scoreLabelRegion.getRegionWidth() / 2;
        	scoreLabel.y = topY - 386;
        }

        // 放置星星
        int starY = topY - 165;
        // starY is 600 - 165 = 435, so the four slots sit at 435, 385, 335 and 285.
        starBackgrounds = new Image[4];

        for (int i = 0; i < 4; i++) {
            TextureAtlas.AtlasRegion starBgRegion = rankAtlas.findRegion("starBg");
            starBackgrounds[i] = new Image(starBgRegion, Scaling.none, 1, "starBg");
            starBackgrounds[i].x = 350;
            starBackgrounds[i].y = starY - i * 50;
        }
        // 如果击败敌人数大于80%
        int starNum = 1;
        // Needs strictly more than 80 percent: 48 of 60 gives 80 and earns nothing, while 49 gives
        // 81.
        if (session.kills * 100 / Math.max(1, session.enemyTotal) > 80) starNum++;

        // 如果用时少于45秒,多点亮一颗星
        if ((session.bossTime / 1000) < 45) starNum++;
        
        // Lives at most one below the starting count still earn the star.
        if (session.player.lives >= Assets.startLives - 1f) starNum++;

        // starNum runs from 1 to 4: 50 of 60 kills (83), a 44 s boss and one life lost give 4.
        stars = new Image[starNum];
        
        for (int i = 0; i < starNum; i++) {
            TextureAtlas.AtlasRegion starRegion = rankAtlas.findRegion("star");
            stars[i] = new Image(starRegion, Scaling.none, 1, "star");
            stars[i].x = 350;
            stars[i].y = starY - i * 50;
        }

        // upload and continue buttons
        TextureRegion uploadRegion = rankLabelAtlas.findRegion("btnUpload");        
        uploadButton = new UploadButton(this, uploadRegion, Scaling.none, 1, "btnUpload");
        uploadButton.x = 120 - uploadRegion.getRegionWidth() / 2;
        uploadButton.y = 50;
  
        TextureRegion continueRegion = rankLabelAtlas.findRegion("btnContinue");        
        continueButton = new ContinueButton(this, continueRegion, Scaling.none, 1, "btnContinue");
        // Centred on the 480-wide stage at the bottom, y 50.
        continueButton.x = 240 - continueRegion.getRegionWidth() / 2;
        continueButton.y = 50;
        

        // Step 0 shows only the dimmed background and board; the rows come later from update.
        showStep(0);
    }

    public void update() {
        switch (step) {
        case 0:
            // ticks is checked before it is incremented, so step 1 starts on the seventh call,
            // when ticks is 6.
            if (ticks > stepTicks) showStep(1);
            break;
        case 1:
            if (ticks > stepTicks * 4) showStep(2);
            break;
        case 2:
            if (ticks > stepTicks) showStep(3);
            break;
        case 3:
            if (ticks > stepTicks) showStep(4);
            break;
        case 4:
            // Only 2 ticks, so the stars and continue button follow the score almost at once.
            if (ticks > stepTicks / 2) showStep(5);
            break;
        }
        ticks++;
    }

    public void draw() {
        // Renders the current state, then advances the fades by the frame's delta time.
        stage.draw();
    	stage.act(Gdx.graphics.getDeltaTime());
    }

    public void dispose() {
    	pauseAtlas.dispose();
    	num06Atlas.dispose();
    	num07Atlas.dispose();
    	rankAtlas.dispose();
    	rankLabelAtlas.dispose();
    	// Disposes the stage as well as the assets from loadAssets, so the panel cannot be drawn
    	// afterwards.
    	stage.dispose();
    	starSound.dispose();
    }
}
