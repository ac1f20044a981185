/*
 * Builds a stage asking whether to return to the menu, made of a dimmed background, a centered
 * label and two buttons. ConfirmOkButton exits to the menu through the owning GameScene, and
 * ConfirmCancelButton hands control back to GameOverScreen. The owner routes input to stage and
 * calls dispose, which frees the stage and both atlases loaded here.
 */
package app.overlay;

import app.game.Assets;
import app.game.GameScene;
import app.game.GameSettings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

public class ConfirmDialog {
    public Stage stage;
    private TextureAtlas atlas, buttonAtlas;

    private TextureRegion bgRegion;
    private TextureRegion labelRegion;
    private TextureRegion okRegion;
    private TextureRegion cancelRegion;

    private app.game.scene.Assets assets = app.game.scene.Assets.getInstance();

    public GameScene game;

    public ConfirmDialog(GameScene game) {
        this.game = game;
        this.init();
    }

    public void init() {
        // Virtual 480x800 stage that keeps its aspect ratio; the button positions below assume
        // that width.
        stage = new Stage(480, 800, true);

        atlas = new TextureAtlas(
                Gdx.files.internal(Assets.uiDir + GameSettings.languagePrefix + "menuTips"),
                Gdx.files.internal(Assets.uiDir + GameSettings.languagePrefix));
        buttonAtlas = new TextureAtlas(
                Gdx.files.internal(Assets.uiDir + GameSettings.languagePrefix + "button"),
                Gdx.files.internal(Assets.uiDir + GameSettings.languagePrefix));

        bgRegion = assets.loadingBackground;
        labelRegion = atlas.findRegion("labelReturn");
        okRegion = buttonAtlas.findRegion("buttonOk");
        cancelRegion = buttonAtlas.findRegion("buttonCancel");

        // Create background Image and add it to the Stage
        Image img = new Image(bgRegion, Scaling.none, 1, "actor");
        img.x = 0;
        img.y = 0;
        // Halves each color channel to darken the shared loading background, e.g. white 1.0
        // becomes 0.5, while alpha stays opaque.
        img.color.set(img.color.r/2, img.color.g/2, img.color.b/2, 1);
        stage.addActor(img);

        // Image confirm
        Image image = new Image(labelRegion, Scaling.none, 1, "actor");
        // Centers the label horizontally and places it 30 units above the vertical middle, e.g. a
        // 200-wide label gets x = 140 and y = 430.
        image.x = stage.width() / 2 - labelRegion.getRegionWidth() / 2;
        image.y = stage.height() / 2 + 30;
        stage.addActor(image);

        // Button ok
        Image ok = new ConfirmOkButton(this, okRegion, Scaling.none, 1, "btnCancel");
        ok.x = 0;
        ok.y = 30;
        stage.addActor(ok);

        // Button cancel
        Image cancel = new ConfirmCancelButton(this, cancelRegion, Scaling.none, 1, "btnCancel");
        // Right-aligns cancel so its right edge meets the 480-wide stage edge, while ok sits at
        // the left edge.
        cancel.x = 480 - cancel.getPrefWidth();
        cancel.y = 30;
        stage.addActor(cancel);
    }

    public void confirm() {
        game.exitToMenu();
    }

    public void dispose() {
        stage.dispose();
        atlas.dispose();
        buttonAtlas.dispose();
    }
}
