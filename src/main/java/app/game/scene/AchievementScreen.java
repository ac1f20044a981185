/*
 * Shows the saved high score and a three-page list of achievement rows that slides sideways, with
 * a badge on each unlocked row. initialize builds every page at once, placing the second and third
 * 480 and 960 pixels to the right. act then moves all rows while a slide runs. ContinueButton
 * drives the paging through the shared page and slideFrames fields, and RateButton sits on one row
 * of the last page. Before building, initialize may also unlock achievement 13 based on how many
 * are already unlocked.
 */
package app.game.scene;

import app.game.BaseGame;
import app.game.BaseScreen;
import app.game.GameSettings;
import app.game.NumberLabel;
import app.game.Prefs;
import app.util.ScreenViewport;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

public class AchievementScreen extends BaseScreen {
    /**
     * Page the rows are sliding to, starting at 0; ContinueButton raises it by one per accepted
     * tap, and act only slides while it is 1, 2 or 3.
     */
    int page;
    Assets assets;
    /**
     * Frames already moved in the current slide, from 0 to 10. A value of 10 means no slide is
     * running, so the constructor starts here and ContinueButton only begins a new slide at 10.
     * Ten frames of 48 pixels move the rows exactly 480, one stage width.
     */
    int slideFrames;
    /**
     * Number font atlas owned by this screen, created in initialize and released in dispose.
     */
    private TextureAtlas numAtlas;

    public AchievementScreen(BaseGame game) {
        super(new Stage(480, 800, true), game, new ScreenViewport());
        this.assets = Assets.getInstance();
        this.slideFrames = 10;
        setCatchBackKey(true);
    }

    // Moves every achievement row one step to the left (one frame of the page slide).
    private void shiftBoards() {
        for (int i = 0; i < this.assets.achievementCount; i++) {
            // Rows are found by the names given in initialize; board, name and req exist for every
            // index below achievementCount, so this needs initialize to have run.
            this.stage.findActor("board" + i).x -= 48.0f;
            this.stage.findActor("name" + i).x -= 48.0f;
            this.stage.findActor("req" + i).x -= 48.0f;
            // A badge is only added for an unlocked achievement, so this lookup can return null.
            Image finish = (Image) this.stage.findActor("finished" + i);
            if (finish != null) {
                finish.x -= 48.0f;
            }
        }
    }

