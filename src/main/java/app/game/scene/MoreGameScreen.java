/*
 * Full-screen promotion page built from its own texture atlas: a background region, a download
 * button at the bottom left and an exit button at the bottom right. The atlas is created in
 * initialize and disposed in dispose, so the regions handed to the images are usable only while
 * this screen is alive. The back key quits the whole application instead of returning to the menu.
 */
package app.game.scene;

import app.game.BaseGame;
import app.game.BaseScreen;
import app.game.Assets;
import app.util.ScreenViewport;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

public class MoreGameScreen extends BaseScreen
{	
	private TextureAtlas atlas;

	public MoreGameScreen(BaseGame parent) {
		super( new Stage(480, 800, true), parent,new ScreenViewport());
		setCatchBackKey(true);
	}
	
	@Override
	public void initialize() {	
		// Both the pack file and the image directory come from Assets.logoDir; the pack is the
		// file named moreGame inside that directory.
		atlas = new TextureAtlas(Gdx.files.internal(Assets.logoDir + "moreGame"), Gdx.files.internal(Assets.logoDir));
		
		AtlasRegion logo = atlas.findRegion("moreGame");
		Image logoImage = new Image(logo, Scaling.none, 1, "actor");
		logoImage.x = 0;
		logoImage.y = 0;
		stage.addActor(logoImage);
		
		AtlasRegion downloadRegion = atlas.findRegion("btnDownload");
		Image btnDownload = new DownloadButton2(this, downloadRegion, Scaling.none, 1, "btnDownload");
		btnDownload.x = 0;
		btnDownload.y = 10;
		stage.addActor(btnDownload);
		
		AtlasRegion exitRegion = atlas.findRegion("btnExit");
		Image btnExit = new ExitButton(this, exitRegion, Scaling.none, 1, "btnExit");
		// Right-aligned on the 480-wide stage by subtracting the button's preferred width.
		btnExit.x = 480 - btnExit.getPrefWidth();
		btnExit.y = 10;
		stage.addActor(btnExit);
	}

	@Override
	public void dispose() {
		atlas.dispose();
	}
	
	@Override
	public void onBackKey() {
		Gdx.app.exit();
	}

	@Override
	public void show() {
		stage.getRoot().color.a = 0f;
		runAction(FadeIn.$(0.3f));
	}
}
