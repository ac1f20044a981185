/*
 * Plays the closing sequence: two full-screen backgrounds, two story captions and a "game clear"
 * label, followed by a return to the menu with the title music. showStep records the phase and
 * resets frameCount. act moves on from phases 0, 2 and 5 after a number of frames. Phases 1, 3 and
 * 4 wait for fade completion listeners: story1's fade in and out leads to step 2, story2Image's
 * fade-in listener handles phase 3, and ending2Image's fade-out leads to step 5. The constructor
 * also reports an analytics event.
 */
package app.ending;

import app.game.Assets;
import app.game.BaseGame;
import app.game.BaseScreen;
import app.game.GameSettings;
import app.game.scene.MenuScreen;
import app.util.AudioManager;
import app.util.ScreenViewport;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import cyvidex.main.CyvidexAndroid;

public class EndingScreen extends BaseScreen {

    private Image ending2Image;
    private Image thanksImage;
    private Image ending1Image;
    /**
     * Counts act calls since the last showStep; only phases 0, 2 and 5 read it.
     */
    private int frameCount;
    private int phase;
    TextureAtlas backgroundAtlas;
    TextureAtlas labelAtlas;
    Image story1Image;
    Image story2Image;

    public EndingScreen(BaseGame game) {
        super(new Stage(480.0f, 800.0f, true), game, new ScreenViewport());
        setCatchBackKey(true);
        com.umeng.stats.Analytics.reportEvent(CyvidexAndroid.activity, "flishRankAll");
    }

    /**
     * Resets frameCount so each threshold in act counts from the start of this step. A step
     * entered from act begins at 1, because act increments after its switch.
     */
    void showStep(int step) {
        frameCount = 0;
        phase = step;
        switch (step) {
            case 0:
                stage.addActor(ending1Image);
                break;
            case 1:
                story1Image.color.a = 0.0f;
                // Three-second fade-in; its listener then fades the caption out over 2 s and calls
                // showStep(2).
                story1Image.action(FadeIn.$(3).setCompletionListener(new Story1FadeInListener(this)));
                stage.addActor(story1Image);
                break;
            case 2:
                ending2Image.color.a = 0.0f;
                // Added after ending1Image, so it draws on top of it as it fades in over 1 s.
                ending2Image.action(FadeIn.$(1));
                stage.addActor(ending2Image);
                break;
            case 3:
                story2Image.color.a = 0.0f;
                story2Image.action(FadeIn.$(3).setCompletionListener(new Story2FadeInListener(this)));
                stage.addActor(story2Image);
                break;
            case 4:
                // Clears the earlier images and fades ending2Image out over 1.2 s. Step5Listener
                // then shows step 5.
                stage.removeActor(ending1Image);
                stage.removeActor(story1Image);
                stage.removeActor(story2Image);
                ending2Image.action(FadeOut.$(1.2f).setCompletionListener(new Step5Listener(this)));
                break;
            case 5:
                thanksImage.color.a = 0.0f;
                thanksImage.action(FadeIn.$(2));
                stage.addActor(thanksImage);
                break;
            default:
                break;
        }
    }

    /**
     * Swaps the ending track for the title music before the 0.3 s fade to the menu.
     */
    final void exit() {
        AudioManager.stopMusic();
        AudioManager.loadMusic(Assets.titleMusicFile);
        transitionTo(new MenuScreen(getNavigator()), FadeOut.$(0.3f));
    }

	@Override
	public void initialize() {
		backgroundAtlas = new TextureAtlas(Gdx.files.internal(Assets.uiDir + "finalBg"), Gdx.files.internal(Assets.uiDir));
		labelAtlas = new TextureAtlas(Gdx.files.internal(Assets.uiDir + GameSettings.languagePrefix + "finalLabel"),
                                     Gdx.files.internal(Assets.uiDir + GameSettings.languagePrefix));
		
		TextureRegion rg = backgroundAtlas.findRegion("ending1");
		ending1Image = new Image(rg, Scaling.none, 1, "imgEnding1");
        ending1Image.x = 0;
        ending1Image.y = 0;

        rg = backgroundAtlas.findRegion("ending2");
        ending2Image = new Image(rg, Scaling.none, 1, "imgEnding2");
        ending2Image.x = 0;
        ending2Image.y = 0;

		rg = labelAtlas.findRegion("lableStory1");
		story1Image = new Image(rg, Scaling.none, 1, "imgLableStory1");
		// Captions are centred horizontally at y 120: a region 300 wide gives x = 240 - 150 = 90.
		story1Image.x = stage.width() / 2 - rg.getRegionWidth() / 2;
		story1Image.y = 120;

        rg = labelAtlas.findRegion("lableStory2");
        story2Image = new Image(rg, Scaling.none, 1, "imgLableStory2");
        story2Image.x = stage.width() / 2 - rg.getRegionWidth() / 2;
        story2Image.y = 120;

		rg = labelAtlas.findRegion("wordGameclear");
		thanksImage = new Image(rg, Scaling.none, 1, "imgLableThanks");
		thanksImage.x = stage.width() / 2 - rg.getRegionWidth() / 2;
		// Centred on both axes, then raised 30: a 300 by 100 region gives x 90 and y = 400 - 50 +
		// 30 = 380.
		thanksImage.y = stage.height() / 2 - rg.getRegionHeight() / 2 + 30;
		
		// Shows ending1Image at once; act calls showStep(1) on the 22nd frame, when frameCount is
		// 21 and passes 20.
		showStep(0);
		
		AudioManager.loadMusic("final.ogg");
        AudioManager.playMusic(false);
	}

	@Override
	public void act(float dt) {
		switch (phase) {
		case 0:
		    if(frameCount > 20) {
		        showStep(1);
            }
		    break;
		case 1:
			break;
		case 2:
            if(frameCount > 20) {
                showStep(3);
            }
            break;
		case 3:
			break;
		case 4:
			break;

		case 5:
			// Once 180 frames of step 5 have passed, the label fades out over 1 s and ExitListener
			// runs. Moving to step 6, which act ignores, ensures the fade starts only once.
			if (frameCount > 180) {
				thanksImage.action(FadeOut.$(1.0f).setCompletionListener(new ExitListener(this)));
				showStep(6);
			}
			break;
		default:
			break;

		}
		// Incremented after the switch, so a threshold of 20 fires when the count reaches 21.
		frameCount++;
	}

	@Override public void pause() { }

	@Override public void resume() { }

	@Override
	public void dispose() {
		backgroundAtlas.dispose();
		labelAtlas.dispose();
	}

	@Override
	public void onBackKey() {
	    
	}

	@Override
	public void show() {
		AudioManager.playMusic(true);
		// Alpha 0 on the root, so the whole stage fades in over 1.5 s.
		stage.getRoot().color.a = 0.0f;
		runAction(FadeIn.$(1.5f));
	}

}