    @Override
    public void initialize() {
        int i;
        int i2 = 0;
        // Achievement ids in Prefs are 1-based, so index i checks id i + 1.
        for (i = 0; i < Assets.getInstance().achievementCount; i++) {
            if (Prefs.isAchievementUnlocked(i + 1)) {
                i2++;
            }
        }
        // With achievementCount 14, 13 or more unlocked ids mark id 13 as unlocked.
        if (i2 >= Assets.getInstance().achievementCount - 1) {
            Prefs.saveAchievement(13, true);
        }
        Image background = new Image(this.assets.background, Scaling.none, 1, "bg");
        background.color.set(0.5f, 0.5f, 0.5f, 1.0f);
        background.x = 0.0f;
        background.y = 0.0f;
        this.stage.addActor(background);
        Image btnContinue = new ContinueButton(this, this.assets.btnContinue, Scaling.none, 1, "btnCancel");
        // 240 is half the 480 stage width, so this centres the button.
        btnContinue.x = 240.0f - (btnContinue.getPrefWidth() / 2.0f);
        btnContinue.y = 5.0f;
        this.stage.addActor(btnContinue);
        Image highscore = new Image(this.assets.labelHighscore, Scaling.none, 1, "bg");
        highscore.x = 240 - (this.assets.labelHighscore.getRegionWidth() / 2);
        // Non-English label art sits 10 pixels lower; the achievement label and the badges use the
        // same offset.
        if (GameSettings.languagePrefix.equals("en/")) {
            highscore.y = 745.0f;
        } else {
            highscore.y = 735.0f;
        }
        this.stage.addActor(highscore);
        Image achievement = new Image(this.assets.achievementButton, Scaling.none, 1, "bg");
        achievement.x = 90.0f;
        achievement.y = 670.0f;
        this.stage.addActor(achievement);
        numAtlas = new TextureAtlas(Gdx.files.internal(app.game.Assets.fontDir + "num07"), Gdx.files.internal(app.game.Assets.fontDir));
        AtlasRegion region = numAtlas.findRegion("num07");
        NumberLabel numLabel = new NumberLabel(region, 1, "numData");
        numLabel.x = 250.0f;
        numLabel.y = 698.0f;
        numLabel.setValue(Prefs.loadScore());
        this.stage.addActor(numLabel);
        Image achLabel = new Image(this.assets.labelAchievement, Scaling.none, 1, "bg");
        achLabel.x = 240 - (this.assets.labelAchievement.getRegionWidth() / 2);
        if (GameSettings.languagePrefix.equals("en/")) {
            achLabel.y = 645.0f;
        } else {
            achLabel.y = 635.0f;
        }
        this.stage.addActor(achLabel);
        // i2 is reused here to hold the board width.
        i2 = this.assets.achievementBoard.getRegionWidth();
        int height = this.assets.achievementBoard.getRegionHeight();
        for (i = 0; i < 5; i++) {
            Image board = new Image(this.assets.achievementBoard, Scaling.none, 1, "board" + i);
            board.x = 240 - (i2 / 2);
            // Rows step down by the board height minus 5, so neighbouring boards overlap by 5
            // pixels. With a board 105 high, rows sit at y 530, 430, 330, 230 and 130. Name and
            // requirement images sit 56 and 10 pixels above their board.
            board.y = 530 - ((height - 5) * i);
            this.stage.addActor(board);
            Image name = new Image(this.assets.nameRegions[i], Scaling.none, 1, "name" + i);
            name.x = 240 - (this.assets.nameRegions[i].getRegionWidth() / 2);
            name.y = 586 - ((height - 5) * i);
            this.stage.addActor(name);
            Image req = new Image(this.assets.reqRegions[i], Scaling.none, 1, "req" + i);
            req.x = 240 - (this.assets.reqRegions[i].getRegionWidth() / 2);
            req.y = 540 - ((height - 5) * i);
            this.stage.addActor(req);
            if (Prefs.isAchievementUnlocked(i + 1)) {
                Image finished = new Image(this.assets.finishedBadge, Scaling.none, 1, "finished" + i);
                // Badges sit at the left edge of their row; the later pages add 480 or 960 to this
                // x.
                finished.x = 15.0f;
                if (GameSettings.languagePrefix.equals("en/")) {
                    finished.y = 570 - ((height - 5) * i);
                } else {
                    finished.y = 560 - ((height - 5) * i);
                }
                this.stage.addActor(finished);
            }
        }
        // Second page, placed one screen width to the right.
        i = 0;
        // Indices 5 to 9 fill the second page; i restarts at 0 so their y values match the first
        // page's rows.
        for (int j = 5; j < 10; j++) {
            Image board2 = new Image(this.assets.achievementBoard, Scaling.none, 1, "board" + j);
            board2.x = (240 - (i2 / 2)) + 480;
            board2.y = 530 - ((height - 5) * i);
            this.stage.addActor(board2);
            Image name2 = new Image(this.assets.nameRegions[j], Scaling.none, 1, "name" + j);
            name2.x = (240 - (this.assets.nameRegions[j].getRegionWidth() / 2)) + 480;
            name2.y = 586 - ((height - 5) * i);
            this.stage.addActor(name2);
            Image req2 = new Image(this.assets.reqRegions[j], Scaling.none, 1, "req" + j);
            req2.x = (240 - (this.assets.reqRegions[j].getRegionWidth() / 2)) + 480;
            req2.y = 540 - ((height - 5) * i);
            this.stage.addActor(req2);
            if (Prefs.isAchievementUnlocked(j + 1)) {
                Image finished2 = new Image(this.assets.finishedBadge, Scaling.none, 1, "finished" + j);
                finished2.x = 495.0f;
                if (GameSettings.languagePrefix.equals("en/")) {
                    finished2.y = 570 - ((height - 5) * i);
                } else {
                    finished2.y = 560 - ((height - 5) * i);
                }
                this.stage.addActor(finished2);
            }
            i++;
        }
        // Third page, two screen widths to the right; board 13 doubles as the rate button.
        i = 0;
        // With 14 achievements, indices 10 to 13 fill the third page, which holds four rows
        // instead of five.
        for (int k = 10; k < Assets.getInstance().achievementCount; k++) {
            Image board3;
            // Touching this board unlocks id 14, the same id this row checks below for its badge.
            if (k == 13) {
                board3 = new RateButton(this, this.assets.achievementBoard, Scaling.none, 1, "board" + k);
            } else {
                board3 = new Image(this.assets.achievementBoard, Scaling.none, 1, "board" + k);
            }
            board3.x = (240 - (i2 / 2)) + 960;
            board3.y = 530 - ((height - 5) * i);
            this.stage.addActor(board3);
            Image name3 = new Image(this.assets.nameRegions[k], Scaling.none, 1, "name" + k);
            name3.x = (240 - (this.assets.nameRegions[k].getRegionWidth() / 2)) + 960;
            name3.y = 586 - ((height - 5) * i);
            this.stage.addActor(name3);
            Image req3 = new Image(this.assets.reqRegions[k], Scaling.none, 1, "req" + k);
            req3.x = (240 - (this.assets.reqRegions[k].getRegionWidth() / 2)) + 960;
            req3.y = 540 - ((height - 5) * i);
            this.stage.addActor(req3);
            if (Prefs.isAchievementUnlocked(k + 1)) {
                Image finished3 = new Image(this.assets.finishedBadge, Scaling.none, 1, "finished" + k);
                finished3.x = 975.0f;
                if (GameSettings.languagePrefix.equals("en/")) {
                    finished3.y = 570 - ((height - 5) * i);
                } else {
                    finished3.y = 560 - ((height - 5) * i);
                }
                this.stage.addActor(finished3);
            }
            i++;
        }
    }

    @Override
    public void act(float delta) {
        // delta is ignored, so each act call moves the rows a fixed 48 pixels and the slide speed
        // follows the frame rate. Page 0 never moves the rows.
        switch (this.page) {
            case 1:
                if (this.slideFrames < 10) {
                    this.slideFrames++;
                    shiftBoards();
                    return;
                }
                return;
            case 2:
                if (this.slideFrames < 10) {
                    this.slideFrames++;
                    shiftBoards();
                    return;
                }
                return;
            case 3:
                if (this.slideFrames < 10) {
                    this.slideFrames++;
                    shiftBoards();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void dispose() {
        // Only the number atlas belongs to this screen; regions from the shared Assets stay loaded
        // for other screens.
        numAtlas.dispose();
    }

    @Override
    public void onBackKey() {
        transitionTo(new MenuScreen(getNavigator()), FadeOut.$(0.3f));
    }

    @Override
    public void show() {
        // Root alpha starts at 0 so the 0.3 second fade-in begins from fully transparent.
        this.stage.getRoot().color.a = 0.0f;
        runAction(FadeIn.$(0.3f));
    }
}
