/*
 * Shows one logo centred on a 480 by 800 stage and fades the whole stage in when shown. act then
 * waits 1.6 seconds of wall-clock time before choosing the next screen. On desktop a tap skips
 * straight to the menu with a zero-length fade. When screenMode is 2 it first starts loading the
 * main atlases on Android, then fades over 1.5 s into CpLogoScreen. The finished flag makes
 * whichever branch runs first the only one.
 */
package app.ending;

import app.game.Assets;
import app.game.BaseGame;
import app.game.BaseScreen;
import app.game.GameSettings;
import app.game.scene.MenuScreen;
import app.util.ScreenViewport;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

public class ChannelLogoScreen extends BaseScreen {
	private TextureAtlas logoAtlas;
	private TextureRegion logoRegion;
	private long startTime;
	boolean finished;
	
	public ChannelLogoScreen(BaseGame game) {
		super(new Stage(480.0f, 800.0f, true), game, new ScreenViewport());
		setCatchBackKey(true);
	}
	
	@Override
	public void initialize() {
		logoAtlas = new TextureAtlas(Gdx.files.internal(Assets.logoDir + "logo1"), Gdx.files.internal(Assets.logoDir));
		logoRegion = logoAtlas.findRegion("channel");
		Image logo = new Image(logoRegion, Scaling.none, 1, "logo");
		// Centres the region on the stage, with integer division on its size: a 200 by 100 region
		// gives x = 240 - 100 = 140 and y = 400 - 50 = 350.
		logo.x = 240 - logoRegion.getRegionWidth() / 2;
        logo.y = 400 - logoRegion.getRegionHeight() / 2;
        stage.addActor(logo);
        
        // Taken after the atlas has loaded, so the 1600 ms wait in act counts from the moment the
        // logo is ready.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void act(float delta) {
        if (finished) return;
        // justTouched holds only for the frame of the tap, and finished then blocks later frames,
        // so one tap starts one transition.
        if (Gdx.app.getType() == ApplicationType.Desktop && Gdx.input.justTouched()) {
            transitionTo(new MenuScreen(getNavigator()), FadeOut.$(0.0f));
            finished = true;
            return;
        }
        // Compares system time rather than summing delta, so the wait stays 1600 ms at any frame
        // rate.
        if (System.currentTimeMillis() - startTime < 1600 ) {
            return;
        }
        switch (GameSettings.screenMode) {
        case 2:
            if(Gdx.app.getType() == ApplicationType.Android) {
        		app.game.scene.Assets.getInstance().loadMainAtlases();
        	}
			transitionTo(new CpLogoScreen(getNavigator()), FadeOut.$(1.5f));
            break;
        }
        finished = true;
    }

	@Override public void pause() { }

	@Override public void resume() { }

	@Override
	public void dispose() {
		logoAtlas.dispose();
		logoRegion.getTexture().dispose();
	}
	
	@Override
	public void onBackKey() { }

	@Override
	public void show() {
		// Root alpha starts at 0, so the 1.5 s FadeIn runs from invisible to opaque.
		stage.getRoot().color.a = 0.0f;
		runAction(FadeIn.$(1.5f));
	}
}
