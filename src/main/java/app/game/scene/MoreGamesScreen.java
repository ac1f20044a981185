/*
 * Full-screen promotional image with download and cancel buttons, faded in on show; the back key
 * returns to the menu with a fade-out. Its atlas comes from the logo directory of the imported
 * app.game.Assets, not from the scene Assets singleton. The screen loads it in initialize and
 * frees it in dispose.
 */
package app.game.scene;

import app.game.Assets;
import app.game.BaseGame;
import app.game.BaseScreen;
import app.util.ScreenViewport;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

public class MoreGamesScreen extends BaseScreen {
    private TextureAtlas atlas;

    public MoreGamesScreen(BaseGame game) {
        super(new Stage(480, 800, true), game, new ScreenViewport());
        setCatchBackKey(true);
    }

    @Override
    public void initialize() {
        atlas = new TextureAtlas(Gdx.files.internal(Assets.logoDir + "moreGame"), Gdx.files.internal(Assets.logoDir));
        AtlasRegion region = atlas.findRegion("moreGame");
        Image actor = new Image(region, Scaling.none, 1, "actor");
        actor.x = 0.0f;
        actor.y = 0.0f;
        this.stage.addActor(actor);
        Image btnDownload = new DownloadButton(this, atlas.findRegion("btnDownload"), Scaling.none, 1, "btnDownload");
        btnDownload.x = 0.0f;
        btnDownload.y = 10.0f;
        this.stage.addActor(btnDownload);
        Image btnCancel = new CancelButton(this, atlas.findRegion("btnCancel"), Scaling.none, 1, "btnCancel");
        // Right-aligns the cancel button against the 480-pixel stage width.
        btnCancel.x = 480.0f - btnCancel.getPrefWidth();
        btnCancel.y = 10.0f;
        this.stage.addActor(btnCancel);
    }

    @Override
    public void dispose() {
        atlas.dispose();
    }

    @Override
    public void onBackKey() {
        transitionTo(new MenuScreen(getNavigator()), FadeOut.$(0.3f));
    }

    @Override
    public void show() {
        // Root alpha starts at 0 so the 0.3 second fade-in begins from invisible.
        this.stage.getRoot().color.a = 0.0f;
        runAction(FadeIn.$(0.3f));
    }
}
