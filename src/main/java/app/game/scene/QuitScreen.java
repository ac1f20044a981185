/*
 * Quit confirmation screen built over the promotional image, with a quit prompt, yes and no
 * buttons and a download button. Every region comes from the shared scene Assets, so loadAll must
 * have run before initialize, and dispose has nothing of its own to free. The back key skips the
 * prompt and exits the app directly.
 */
package app.game.scene;

import app.game.BaseGame;
import app.game.BaseScreen;
import app.util.ScreenViewport;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

public class QuitScreen extends BaseScreen {
    private Assets assets = Assets.getInstance();

    public QuitScreen(BaseGame game) {
        super(new Stage(480, 800, true), game, new ScreenViewport());
        setCatchBackKey(true);
    }

    @Override
    public void initialize() {
        Image actor = new Image(this.assets.moreGame, Scaling.none, 1, "actor");
        actor.x = 0.0f;
        actor.y = 0.0f;
        this.stage.addActor(actor);
        Image label = new Image(this.assets.labelQuit, Scaling.none, 1, "actor");
        // Centres the label using the stage width; the region width is halved with integer
        // division.
        label.x = (this.stage.width() / 2.0f) - (this.assets.labelQuit.getRegionWidth() / 2);
        label.y = 120.0f;
        this.stage.addActor(label);
        Image btnYes = new OkButton(this, this.assets.buttonOk, Scaling.none, 1, "btnCancel");
        btnYes.x = 0.0f;
        btnYes.y = 30.0f;
        this.stage.addActor(btnYes);
        Image btnNo = new CancelQuitButton(this, this.assets.buttonCancel, Scaling.none, 1, "btnCancel");
        // Right-aligns the no button against the 480-pixel stage.
        btnNo.x = 480.0f - btnNo.getPrefWidth();
        btnNo.y = 30.0f;
        this.stage.addActor(btnNo);
        Image btnDownload = new QuitButton(this, this.assets.btnDownload, Scaling.none, 1, "btnCancel");
        btnDownload.x = 290.0f;
        btnDownload.y = 350.0f;
        this.stage.addActor(btnDownload);
    }

    @Override
    public void dispose() {
    }

    @Override
    public void onBackKey() {
        Gdx.app.exit();
    }

    @Override
    public void show() {
        this.stage.getRoot().color.a = 0.0f;
        runAction(FadeIn.$(0.3f));
    }
}
