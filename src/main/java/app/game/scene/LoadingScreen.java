/*
 * Interim screen that turns ad visibility off, draws a loading background and a loading label, and
 * then hands control to the screen it was constructed with. The target screen, a GameScene when it
 * comes from the menu buttons, is held in next and is not touched until act switches to it. On its
 * first act call the counter is still 0, so the switch happens on a later act call and the loading
 * art gets at least one pass on the stage first. The back key is caught and ignored, so the player
 * cannot leave mid-load. Disposing this screen releases the shared scene assets.
 */
package app.game.scene;

import app.game.BaseGame;
import app.game.BaseScreen;
import app.game.ScreenCallbacks;
import app.util.ScreenViewport;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import cyvidex.main.CyvidexAndroid;

public class LoadingScreen extends BaseScreen {
	private Assets assets = Assets.getInstance();
	private ScreenCallbacks next;
	private byte frames;

	public LoadingScreen(BaseGame parent, ScreenCallbacks next) {
		super(new Stage(480, 800, true), parent, new ScreenViewport());
		setCatchBackKey(true);
		this.next = next;
	}

	@Override
	public void initialize() {
		CyvidexAndroid.setAdVisible(false);
		Image actor = new Image(assets.loadingBackground, Scaling.none, 1, "loadingBg");
		actor.x = 0;
		actor.y = 0;
		stage.addActor(actor);

		actor = new Image(assets.labelLoading, Scaling.none, 1, "labelLoading");
		// Centres the label horizontally and then shifts it 20 units right. On the 480-wide stage
		// this puts its left edge at 260 minus half the label width.
		actor.x = stage.width() / 2 - assets.labelLoading.getRegionWidth() / 2 + 20;
		actor.y = 650;
		stage.addActor(actor);
	}

	@Override
	public void act(float delta) {
		// switch to the next screen once a frame has been drawn
		if (frames >= 1) {

			getNavigator().setScreen(next);
		}
		frames++;
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		assets.release();
	}

	@Override
	public void onBackKey() {
	}

	@Override
	public void show() {
	}
}
